/*
 * The host's part for the start command (`mvn -B -Prun test`), not a test: Robolectric stands in
 * for Android. It starts the stand-in backend, points the app at it, launches the launcher activity,
 * lets it render for -Drun.seconds, saves a PNG of the window (-Drun.screenshot) and prints the texts
 * on screen. Only the 'run' profile compiles it.
 */
package best.vybes.stubs

import android.app.Activity
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.time.Duration
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class RunApp {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun run() {
        FakeAndroidKeyStore.install()
        // nothing leaves this machine: other hosts go to a port nobody listens on
        ProxySelector.setDefault(object : ProxySelector() {
            override fun select(uri: URI) = listOf(if (uri.host == "127.0.0.1") Proxy.NO_PROXY else Proxy(Proxy.Type.HTTP, InetSocketAddress("127.0.0.1", 9)))
            override fun connectFailed(uri: URI, sa: SocketAddress, ioe: IOException) {}
        })
        VybesBackend().use { backend ->
            System.setProperty("vybes.api.base.url", backend.baseUrl)
            println("RUN backend ${backend.baseUrl}")
            val context = ApplicationProvider.getApplicationContext<android.app.Application>()
            val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
            ActivityScenario.launch<Activity>(launch).use { scenario ->
                repeat((System.getProperty("run.seconds", "3").toDouble() * 10).toInt()) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                    Thread.sleep(100)
                }
                compose.waitForIdle()
                scenario.onActivity { activity ->
                    val out = File(System.getProperty("run.screenshot", "target/run-screen.png"))
                    val window = activity.window
                    val bitmap = Bitmap.createBitmap(window.decorView.width, window.decorView.height, Bitmap.Config.ARGB_8888)
                    var status = -1
                    PixelCopy.request(window, bitmap, { status = it }, Handler(Looper.getMainLooper()))
                    shadowOf(Looper.getMainLooper()).idle()
                    check(status == PixelCopy.SUCCESS) { "PixelCopy status $status" }
                    out.parentFile?.mkdirs()
                    out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                    println("RUN screenshot ${out.absolutePath} ${bitmap.width}x${bitmap.height}")
                }
                compose.onAllNodes(SemanticsMatcher("any") { true }, useUnmergedTree = true).fetchSemanticsNodes().forEach { node ->
                    val texts = node.config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty()
                    if (texts.isNotEmpty()) println("RUN text ${texts.joinToString(" | ")}")
                }
            }
        }
    }
}
