package lib.app.module.util

import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/** The config stream: config events posted here reach the screens that observe it. */
object ConfigRepo {
    val observable: Subject<Any> = PublishSubject.create<Any>().toSerialized()
}
