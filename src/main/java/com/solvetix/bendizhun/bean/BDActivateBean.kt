package com.solvetix.bendizhun.bean

/** status 0 is normal (activated, or no unusual action seen). */
class BDActivateBean {
    var status: Int = 0
}
