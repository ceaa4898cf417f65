package best.vybes.app

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import best.vybes.app.navigation.Routes
import best.vybes.app.ui.recaps.CreateRecapScreen

internal class CreateRecapDestination(private val navController: NavHostController) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // A missing bundle or planId argument becomes an empty string, so CreateRecapScreen never
        // receives null.
        val planId = entry.arguments?.getString("planId") ?: ""
        // Keyed on navController, so the callback stays the same across recompositions. The new
        // recap takes the form's place on the back stack, so back returns to the plan.
        val onRecapClick: (String) -> Unit = remember(navController) {
            { id: String -> navController.navigate(Routes.recapDetail(id)) { popUpTo(entry.destination.id) { inclusive = true } } }
        }
        CreateRecapScreen(planId = planId, onRecapCreated = onRecapClick)
    }
}
