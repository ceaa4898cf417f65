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
        val controller = navController
        // Each callback is keyed on its own alias, but both aliases are the same navController, so
        // the lambdas rebuild together.
        val onPlans: () -> Unit = remember(controller) {
            { navigateTab(controller, "plans") }
        }
        val controller2 = navController
        val onLogin: () -> Unit = remember(controller2) {
            { navigateTab(controller2, "login") }
        }
        RegisterScreen(onPlans = onPlans, onLogin = onLogin)
    }
}
