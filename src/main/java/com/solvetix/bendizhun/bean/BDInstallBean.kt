package com.solvetix.bendizhun.bean

/** The answer to an install or report post: the id under which the backend stored it. */
class BDInstallBean {
    var id: String = ""
}
