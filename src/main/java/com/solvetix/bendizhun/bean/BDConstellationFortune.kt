package com.solvetix.bendizhun.bean

/** One sign's fortune for a day; the scores run from 0 to 100. */
class BDConstellationFortune {
    var name: String = ""
    var date: String = ""
    var all: Int = 0
    var love: Int = 0
    var work: Int = 0
    var money: Int = 0
    var health: Int = 0
    var luckyColor: String = ""
    var luckyNumber: Int = 0
    var summary: String = ""
}
