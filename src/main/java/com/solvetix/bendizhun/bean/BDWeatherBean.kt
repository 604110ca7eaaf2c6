package com.solvetix.bendizhun.bean

/**
 * The weather of one city: day is today (now, hours, air and warnings), month the days ahead from
 * today. Temperatures, air indexes and times are strings, as the backend sends them.
 */
class BDWeatherBean {
    var cityId: String = ""
    var city: String = ""
    var day: DayDTO = DayDTO()
    var month: ArrayList<MonthDTO> = ArrayList()

    class DayDTO {
        var date: String = ""
        var wea: String = ""
        var weaImg: String = ""
        var tem: String = ""
        var humidity: String = ""
        var win: String = ""
        var winSpeed: String = ""
        var pressure: String = ""
        var hours: ArrayList<HoursDTO> = ArrayList()
        var aqi: AqiDTO = AqiDTO()
        var alarm: ArrayList<AlarmDTO> = ArrayList()

        /** hours is the time of day, e.g. "14:00". */
        class HoursDTO {
            var hours: String = ""
            var wea: String = ""
            var weaImg: String = ""
            var tem: String = ""
        }

        /** air is the AQI and airLevel its grade; the others are the pollutant readings. */
        class AqiDTO {
            var air: String = ""
            var airLevel: String = ""
            var pm25: String = ""
            var pm10: String = ""
            var so2: String = ""
            var co: String = ""
            var no2: String = ""
            var o3: String = ""
        }

        /** alarmLevel is a colour, e.g. "黄色". */
        class AlarmDTO {
            var alarmType: String = ""
            var alarmLevel: String = ""
            var alarmTitle: String = ""
        }
    }

    /** tem1 is the day's high and tem2 its low. */
    class MonthDTO {
        var date: String = ""
        var weaDay: String = ""
        var tem1: String = ""
        var tem2: String = ""
        var air: String = ""
        var sunrise: String = ""
        var sunset: String = ""
        var moonrise: String = ""
        var moonset: String = ""
    }
}
