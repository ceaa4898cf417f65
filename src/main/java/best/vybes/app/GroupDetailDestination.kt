/*
 * Shows one group's detail, using the group id from the back-stack entry's arguments. It gives the
 * screen callbacks that open a plan's detail, or a new-plan form for this group, through
 * navigateDetail.
 */
package best.vybes.app

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import best.vybes.app.navigation.Routes
import best.vybes.app.ui.groups.GroupDetailScreen

internal class GroupDetailDestination(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // A missing arguments bundle or groupId key gives an empty id rather than null, so the
        // screen always receives a String.
        val groupId = entry.arguments?.getString("groupId") ?: ""
        // The create-plan route always uses the "social" form with the group's id.
        GroupDetailScreen(
            groupId = groupId,
            onNavigatePlan = remember(navController) { { id: String -> navigateDetail(navController, Routes.planDetail(id)) } },
            onNavigateCreatePlan = remember(navController) { { gid: String -> navigateDetail(navController, Routes.createPlanForm("social", gid)) } },
        )
    }
}
