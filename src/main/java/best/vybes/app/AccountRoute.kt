/*
 * Shows the account screen and wires its logout action so that the user is signed out through the
 * auth view model and then sent to the landing route.
 */
package best.vybes.app

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import best.vybes.app.ui.auth.AuthViewModel
import best.vybes.app.ui.settings.AccountScreen
import best.vybes.app.ui.settings.AccountViewModel

@Composable
internal fun AnimatedContentScope.AccountRoute(navController: NavHostController, it: NavBackStackEntry) {
    val authVm: AuthViewModel = hiltViewModel()
    val accountVm: AccountViewModel = hiltViewModel()
    // Logout is called before navigating, so the landing route opens only after authVm.logout()
    // has been invoked.
    AccountScreen(viewModel = accountVm, onLogout = {
        authVm.logout()
        navController.navigateTab("landing")
    })
}
