package com.solvetix.bendizhun.bean

/**
 * The envelope of every backend answer: code 200 means success, and data holds the answer's bean.
 * Gson fills the fields, so data is null when the answer carries none.
 */
class ResponseBase<out T>(val code: Int, val msg: String?, val data: T)
