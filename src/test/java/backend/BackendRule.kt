package backend

import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.rules.ExternalResource
import java.nio.file.Paths
import java.time.Clock
import java.time.LocalDateTime
import java.time.ZoneId

/** The stand-in backend on a free port, with its clock fixed at [day] when given. */
fun startBackend(day: LocalDateTime?): BackendServer {
    val zone = ZoneId.systemDefault()
    return if (day == null) BackendServer.start(0)
    else BackendServer.start(0, Paths.get("stubs", "backend"), Clock.fixed(day.atZone(zone).toInstant(), zone))
}

/**
 * A class rule for tests that start the app: the stand-in backend on a free port (its clock fixed
 * at [day] when given), the app's base URL pointed at it before the Application starts, and io
 * work run in place.
 */
class BackendRule(private val day: LocalDateTime? = null) : ExternalResource() {
    lateinit var server: BackendServer

    override fun before() {
        server = startBackend(day)
        System.setProperty("api.base.url", server.url())
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
    }

    override fun after() {
        RxJavaPlugins.reset()
        System.clearProperty("api.base.url")
        server.stop()
    }
}
