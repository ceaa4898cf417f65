/*
 * Checks the first screen: the landing page when signed out, the plans list when a session is
 * stored.
 */
package best.vybes.app

import org.junit.Assert.assertTrue
import org.junit.Test

class StartTest : AppTest() {

    @Test
    fun loggedOutOpensOnLanding() {
        launch()
        waitFor("Plan together without the group-chat chaos")
        assertTrue(!seen("Your Plans"))
    }

    @Test
    fun storedSessionOpensOnPlansList() {
        signIn(account("Ada"), "ada@example.com")
        launch()
        waitFor("Your Plans")
    }
}
