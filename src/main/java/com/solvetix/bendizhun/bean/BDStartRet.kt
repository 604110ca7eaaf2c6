package com.solvetix.bendizhun.bean

/** The start config: whether ads show, whether back opens the exit popup, and the addresses of the agreement and privacy pages. */
class BDStartRet {
    var isShowAd: Int = 0
    var exitIntercept: Int = 0
    var agreementUrl: String = ""
    var privacyUrl: String = ""
}
