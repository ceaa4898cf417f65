/*
 * Shows the registration form and routes its two exits through navigateTab, which empties the back
 * stack. Finishing opens plans and the login link opens login, so back from either never returns
 * to register.
 */
package best.vybes.app

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import best.vybes.app.ui.auth.RegisterScreen

internal class RegisterDestination(private val navController: NavHostController) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Both callbacks are keyed on navController, so the lambdas rebuild together.
        val onPlans: () -> Unit = remember(navController) {
            { navigateTab(navController, "plans") }
        }
        val onLogin: () -> Unit = remember(navController) {
            { navigateTab(navController, "login") }
        }
        RegisterScreen(onPlans = onPlans, onLogin = onLogin)
    }
}
