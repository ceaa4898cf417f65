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
 * The caller owns theme state: currentTheme is shown as passed in, and changes go back through
 * onThemeChange.
 */
internal class SettingsDestination(
    private val currentTheme: String,
    private val onThemeChange: (String) -> Unit,
    private val navController: NavHostController,
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Inside a NavHost destination, hiltViewModel resolves against this back stack entry.
        val authVm: AuthViewModel = hiltViewModel()
        val controller = navController
        // logout runs before navigating to landing. The lambda is rebuilt if the view model or
        // controller changes.
        val onLogout: () -> Unit = remember(authVm, controller) { { authVm.logout(); navigateTab(controller, "landing") } }
        val controller2 = navController
        // All six aliases hold the same navController.
        val onVenues: () -> Unit = remember(controller2) { { navigateTab(controller2, "venues") } }
        val controller3 = navController
        val onAccount: () -> Unit = remember(controller3) { { navigateTab(controller3, "account") } }
        val controller4 = navController
        val onAbout: () -> Unit = remember(controller4) { { navigateTab(controller4, "about") } }
        val controller5 = navController
        val onPrivacy: () -> Unit = remember(controller5) { { navigateTab(controller5, "privacy") } }
        val controller6 = navController
        val onTerms: () -> Unit = remember(controller6) { { navigateTab(controller6, "terms") } }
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
