/*
 * Base class for the app's UI tests. Before each test it starts a fresh stub backend, points the
 * app at it through a system property and routes all other traffic to a closed port. After each
 * test it closes the activity and then the backend. launch starts MainActivity afterwards, and the
 * helpers find nodes by visible text, draining the main looper while they poll because network
 * replies arrive on other threads. The api family calls the same backend directly with OkHttp and
 * Moshi to seed data.
 */
package best.vybes.app

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import best.vybes.app.data.api.TokenManager
import best.vybes.stubs.FakeAndroidKeyStore
import best.vybes.stubs.VybesBackend
import com.squareup.moshi.Moshi
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.ServerSocket
import java.net.SocketAddress
import java.net.URI
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Every test runs the app as a user does: MainActivity under Robolectric against the backend of
 * stubs/, typing and tapping through the screens. Data a test only needs to exist is made through
 * the same backend's HTTP API.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
abstract class AppTest {
    /**
     * Starts empty because ActivityScenario in launch() starts the activity. The rule only finds
     * and drives whatever Compose content is on screen.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    lateinit var backend: VybesBackend
    /**
     * Stays null until the first launch, and is kept so that a relaunch or teardown can close the
     * running activity.
     */
    private var scenario: ActivityScenario<MainActivity>? = null
    private val http = OkHttpClient()
    /**
     * An adapter for Any, so objects parse to Maps, arrays to Lists and numbers to Doubles.
     */
    private val json = Moshi.Builder().build().adapter(Any::class.java)

    /**
     * Lazy, so it is built only once Robolectric has an application context. It is used both to
     * seed a session and to check the one the app stores.
     */
    val tokenManager: TokenManager by lazy { TokenManager(ApplicationProvider.getApplicationContext()) }

    @Before
    fun startBackend() {
        FakeAndroidKeyStore.install()
        keepTrafficLocal()
        backend = VybesBackend()
        // Runs in @Before, so the stub's URL is set before any test calls launch().
        System.setProperty("vybes.api.base.url", backend.baseUrl)
    }

    @After
    fun stopBackend() {
        // scenario is null when the test never launched.
        scenario?.close()
        backend.close()
    }

