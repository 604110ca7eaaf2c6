package com.solvetix.bendizhun.bean

/** selected marks the question the screen shows open; the backend never sets it. */
class BDHelpQuestionBean {
    var id: Int = 0
    var title: String = ""
    var content: String = ""
    var selected: Boolean = false
}
