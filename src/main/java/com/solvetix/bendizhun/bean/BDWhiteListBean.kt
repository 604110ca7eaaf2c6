/*
 * A bean holding one id string, which starts out empty.
 */
package com.solvetix.bendizhun.bean

class BDWhiteListBean {
    var id: String = ""
}
