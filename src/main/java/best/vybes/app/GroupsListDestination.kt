package best.vybes.app

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import best.vybes.app.navigation.Routes
import best.vybes.app.ui.groups.GroupsListScreen

internal class GroupsListDestination(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Both lambdas are remembered per navController, so recompositions pass the same callbacks
        // while the controller stays the same.
        GroupsListScreen(
            onNavigateCreate = remember(navController) { { navigateDetail(navController, "create_group") } },
            onNavigateGroup = remember(navController) { { id: String -> navigateDetail(navController, Routes.groupDetail(id)) } },
        )
    }
}
