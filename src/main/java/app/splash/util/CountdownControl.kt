package app.splash.util

/** A countdown that can be started and stopped. */
interface CountdownControl {
    fun start()

    fun stop()
}
