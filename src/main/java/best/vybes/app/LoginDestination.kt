/*
 * Shows the login screen and sends its three outcomes (going to plans, registering or recovering a
 * password) to navigateTab with fixed route names.
 */
package best.vybes.app

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import best.vybes.app.ui.auth.LoginScreen

internal class LoginDestination(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Each lambda is remembered with navController as key, so the screen gets the same
        // callback instances across recompositions.
        LoginScreen(
            onPlans = remember(navController) { { navigateTab(navController, "plans") } },
            onRegister = remember(navController) { { navigateTab(navController, "register") } },
            onForgotPassword = remember(navController) { { navigateTab(navController, "forgot_password") } },
        )
    }
}
