/*
 * Runs the account flows end to end through the UI: landing links, registration, login, password
 * reset through a deep link, logout and a rejected stored token. Each test checks the server's
 * messages on screen and also reads TokenManager to confirm what session, if any, the app kept.
 * Accounts and sessions a flow only needs to exist are created through AppTest's API helpers
 * before launch.
 */
package best.vybes.app

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class AuthTest : AppTest() {

    @Test
    fun landingLeadsToInfoPagesAndAuthForms() {
        // With no stored session, the app opens on the landing screen.
        launch()
        // Each info page is opened from the landing screen and left with back, so the next link is
        // tapped on the landing screen again.
        for ((link, page) in listOf("About" to "About Vybes", "Privacy" to "Privacy Policy", "Terms" to "Terms of Service")) {
            tap(link)
            waitFor(page)
            onActivity { it.onBackPressedDispatcher.onBackPressed() }
            idle()
        }
        tap("Log In")
        waitFor("Welcome back")
        // Goes back from the login form to the landing screen before opening registration.
        onActivity { it.onBackPressedDispatcher.onBackPressed() }
        tap("Create your first plan")
        waitFor("Create your account")
    }

    @Test
    fun registerSignsInAndATakenEmailShowsTheServerError() {
        // Seeds the email first so the first registration attempt hits the duplicate.
        account("Taken", "taken@example.com")
        launch()
        tap("Create your first plan")
        type("Name", "Ada")
        type("Email", "taken@example.com")
        type("Password", "password1")
        tap("Create Account")
        waitFor("Email already registered")
        // A failed registration stores no session.
        assertFalse(tokenManager.isLoggedIn)

        // Only the email is retyped. The name and password typed earlier must still be in their
        // fields for this second attempt to succeed.
        type("Email", "ada@example.com")
        tap("Create Account")
        waitFor("Your Plans")
        assertEquals("ada@example.com", tokenManager.userEmail)
        assertTrue(tokenManager.isLoggedIn)
    }

    @Test
    fun loginShowsAWrongPasswordThenSignsIn() {
        account("Ada")
        launch()
        tap("Log In")
        type("Email", "ada@example.com")
        type("Password", "wrong-password")
        // On the login form, the clickable "Log In" is the submit button, not the landing link
        // tapped above.
        tap("Log In")
        waitFor("Invalid email or password")
        type("Password", "password1")
        tap("Log In")
        waitFor("Your Plans")
        assertEquals("Ada", tokenManager.userName)
    }

    @Test
    fun forgotPasswordThenResetThroughTheLinkAndLogInWithTheNewOne() {
        account("Ada")
        launch()
        tap("Log In")
        tap("Forgot password?")
        type("Email", "ada@example.com")
        tap("Send Reset Link")
        waitFor("a reset link is on its way", substring = true)
        // The reset token is read straight from the stub backend, since nothing is delivered by
        // mail.
        val token = backend.resetTokenFor("ada@example.com")
        assertNotNull(token)

        // Relaunches through the web reset link, which must open the app's reset screen with the
        // token.
        launch("${BuildConfig.WEB_BASE_URL}/reset-password?token=$token")
        waitFor("Reset Password")
        type("New password", "brand-new-pass")
        tap("Set New Password")
        // After a successful reset, the app lands on the login form.
        waitFor("Welcome back")
        type("Email", "ada@example.com")
        type("Password", "brand-new-pass")
        tap("Log In")
        waitFor("Your Plans")
    }

    @Test
    fun resetWithAnUsedTokenShowsTheServerError() {
        // Uses a token the backend never issued.
        launch("${BuildConfig.WEB_BASE_URL}/reset-password?token=nope")
        type("New password", "brand-new-pass")
        tap("Set New Password")
        waitFor("Invalid or expired reset token")
    }

    @Test
    fun logOutFromSettingsForgetsTheSession() {
        // Seeds a stored session directly, which skips the login form.
        signIn(account("Ada"), "ada@example.com")
        launch()
        tap("More")
        tap("Log Out")
        waitFor("Plan together without the group-chat chaos")
        assertNull(tokenManager.token)
    }

    @Test
    fun aRejectedTokenClearsTheStoredSession() {
        // Stores a token the backend does not know, as if a session had gone stale.
        signIn("not-a-session", "ada@example.com")
        launch()
        // Polls until the app drops the session, draining the looper on each check.
        compose.waitUntil(10_000) { idle(); !tokenManager.isLoggedIn }
        assertNull(tokenManager.userEmail)
    }
}
