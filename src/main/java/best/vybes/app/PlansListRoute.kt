/*
 * Hosts the plans list and maps its three actions to routes: plan creation and discovery go to
 * fixed route names, and a tapped plan goes to its detail route by id.
 */
package best.vybes.app

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import best.vybes.app.navigation.Routes
import best.vybes.app.ui.plans.PlansListScreen

@Composable
internal fun AnimatedContentScope.PlansListRoute(navController: NavHostController, it: NavBackStackEntry) {
    PlansListScreen(
        onCreatePlan = { navController.navigateTab("create_plan_categories") },
        onPlanClick  = { id -> navController.navigateDetail(Routes.planDetail(id)) },
        onDiscover   = { navController.navigateDetail("discover") },
    )
}
