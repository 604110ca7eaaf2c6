package backend

import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.rules.ExternalResource

/**
 * A class rule for tests that start the app: the stand-in backend on a free port, the app's base
 * URL pointed at it before the Application starts, and io work run in place.
 */
class BackendRule : ExternalResource() {
    lateinit var server: BackendServer

    override fun before() {
        server = BackendServer.start(0)
        System.setProperty("api.base.url", server.url())
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
    }

    override fun after() {
        RxJavaPlugins.reset()
        System.clearProperty("api.base.url")
        server.stop()
    }
}
