package com.solvetix.bendizhun.bean

/** One day of the calendar: its lunar date, the lunar year's stem-branch name and animal. */
class BDCalendarDataBean {
    var date: String = ""
    var week: String = ""
    var lunarYear: String = ""
    var animal: String = ""
    var lunarMonth: String = ""
    var lunarDay: String = ""
    var leapMonth: Boolean = false
}
