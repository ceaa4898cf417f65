/*
 * Drives the app's plan screens end to end with taps and typed text, then checks the results on
 * screen and in the backend's plan records, which the tests also read and change directly. Tests
 * set up accounts, plans, invites and responses through helpers and the API before launching, so
 * the app starts from that server state. Actions that show no new text are confirmed by polling
 * the backend inside compose.waitUntil.
 */
package best.vybes.app

import androidx.compose.ui.test.hasText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class PlanTest : AppTest() {

    private fun signedIn(name: String): String = account(name).also { signIn(it, "${name.lowercase()}@example.com") }

    private fun plan(id: String) = backend.plans.getValue(id)

    @Test
    fun plansListOpensAPlan() {
        val token = signedIn("Ada")
        val id = plan(token, "Picnic in the park")
        plan(id).fields["capacity"] = "many"     // a plan the app can't read: the load fails
        launch()
        waitFor("Expected an int", substring = true)
        // An Int again, so the next load succeeds; the pull to refresh must both show the plan and
        // clear the earlier error.
        plan(id).fields["capacity"] = 4
        pullToRefresh()
        waitFor("Picnic in the park")
        assertTrue(compose.onAllNodes(hasText("Expected an int", substring = true)).fetchSemanticsNodes().isEmpty())
        tap("Picnic in the park")
        waitFor("Organized by Ada")
    }

    @Test
    fun createAPlanFromACategoryTemplate() {
        signedIn("Ada")
        launch()
        tap("Create")
        tap("Social")
        waitFor("Dinner Party")
        type("Time 1", "2030-01-10T19:00")
        type("Venue option 1", "Luigi's")
        tap("More details")
        type("Vibe", "cozy")
        tap("Create a Plan")
        waitFor("Organized by Ada")
        val created = backend.plans.values.single()
        assertEquals("Dinner Party", created.fields["title"])
        // 8 is the Dinner Party template's default capacity; the test never types one.
        assertEquals(8, created.fields["capacity"])
        // Only the vibe was filled, so the quality map holds that single key.
        assertEquals(mapOf("vibe" to "cozy"), created.fields["quality"])
        assertEquals(listOf("2030-01-10T19:00", "Luigi's"), created.options.map { it.label })
        // Creating does not publish: the plan stays a draft.
        assertEquals("draft", created.state)
    }

    @Test
    fun organizerPublishesPostsUpdatesLocksAndCancels() {
        // publish = false leaves the plan a draft, so the Publish button shows and the move to
        // collecting_responses can be checked.
        val id = plan(signedIn("Ada"), "Board games", publish = false)
        launch()
        tap("Board games")
        tap("Publish")
        waitFor("Plan published!")
        assertEquals("collecting_responses", plan(id).state)

        tap("Post Update")                       // blank: nothing is sent
        assertTrue(plan(id).updates.isEmpty())
        type("Attendee update", "Bring snacks")
        tap("Post Update")
        waitFor("Bring snacks")

        tap("Manage Invites")
        waitFor("Invite Guests")
        onActivity { it.onBackPressedDispatcher.onBackPressed() }
        tap("Lock Plan")
        waitFor("Plan locked and confirmed!")
        assertEquals("confirmed", plan(id).state)

        tap("Cancel Plan")
        tap("Keep Plan")
        assertEquals("confirmed", plan(id).state)
        tap("Cancel Plan")
        tap("Yes, Cancel")
        waitFor("Your Plans")
        assertEquals("cancelled", plan(id).state)
    }

    @Test
    fun attendeeRespondsVotesAndUsesDayOfTools() {
        val bob = account("Bob")
        // Time options are stored before venue options, so options[0] is the time option whose
        // vote count the test waits on later.
        val id = plan(bob, "Dinner", extra = mapOf("time_option_1" to "2030-01-10T19:00", "venue_option_1" to "Luigi's"))
        data("POST", "plans/$id/invites", mapOf("emails" to listOf("ada@example.com")), bob)
        signedIn("Ada")
        launch()
        tap("Dinner")
        // 19:00 carries no offset and is shown as written; 2030-01-10 is a Thursday, giving Thu,
        // Jan 10 · 7:00 PM.
        waitFor("When: Thu, Jan 10 · 7:00 PM")
        tap("Maybe")
        type("Note (optional)", "might be late")
        tap("Add Response")
        waitFor("Response recorded!")
        assertEquals("maybe" to "might be late", plan(id).responses.single().let { it.status to it.note })
        tap("Going")
        tap("Update Response")
        // Changing an answer brings no new text, so the test polls until the stored status is
        // going.
        compose.waitUntil(5_000) { idle(); plan(id).responses.single().status == "going" }

        tap("Vote")
        compose.waitUntil(5_000) { idle(); plan(id).options[0].votes.size == 1 }

        // Bob locks over the API and the app is launched again to reload the plan as confirmed;
        // its 2030 start keeps it confirmed rather than live, and Ada's going answer is what
        // commit, check-in and running late require.
        data("POST", "plans/$id/lock", token = bob)
        launch()
        tap("Dinner")
        tap("Commit")
        waitFor("You're committed!")
        tap("Check In")
        waitFor("Checked in!")
        type("ETA", "15")
        tap("Running Late")
        waitFor("Ada is running late (ETA 15 min)")
        assertTrue(plan(id).responses.single().let { it.committed && it.checkedIn })
    }

    @Test
    fun aFullPlanShowsTheServerErrorOnGoing() {
        val bob = account("Bob")
        // Capacity 1 with Cy already going fills the plan, so Ada's answer, which is going when no
        // status is tapped, is refused with the server's message.
        val id = plan(bob, "Tiny dinner", extra = mapOf("capacity" to "1"))
        data("POST", "plans/$id/invites", mapOf("emails" to listOf("ada@example.com", "cy@example.com")), bob)
        data("POST", "plans/$id/respond", mapOf("status" to "going"), account("Cy"))
        signedIn("Ada")
        launch()
        tap("Tiny dinner")
        tap("Add Response")
        waitFor("This plan is full")
    }

    @Test
    fun guestRespondsAndVotesThroughTheInviteLink() {
        val bob = account("Bob")
        val id = plan(bob, "Book club", extra = mapOf("time_option_1" to "2030-02-01T18:00"))
        data("POST", "plans/$id/invites", mapOf("emails" to listOf("gus@example.com")), bob)
        @Suppress("UNCHECKED_CAST")
        val token = (api("GET", "plans/$id/invites", token = bob)["data"] as List<Map<String, Any?>>).single()["token"]
        launch("https://app.example/plans/$id/guest/$token")
        waitFor("RSVP — No Account Needed")
        type("Your Name", "Gus")
        tap("Add Response")
        waitFor("Response recorded!")
        assertEquals("Gus" to "going", plan(id).responses.single().let { it.guestName to it.status })
        tap("Vote")
        compose.waitUntil(5_000) { idle(); plan(id).options[0].votes.size == 1 }
    }
}
