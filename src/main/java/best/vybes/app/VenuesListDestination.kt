package best.vybes.app

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import best.vybes.app.ui.venues.VenuesListScreen

internal class VenuesListDestination(private val navController: NavHostController) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val controller = navController
        // Remembered against the controller, so VenuesListScreen keeps one lambda until the
        // controller changes.
        val onAddVenue: () -> Unit = remember(controller) {
            { navigateDetail(controller, "add_venue") }
        }
        VenuesListScreen(onAddVenue = onAddVenue)
    }
}
