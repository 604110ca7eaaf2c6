package app.shared.core.util

/** The Umeng event ids the app sends (MobclickAgent.onEvent). */
enum class AnalyticsEvents(val eventId: String) {
    click_BtnClick("click_BtnClick")
}
