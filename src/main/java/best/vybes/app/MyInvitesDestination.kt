/*
 * Shows the user's invites screen. Its one callback turns a plan id into the plan detail route and
 * opens it through navigateDetail, remembered per navController.
 */
package best.vybes.app

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import best.vybes.app.navigation.Routes
import best.vybes.app.ui.invites.MyInvitesScreen

internal class MyInvitesDestination(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        MyInvitesScreen(
            onNavigatePlan = remember(navController) { { id: String -> navigateDetail(navController, Routes.planDetail(id)) } },
        )
    }
}
