/*
 * Shows the recaps list and pushes a recap's detail on top of it with navigateDetail, so back
 * returns to the list.
 */
package best.vybes.app

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import best.vybes.app.navigation.Routes
import best.vybes.app.ui.recaps.RecapsListScreen

internal class RecapsListDestination(private val navController: NavHostController) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Remembered per navController, so recomposition hands RecapsListScreen the same lambda and
        // a new navController rebuilds it.
        val onRecapClick: (String) -> Unit = remember(navController) {
            { id: String -> navigateDetail(navController, Routes.recapDetail(id)) }
        }
        // For an id r1, Routes.recapDetail gives recaps/r1, which matches the recaps/{recapId}
        // route.
        RecapsListScreen(onNavigateRecap = onRecapClick)
    }
}
