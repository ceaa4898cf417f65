/*
 * Shows the settings screen for one navigation entry, passing through the theme value and
 * theme-change callback fixed at construction. The auth view model comes from Hilt so that logout
 * can run before moving to the landing route. Each settings link is a remembered lambda that calls
 * navigateTab with a fixed route name, so SettingsScreen gets the same callbacks across
 * recompositions.
 */
package best.vybes.app

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import best.vybes.app.ui.auth.AuthViewModel
import best.vybes.app.ui.settings.SettingsScreen

/**
 * currentTheme is a plain constructor value, so the screen only shows a new theme once a new
 * SettingsDestination is built with it.
 */
internal class SettingsDestination(
    private val currentTheme: String,
    private val onThemeChange: (String) -> Unit,
    private val navController: NavHostController,
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // hiltViewModel scopes the view model to the nearest ViewModelStoreOwner, which under
        // navigation compose is this back stack entry.
        val authVm: AuthViewModel = hiltViewModel()
        // logout runs before navigating to landing. The lambda is rebuilt if the view model or
        // navController changes.
        val onLogout: () -> Unit = remember(authVm, navController) { { authVm.logout(); navigateTab(navController, "landing") } }
        // These link callbacks need only the navController as a key, since the route strings are
        // constants.
        val onVenues: () -> Unit = remember(navController) { { navigateTab(navController, "venues") } }
        val onAccount: () -> Unit = remember(navController) { { navigateTab(navController, "account") } }
        val onAbout: () -> Unit = remember(navController) { { navigateTab(navController, "about") } }
        val onPrivacy: () -> Unit = remember(navController) { { navigateTab(navController, "privacy") } }
        val onTerms: () -> Unit = remember(navController) { { navigateTab(navController, "terms") } }
        SettingsScreen(
            currentTheme = currentTheme,
            onThemeChange = onThemeChange,
            onLogout = onLogout,
            onNavigateToVenues = onVenues,
            onNavigateToAccount = onAccount,
            onNavigateToAbout = onAbout,
            onNavigateToPrivacy = onPrivacy,
            onNavigateToTerms = onTerms,
        )
    }
}
