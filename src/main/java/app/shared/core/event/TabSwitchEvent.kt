package app.shared.core.event

/**
 * Posted on RxBus when the main screen switches tab; [position] tells which tab.
 */
data class TabSwitchEvent(val position: Int)
