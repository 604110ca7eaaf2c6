package app.weather.core.event

/**
 * Posted on EventBus when a requested permission was granted.
 */
data class PermissionRequestEvent(val type: String)
