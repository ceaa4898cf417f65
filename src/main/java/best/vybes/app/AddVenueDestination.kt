package best.vybes.app

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import best.vybes.app.ui.venues.AddVenueScreen

internal class AddVenueDestination(private val navController: NavHostController) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Back goes through navigateTab with the venues route, not popBackStack; the lambda lives
        // until the navController changes.
        val onBack: () -> Unit = remember(navController) {
            { navigateTab(navController, "venues") }
        }
        AddVenueScreen(onBack = onBack)
    }
}
