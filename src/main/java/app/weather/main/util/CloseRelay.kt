package app.weather.main.util

import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/**
 * Signals that the city manager screen was closed.
 */
val closeRelay: Subject<Int> = PublishSubject.create<Int>().toSerialized()
