package best.vybes.app

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import best.vybes.app.navigation.Routes
import best.vybes.app.ui.groups.CreateGroupScreen

internal class CreateGroupDestination(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Once a group is created, its new id opens that group's detail route in place of the form,
        // so back returns to where the form was opened. The callback is remembered per navController.
        CreateGroupScreen(
            onGroupCreated = remember(navController) {
                { id: String -> navController.navigate(Routes.groupDetail(id)) { popUpTo(entry.destination.id) { inclusive = true } } }
            },
        )
    }
}
