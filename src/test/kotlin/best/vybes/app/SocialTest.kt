/*
 * Drives discover, groups, the invites tab and invite sharing, with other users' plans and invites
 * created over the API first. One test builds a DiscoverViewModel on its own OkHttp client instead
 * of launching the app, so one request can be held back and its late answer checked against a
 * newer one. The others tap through the launched app and confirm the outcome in the backend or,
 * for the copied link, in the system clipboard.
 */
package best.vybes.app

import android.content.ClipboardManager
import android.content.Context
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import best.vybes.app.data.repository.VybesRepository
import best.vybes.app.di.AppModule
import best.vybes.app.ui.discover.DiscoverViewModel
import java.util.concurrent.CountDownLatch
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Discover, groups and invites. */
class SocialTest : AppTest() {

    private fun signedIn(name: String): String = account(name).also { signIn(it, "${name.lowercase()}@example.com") }

    /**
     * Restricted to dialog content because labels such as Decline also appear on the screen behind
     * the dialog.
     */
    private fun tapInDialog(text: String) {
        compose.onNode(hasText(text) and hasAnyAncestor(isDialog())).performClick()
        idle()
    }

    @Test
    fun discoverPublicPlansByCity() {
        val bob = account("Bob")
        plan(bob, "Berlin run club", extra = mapOf("visibility" to "public", "city" to "Berlin"))
        plan(bob, "Paris picnic", extra = mapOf("visibility" to "public", "city" to "Paris"))
        // Without public visibility the plan stays invite only and must never appear in discover.
        plan(bob, "Private dinner", extra = mapOf("city" to "Paris"))
        signedIn("Ada")
        launch()
        tap("Discover")
        waitFor("Berlin run club")
        waitFor("Paris picnic")
        // Cities are stored lowercased and matched exactly, so after tapping Paris only the plan
        // stored as paris remains.
        tap("Paris")
        waitGone("Berlin run club")
        assertTrue(!seen("Private dinner"))
        tap("Paris picnic")
        waitFor("Organized by Bob")
    }

    @Test
    fun discoverShowsTheLastChosenCityWhenAnEarlierAnswerComesLate() {
        val bob = account("Bob")
        plan(bob, "Berlin run club", extra = mapOf("visibility" to "public", "city" to "Berlin"))
        plan(bob, "Paris picnic", extra = mapOf("visibility" to "public", "city" to "Paris"))
        val berlinHeld = CountDownLatch(1)
        val berlinDone = CountDownLatch(1)
        // Only the berlin request is held: it waits on berlinHeld before proceeding and counts
        // down berlinDone in finally, whether it succeeded or failed.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            if (chain.request().url.queryParameter("city") != "berlin") chain.proceed(chain.request())
            else try { berlinHeld.await(); chain.proceed(chain.request()) } finally { berlinDone.countDown() }
        }.build()
        val moshi = AppModule.provideMoshi()
        val viewModel = DiscoverViewModel(VybesRepository(AppModule.provideApi(AppModule.provideRetrofit(client, moshi)), tokenManager, moshi))
        // Berlin is chosen first and Paris second, so the Paris answer arrives while Berlin is
        // still held; the test then releases Berlin and waits for its answer.
        viewModel.selectCity("berlin")
        viewModel.selectCity("paris")
        compose.waitUntil(10_000) { idle(); viewModel.state.value.plans.isNotEmpty() }
        berlinHeld.countDown()
        berlinDone.await()
        // Idle passes let the late Berlin result reach the view model, which must still show only
        // the Paris plan.
        repeat(5) { idle() }
        assertEquals(listOf("Paris picnic"), viewModel.state.value.plans.map { it.title })
    }

    @Test
    fun createAGroupAddMembersAndPlanForIt() {
        account("Bob")
        signedIn("Ada")
        launch()
        tap("Groups")
        tap("Create a Group")
        type("Group name", "Friday crew")
        type("Description", "Weekly hangs")
        tap("Create Group")
        waitFor("Group Plans")
        type("Member email", "bob@example.com")
        tap("Add")
        waitFor("Added Bob.")
        type("Member email", "zed@example.com")
        tap("Add")
        waitFor("Invited zed@example.com to join.")
        waitFor("3 members")

        tap("+ Create Group Plan")
        waitFor("Dinner Party")
        tap("Create a Plan")
        waitFor("Organized by Ada")
        // The group's id comes from the API, to check that the plan created from the group page is
        // tied to it.
        val group = api("GET", "groups", token = tokenManager.token)["data"].let { (it as List<*>).single() as Map<*, *> }
        assertEquals(group["id"], backend.plans.values.single().fields["group_id"])
        onActivity { it.onBackPressedDispatcher.onBackPressed() }
        waitFor("Friday crew")
        waitFor("Dinner Party")
        onActivity { it.onBackPressedDispatcher.onBackPressed() }   // the form left the stack: back to the list
        waitFor("What are Groups?")
        waitGone("Group Plans")
    }

    @Test
    fun myInvitesAcceptAndDeclineWithConfirmation() {
        val bob = account("Bob")
        val brunch = plan(bob, "Brunch")
        val hike = plan(bob, "Hike")
        for (id in listOf(brunch, hike)) data("POST", "plans/$id/invites", mapOf("emails" to listOf("ada@example.com")), bob)
        signedIn("Ada")
        launch()
        tap("Invites")
        // Both invites are pending; the first Accept answers Brunch, which then leaves the list.
        waitFor("Hike")
        tap("Accept")
        waitFor("You're going!")
        waitGone("Brunch")
        assertEquals("going", backend.plans.getValue(brunch).responses.single().status)

        tap("Decline")
        waitFor("Decline this invite?")
        tapInDialog("Cancel")
        assertTrue(seen("Hike"))
        tap("Decline")
        tapInDialog("Decline")
        waitFor("No pending invites")
        // Declining also records a not_going answer on the plan.
        assertEquals("not_going", backend.plans.getValue(hike).responses.single().status)

        // A 1500-cent price means a going answer is refused until payment is recorded, so the
        // invite stays pending and shows again after a refresh.
        val supper = plan(bob, "Supper club", extra = mapOf("price_cents" to "1500"))
        data("POST", "plans/$supper/invites", mapOf("emails" to listOf("ada@example.com")), bob)
        pullToRefresh()
        tap("Accept")
        waitFor("Couldn't load invites")                            // the server asks for payment first
        pullToRefresh()
        waitFor("Supper club")
    }

    @Test
    fun manageInvitesSendsListsAndCopiesALink() {
        val id = plan(signedIn("Ada"), "Game night")
        launch()
        tap("Game night")
        tap("Manage Invites")
        type("Email(s), comma-separated", "x@example.com, y@example.com")
        tap("Send Invites")
        // Two distinct addresses give two invites, counted in both the message and the list
        // heading.
        waitFor("Sent 2 invite(s).")
        waitFor("Sent Invites (2)")
        waitFor("x@example.com")
        tap("📋 Copy Link")
        val clipboard = ApplicationProvider.getApplicationContext<Context>().getSystemService(ClipboardManager::class.java)
        // The copied link is this plan's guest link followed by an invite token.
        assertTrue(clipboard!!.primaryClip!!.getItemAt(0).text.startsWith("https://app.example/plans/$id/guest/"))
    }
}
