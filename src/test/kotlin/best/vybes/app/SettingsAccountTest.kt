/*
 * Drives the More tab: theme choice, the links to its pages, and the account page's profile,
 * password and delete forms, checking afterwards the token manager, the backend's user records and
 * whether a login is accepted.
 */
package best.vybes.app

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.performTextReplacement
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class SettingsAccountTest : AppTest() {

    /**
     * Signs Ada in and opens her account page, waiting for her address to show that it loaded.
     */
    private fun openAccount() {
        signIn(account("Ada"), "ada@example.com")
        launch()
        tap("More")
        tap("Account")
        waitFor("ada@example.com")
    }

    @Test
    fun chosenThemeIsKeptAcrossLaunches() {
        signIn(account("Ada"), "ada@example.com")
        launch()
        tap("More")
        tap("Moonlit Tide")
        compose.onNode(hasText("Moonlit Tide") and isSelected()).assertExists()
        // The choice is written to the token manager at once; the second launch must still show it
        // selected.
        assertEquals("theme-12", tokenManager.themeKey)
        launch()
        tap("More")
        waitFor("Moonlit Tide")
        compose.onNode(hasText("Moonlit Tide") and isSelected()).assertExists()
    }

    @Test
    fun settingsOpensItsPages() {
        signIn(account("Ada"), "ada@example.com")
        launch()
        for ((link, page) in listOf("Venues" to "No venues yet.", "Account" to "ada@example.com", "About" to "About Vybes",
            "Privacy" to "Privacy Policy", "Terms" to "Terms of Service")) {
            tap("More")
            tap(link)
            waitFor(page)
        }
    }

    @Test
    fun saveProfileAndPreferences() {
        openAccount()
        type("Name", "Ada L.")
        tap("vegan")
        tap("wheelchair")
        tap("Save Profile")
        waitFor("Profile updated.")
        val user = backend.users.values.single()
        assertEquals("Ada L.", user.name)
        // Each tapped chip lands in its own list: vegan under dietary, wheelchair under
        // accessibility.
        assertEquals(listOf("vegan") to listOf("wheelchair"), user.preferences["dietary"] to user.preferences["accessibility"])
    }

    @Test
    fun changePasswordChecksTheOldOne() {
        openAccount()
        type("Password", "not-my-password")
        type("New password", "brand-new-pass")
        tap("Change Password")
        waitFor("Current password is incorrect")
        // password1 is the account's password, as the delete test's final login attempt also uses.
        type("Password", "password1")
        tap("Change Password")
        waitFor("Password changed.")
        // This login must not throw, which proves the new password was stored.
        data("POST", "auth/login", mapOf("email" to "ada@example.com", "password" to "brand-new-pass"))
    }

    @Test
    fun deleteAccountSignsOutAndTheAccountIsGone() {
        openAccount()
        tap("Danger Zone")
        waitFor("Delete Account")
        val deletePassword = { value: String ->
            waitFor("This action cannot be undone.", substring = true)
            val fields = compose.onAllNodes(hasSetTextAction() and hasText("Password"))
            // the delete form's field is the lowest "Password" field on screen
            fields[fields.fetchSemanticsNodes().withIndex().maxBy { it.value.boundsInRoot.top }.index].performTextReplacement(value)
            idle()
        }
        // A wrong password must leave the account in place and show the server's message.
        deletePassword("wrong-password")
        tap("Delete Account")
        tap("Delete")
        waitFor("Password is incorrect")
        deletePassword("password1")
        tap("Delete Account")
        tap("Delete")
        waitFor("Plan together without the group-chat chaos")
        assertFalse(tokenManager.isLoggedIn)
        val refused = runCatching { data("POST", "auth/login", mapOf("email" to "ada@example.com", "password" to "password1")) }
        // The login is refused, surfacing from the helper as an IOException, since the account is
        // gone.
        assertTrue(refused.exceptionOrNull() is IOException)
    }
}
