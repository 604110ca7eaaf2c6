package com.solvetix.bendizhun.bean

/** The events that happened on today's month and day in past years. */
class BDTodayHistoryBean {
    var result: ArrayList<ResultDTO> = ArrayList()

    class ResultDTO {
        var year: String = ""
        var title: String = ""
    }
}
