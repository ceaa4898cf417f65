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
        val controller = navController
        // Back goes through navigateTab with the venues route, not popBackStack; the lambda lives
        // until the controller changes.
        val onBack: () -> Unit = remember(controller) {
            { navigateTab(controller, "venues") }
        }
        AddVenueScreen(onBack = onBack)
    }
}
