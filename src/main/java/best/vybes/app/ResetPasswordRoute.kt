/*
 * Shows the reset-password screen with a token read from the route's arguments, and its back
 * action goes to the login route.
 */
package best.vybes.app

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import best.vybes.app.ui.auth.ResetPasswordScreen

@Composable
internal fun AnimatedContentScope.ResetPasswordRoute(navController: NavHostController, entry: NavBackStackEntry) {
    // A missing arguments bundle or absent "token" key yields an empty token instead of null.
    val token = entry.arguments?.getString("token") ?: ""
    ResetPasswordScreen(token = token, onBack = { navController.navigateTab("login") })
}
