package com.solvetix.bendizhun.bean

/** The life indexes of a city for today, e.g. dressing or car washing, each with a level. */
class BDLifeProBean {
    var cityId: String = ""
    var list: ArrayList<LifeDTO> = ArrayList()

    class LifeDTO {
        var name: String = ""
        var level: String = ""
        var desc: String = ""
    }
}
