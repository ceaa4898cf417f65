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
        val controller = navController
        // Remembered per controller, so recomposition hands RecapsListScreen the same lambda and a
        // new controller rebuilds it.
        val onRecapClick: (String) -> Unit = remember(controller) {
            { id: String -> navigateDetail(controller, Routes.recapDetail(id)) }
        }
        RecapsListScreen(onNavigateRecap = onRecapClick)
    }
}
