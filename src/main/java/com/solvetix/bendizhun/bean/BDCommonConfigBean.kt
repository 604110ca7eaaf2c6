/*
 * One key and value of the common config, which App stores.
 */
package com.solvetix.bendizhun.bean

class BDCommonConfigBean {
    var configKey: String = ""
    var configValue: String = ""
}
