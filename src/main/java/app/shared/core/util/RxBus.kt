package app.shared.core.util

import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/**
 * The app's event bus: screens post events on [subject] and observers subscribe to it.
 */
object RxBus {
    val subject: Subject<Any> = PublishSubject.create<Any>().toSerialized()
}