    /** Starts the app as the launcher does, or through a link. */
    fun launch(link: String? = null) {
        // Closing the previous activity first means each launch starts a fresh MainActivity, while
        // the backend's data and the stored session carry over.
        scenario?.close()
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        // With a link, the intent becomes ACTION_VIEW with the link as its data, as when a user
        // opens a deep link.
        if (link != null) intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(link))
        scenario = ActivityScenario.launch(intent)
        idle()
    }

    /**
     * Throws if called before launch().
     */
    fun onActivity(block: (MainActivity) -> Unit) = scenario!!.onActivity(block)

    fun idle() {
        // Three rounds of draining the main looper, each followed by a 20 ms pause, let work
        // posted back from other threads run before Compose is asked to settle.
        repeat(3) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        compose.waitForIdle()
    }

    /**
     * Waits until [text] is on screen (network answers arrive on other threads), scrolling lazy
     * lists to it where it is not composed yet.
     */
    fun waitFor(text: String, substring: Boolean = false, matcher: SemanticsMatcher = hasText(text, substring = substring)): SemanticsNodeInteraction {
        // Fails after 10 seconds, and the message lists every text on screen to show what was
        // there instead.
        compose.waitUntil("\"$text\" on screen; shown: ${screenTexts()}", 10_000) {
            shadowOf(Looper.getMainLooper()).idle()
            // Scrolling is tried only while nothing matches. Every list that can scroll to a node
            // is asked, and failures are ignored because the node may belong to another list.
            if (compose.onAllNodes(matcher).fetchSemanticsNodes().isEmpty()) {
                val lists = compose.onAllNodes(hasScrollToNodeAction())
                lists.fetchSemanticsNodes().indices.forEach { runCatching { lists[it].performScrollToNode(matcher) } }
            }
            compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()
        }
        // Returns the first match and tries to bring it into view. The scroll failure is ignored
        // for nodes outside any scrollable container.
        return compose.onAllNodes(matcher)[0].also { node -> runCatching { node.performScrollTo() } }
    }

    /**
     * Polls until no node shows exactly this text, and throws after 10 seconds.
     */
    fun waitGone(text: String) = compose.waitUntil(10_000) {
        shadowOf(Looper.getMainLooper()).idle()
        compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isEmpty()
    }

    fun tap(text: String) {
        // Also requiring a click action skips plain text that reads the same as the button, such
        // as a title.
        waitFor(text, matcher = hasText(text) and hasClickAction()).performClick()
        idle()
    }

    /** Types into the text field labelled [label]. */
    fun type(label: String, value: String) {
        waitFor(label)
        // waitFor only makes sure the label is composed. onNode then needs exactly one editable
        // field with that label. Replacement overwrites the whole field, so typing into "Email"
        // again drops the old address.
        compose.onNode(hasSetTextAction() and hasText(label)).also { runCatching { it.performScrollTo() } }.performTextReplacement(value)
        idle()
    }

    /**
     * Walks the unmerged tree so that text inside merged buttons is listed too.
     */
    private fun screenTexts() = compose.onAllNodes(SemanticsMatcher("any") { true }, useUnmergedTree = true).fetchSemanticsNodes()
        .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }

    fun pullToRefresh() {
        // onNode needs exactly one scrollable node on screen, and the swipe goes to that node.
        compose.onNode(hasScrollAction()).performTouchInput { swipeDown() }
        idle()
    }

    /**
     * Checks once, with no waiting and no scrolling.
     */
    fun seen(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    // ── the backend's HTTP API, for data a test only needs to exist ────────

    @Suppress("UNCHECKED_CAST")
    fun api(method: String, path: String, body: Map<String, Any?>? = null, token: String? = null): Map<String, Any?> {
        // When body is null, any method other than GET sends "{}" and GET sends no body, because
        // OkHttp rejects a body on GET. For example, plan()'s publish POST sends "{}".
        val request = Request.Builder().url(backend.baseUrl + path)
            .method(method, (body ?: emptyMap<String, Any?>().takeIf { method != "GET" })?.let { json.toJson(it).toRequestBody("application/json".toMediaType()) })
            .apply { token?.let { header("Authorization", "Bearer $it") } }.build()
        // The body is parsed as a JSON object before the status is checked, so error replies must
        // be objects too. A non-2xx reply throws with the code and the "error" field.
        http.newCall(request).execute().use { r ->
            val parsed = json.fromJson(r.body!!.string()) as Map<String, Any?>
            if (!r.isSuccessful) throw IOException("${r.code} ${parsed["error"]}")
            return parsed
        }
    }

    /**
     * Unwraps the "data" object, and the cast throws if the reply has none.
     */
    @Suppress("UNCHECKED_CAST")
    fun data(method: String, path: String, body: Map<String, Any?>? = null, token: String? = null) =
        api(method, path, body, token)["data"] as Map<String, Any?>

    /** Registers an account and returns its bearer token. */
    fun account(name: String, email: String = "${name.lowercase()}@example.com", password: String = "password1"): String =
        data("POST", "auth/register", mapOf("display_name" to name, "email" to email, "password" to password))["token"] as String

    /** Stores a session for [token] as a signed-in user would have it. */
    fun signIn(token: String, email: String) = tokenManager.saveAuth(token, "", email.substringBefore("@"), email)

    /**
     * The extra entries are added after the title, so an extra "title" would replace it. The plan
     * is published unless publish is false, and the new id is returned either way.
     */
    fun plan(token: String, title: String, publish: Boolean = true, extra: Map<String, Any?> = emptyMap()): String {
        val id = data("POST", "plans", mapOf("title" to title) + extra, token)["id"] as String
        if (publish) data("POST", "plans/$id/publish", token = token)
        return id
    }

    /** Stripe's SDK calls its own hosts at init: everything but this machine goes to a closed port. */
    private fun keepTrafficLocal() {
        // Binds port 0 to get a free port and closes it at once, so connections to that port are
        // refused.
        val closed = ServerSocket(0).use { it.localPort }
        // Replaces the process-wide default. Loopback hosts connect directly, and every other host
        // is proxied to the closed port and fails fast.
        ProxySelector.setDefault(object : ProxySelector() {
            override fun select(uri: URI): List<Proxy> =
                if (uri.host == "127.0.0.1" || uri.host == "localhost") listOf(Proxy.NO_PROXY)
                else listOf(Proxy(Proxy.Type.HTTP, InetSocketAddress("127.0.0.1", closed)))
            // Failures are expected for non-local hosts, so they are ignored.
            override fun connectFailed(uri: URI, sa: SocketAddress, ioe: IOException) {}
        })
    }
}
