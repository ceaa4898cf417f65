/*
 * Displays the plan category picker and turns a chosen category into a detail navigation to the
 * plan form for that category.
 */
package best.vybes.app

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import best.vybes.app.navigation.Routes
import best.vybes.app.ui.plans.CreatePlanCategoriesScreen

@Composable
internal fun AnimatedContentScope.CreatePlanCategoriesRoute(navController: NavHostController, it: NavBackStackEntry) {
    // The destination string comes from Routes.createPlanForm, built from the selected category.
    CreatePlanCategoriesScreen(onSelectCategory = { cat ->
        navController.navigateDetail(Routes.createPlanForm(cat))
    })
}
