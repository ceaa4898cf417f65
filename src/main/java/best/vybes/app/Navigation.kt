package best.vybes.app

import androidx.navigation.NavHostController

/**
 * Opens a top-level screen (a tab, or an auth screen) as the only entry on the back stack. Callers
 * use it both as navController.navigateTab(route) and as navigateTab(navController, route).
 */
internal val navigateTab: NavHostController.(String) -> Unit = { route ->
    navigate(route) {
        popUpTo(graph.id) { inclusive = true }
        launchSingleTop = true
    }
}

/** Pushes a screen on top of the current one, so back returns to it. */
internal val navigateDetail: NavHostController.(String) -> Unit = { route -> navigate(route) }
