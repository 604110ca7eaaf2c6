package com.solvetix.bendizhun.bean

/** The answer to a posted form or device info: the id under which the backend stored it. */
class BDOpenMemberBean {
    var id: String = ""
}
