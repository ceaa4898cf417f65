/*
 * Shows the discover screen and opens a plan's detail route when a plan is tapped.
 */
package best.vybes.app

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import best.vybes.app.navigation.Routes
import best.vybes.app.ui.discover.DiscoverScreen

@Composable
internal fun AnimatedContentScope.DiscoverRoute(navController: NavHostController, it: NavBackStackEntry) {
    // Routes.planDetail builds the destination string, and navigateDetail performs the move.
    DiscoverScreen(onPlanClick = { navController.navigateDetail(Routes.planDetail(it)) })
}
