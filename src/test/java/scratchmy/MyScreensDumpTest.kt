package scratchmy

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import app.splash.util.AdConfig
import app.weather.core.network.client.ApiClient
import backend.BackendServer
import com.solvetix.bendizhun.R
import com.solvetix.bendizhun.view.activity.BDContactCustomerServiceActivity
import com.solvetix.bendizhun.view.activity.BDPersonalCenterActivity
import com.solvetix.bendizhun.view.fragment.BDMyFragment
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MyScreensDumpTest {
    private fun dump(v: View, depth: Int = 0) {
        if (v.visibility == View.GONE) { println("  ".repeat(depth) + v.javaClass.simpleName + " (gone)"); return }
        val id = if (v.id > 0) try { v.resources.getResourceEntryName(v.id) } catch (e: Exception) { "" } else ""
        val extra = when (v) {
            is EditText -> " text='${v.text}' hint='${v.hint}'"
            is TextView -> " '${v.text}'"
            is ImageView -> " drawable=${v.drawable?.javaClass?.simpleName} ${v.drawable?.intrinsicWidth}x${v.drawable?.intrinsicHeight}"
            else -> ""
        }
        println("  ".repeat(depth) + v.javaClass.simpleName + " #" + id + " [${v.left},${v.top} ${v.width}x${v.height}]" + extra)
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1)
    }

    @Test
    fun dumpAll() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        val server = BackendServer.start(0)
        ApiClient.init(RuntimeEnvironment.getApplication(), server.url())
        AdConfig.isShowAd = true
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val f = BDMyFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, f).commitNow()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        println("==== MY TAB"); dump(f.requireView())
        repeat(6) { f.requireView().findViewById<View>(R.id.iv_app_icon).performClick() }
        shadowOf(Looper.getMainLooper()).idle()
        println("==== MY TAB + popup"); dump(host.window.decorView.findViewById(android.R.id.content))

        val c = Robolectric.buildActivity(BDContactCustomerServiceActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        println("==== CONTACT"); dump(c.findViewById(android.R.id.content))

        val p = Robolectric.buildActivity(BDPersonalCenterActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        println("==== PERSONAL"); dump(p.findViewById(android.R.id.content))
        p.onBackPressed()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        println("==== PERSONAL after back finishing=${p.isFinishing}")
        println("reports: " + server.received("/dj-tools-api/app/report"))
        server.stop()
    }
}
