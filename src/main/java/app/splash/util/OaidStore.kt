package app.splash.util

/** The last OAID read and whether the OAID report was sent in this process. */
object OaidStore {
    var oaid = ""
    var reported = false
}
