/*
 * Shows one plan's detail from the entry's planId and optional token arguments. Its callbacks go
 * back to the plans tab through navigateTab, or open the plan's invite management or recap
 * creation through navigateDetail.
 */
package best.vybes.app

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import best.vybes.app.navigation.Routes
import best.vybes.app.ui.plans.PlanDetailScreen

internal class PlanDetailDestination(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val planId = entry.arguments?.getString("planId") ?: ""
        // Unlike planId, which falls back to an empty string, the token stays nullable and is
        // passed on as guestToken, so null means the entry carried no token argument.
        val token = entry.arguments?.getString("token")
        PlanDetailScreen(
            planId = planId,
            guestToken = token,
            onNavigatePlans = remember(navController) { { navigateTab(navController, "plans") } },
            onNavigateInvites = remember(navController) { { id: String -> navigateDetail(navController, Routes.manageInvites(id)) } },
            onNavigateRecap = remember(navController) { { id: String -> navigateDetail(navController, Routes.createRecap(id)) } },
        )
    }
}
