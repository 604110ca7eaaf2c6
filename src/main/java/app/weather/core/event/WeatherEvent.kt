package app.weather.core.event

/**
 * Posted on RxBus when the weather pages should refresh.
 */
data class WeatherEvent(val type: String)
