/*
 * Drives the recap and venue screens: plans are given past start times and locked over the API so
 * the backend reports them as completed, then recaps are written, listed, opened and repeated
 * through the UI, and a venue added from settings is checked against the venues API.
 */
package best.vybes.app

import org.junit.Assert.assertEquals
import org.junit.Test

/** Recaps and venues. */
class RecapVenueTest : AppTest() {

    @Test
    fun createARecapForACompletedPlanThenRepeatThePlan() {
        val ada = account("Ada").also { signIn(it, "ada@example.com") }
        // A 2020 start plus 60 minutes has already ended, so once locked the plan reads as
        // completed, the only state in which a recap can be made.
        val id = plan(ada, "Sunday hike", extra = mapOf("time_option_1" to "2020-05-03T09:00", "duration_min" to "60"))
        data("POST", "plans/$id/lock", token = ada)
        launch()
        tap("Sunday hike")
        waitFor("Completed")
        tap("Create Recap")
        type("Recap note", "Great views")
        type("What worked", "Early start")
        type("What to improve", "More water")
        tap("Create Recap")
        waitFor("Host Note")
        waitFor("Great views")
        waitFor("More water")

        tap("Repeat This Plan")
        waitFor("Draft")
        // Repeating copies the plan, so the backend holds the original and a draft copy with the
        // same title.
        assertEquals(2, backend.plans.size)
        assertEquals("Sunday hike", backend.plans.values.last().fields["title"])
        onActivity { it.onBackPressedDispatcher.onBackPressed() }
        waitFor("Host Note")
        onActivity { it.onBackPressedDispatcher.onBackPressed() }   // the recap took the form's place: back to the plan
        waitFor("Completed")
        waitGone("Host Note")
    }

    @Test
    fun recapsTabListsAndOpensRecaps() {
        val ada = account("Ada").also { signIn(it, "ada@example.com") }
        val id = plan(ada, "Book swap", extra = mapOf("time_option_1" to "2020-05-03T09:00"))
        data("POST", "plans/$id/lock", token = ada)
        data("POST", "plans/$id/recap", mapOf("text" to "Swapped twelve books", "what_worked" to "Snacks"), ada)
        launch()
        tap("Recaps")
        waitFor("Swapped twelve books")
        tap("Book swap")
        waitFor("What Worked")
        waitFor("Snacks")
    }

    @Test
    fun addAVenueFromSettings() {
        signIn(account("Ada"), "ada@example.com")
        launch()
        tap("More")
        tap("Venues")
        waitFor("No venues yet.")
        tap("Add Venue")
        type("Name", "Corner Cafe")
        type("City", "Berlin")
        tap("Add Venue")
        waitFor("Corner Cafe")
        @Suppress("UNCHECKED_CAST")
        val venue = (api("GET", "venues", token = tokenManager.token)["data"] as List<Map<String, Any?>>).single()
        // The id and creator are left out since the server assigns them.
        assertEquals(mapOf("name" to "Corner Cafe", "city" to "Berlin"), venue.filterKeys { it != "id" && it != "created_by" })
    }
}
