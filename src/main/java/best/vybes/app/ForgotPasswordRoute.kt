/*
 * Shows the forgot-password screen, whose back action goes to the login route through navigateTab
 * rather than by popping the back stack.
 */
package best.vybes.app

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import best.vybes.app.ui.auth.ForgotPasswordScreen

@Composable
internal fun AnimatedContentScope.ForgotPasswordRoute(navController: NavHostController, it: NavBackStackEntry) {
    ForgotPasswordScreen(onBack = { navController.navigateTab("login") })
}
