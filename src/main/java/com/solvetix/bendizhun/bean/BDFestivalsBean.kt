package com.solvetix.bendizhun.bean

/**
 * The answer holds the year's festivals in festivalVOList; each entry is a BDFestivalsBean too, with
 * the festival's name, its date this year and the days left until it.
 */
class BDFestivalsBean {
    var festivalVOList: ArrayList<BDFestivalsBean> = ArrayList()
    var name: String = ""
    var date: String = ""
    var days: Int = 0
}
