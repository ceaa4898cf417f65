/*
 * Shows the venue list and pushes the add-venue form above it with navigateDetail.
 * AddVenueDestination's back action returns to venues through navigateTab instead of popping the
 * form.
 */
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
        // Remembered against the navController, so VenuesListScreen keeps one lambda until the
        // navController changes.
        val onAddVenue: () -> Unit = remember(navController) {
            { navigateDetail(navController, "add_venue") }
        }
        VenuesListScreen(onAddVenue = onAddVenue)
    }
}
