package com.solvetix.bendizhun.bean

/** The cities that match a search. */
class BDCityListBean {
    var cityList: ArrayList<CityDTO> = ArrayList()

    class CityDTO {
        var cityId: String = ""
        var name: String = ""
        var province: String = ""
    }
}
