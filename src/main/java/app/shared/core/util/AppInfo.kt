package app.shared.core.util

/** What the app keeps about this install (SpUtils). */
object AppInfo {
    /** The id the backend gave this install, shown on the main screen; null until there is one. */
    fun getDjId(): String? = SpUtils.getInstance().getString("dj_id")

    /** Whether the user agreed to the user agreement and privacy policy. */
    fun isAgreed(): Boolean = SpUtils.getInstance().getBoolean("agreed", false)
}
