/*
 * Hosts the whole app as one Compose tree: a themed Scaffold whose bottom bar and NavHost share
 * one NavController. The theme key is copied from TokenManager into Compose state once. The
 * settings destination writes a new key to both TokenManager and that state, which recomposes
 * VybesTheme. Sign-in status, read while composing, picks the start destination (plans or landing)
 * and decides whether the tab bar is shown. Tabs navigate with navigateTab, which clears the back
 * stack, while most detail screens are pushed with navigateDetail or through a per-route
 * destination class.
 */
package best.vybes.app

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AddCircleOutline
import androidx.compose.material.icons.outlined.AutoStories
import androidx.compose.material.icons.outlined.Event
import androidx.compose.material.icons.outlined.Groups
import androidx.compose.material.icons.outlined.Mail
import androidx.compose.material.icons.outlined.MoreHoriz
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import best.vybes.app.data.api.TokenManager
import best.vybes.app.data.repository.VybesRepository
import best.vybes.app.navigation.Routes
import best.vybes.app.theme.VybesTheme
import best.vybes.app.ui.home.AboutScreen
import best.vybes.app.ui.home.LandingScreen
import best.vybes.app.ui.home.PrivacyScreen
import best.vybes.app.ui.home.TermsScreen
import best.vybes.app.ui.invites.ManageInvitesScreen
import best.vybes.app.ui.plans.CreatePlanFormScreen
import best.vybes.app.ui.recaps.RecapDetailScreen
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/** The bottom navigation's tabs (shown while signed in): route, label, icon. */
private val tabs = listOf(
    Triple("plans", R.string.nav_plans, Icons.Outlined.Event),
    Triple("create_plan_categories", R.string.nav_create, Icons.Outlined.AddCircleOutline),
    Triple("groups", R.string.nav_groups, Icons.Outlined.Groups),
    Triple("invites", R.string.nav_invites, Icons.Outlined.Mail),
    Triple("recaps", R.string.nav_recaps, Icons.Outlined.AutoStories),
    Triple("settings", R.string.nav_more, Icons.Outlined.MoreHoriz),
)

@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {

    // Both fields are filled during super.onCreate, through Hilt_MainActivity's context listener,
    // so they are ready by the time setContent runs.
    @Inject lateinit var tokenManager: TokenManager

    @Inject lateinit var repo: VybesRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // remember keeps the key across recompositions but not across activity recreation; a
            // recreated activity reads it again from tokenManager.
            var themeKey by remember { mutableStateOf(tokenManager.themeKey) }
            VybesTheme(themeKey) {
                // This single controller drives the bottom bar and the NavHost, and every
                // destination class is handed the same instance.
                val navController = rememberNavController()
                val current by navController.currentBackStackEntryAsState()
                // The bar needs a current entry, so it is absent until the NavHost has placed its
                // first destination, and it stays hidden while signed out.
                Scaffold(bottomBar = {
                    if (current != null && tokenManager.isLoggedIn) NavigationBar {
                        // A tab is selected only when the current route pattern equals its route
                        // exactly. On a detail route such as plans/{planId}?token={token}, no tab
                        // is highlighted.
                        tabs.forEach { (route, label, icon) ->
                            NavigationBarItem(
                                selected = current?.destination?.route == route,
                                onClick = { navController.navigateTab(route) },
                                icon = { Icon(icon, null) },
                                label = { Text(stringResource(label)) },
                            )
                        }
                    }
                }) { padding ->
                    NavHost(
                        navController,
                        startDestination = if (tokenManager.isLoggedIn) "plans" else "landing",
                        modifier = Modifier.padding(padding),
                    ) {
                        // Each link on the signed-out entry screen is pushed with navigateDetail,
                        // so back returns here.
                        composable("landing") {
                            LandingScreen(
                                onNavigateRegister = { navController.navigateDetail("register") },
                                onNavigateLogin = { navController.navigateDetail("login") },
                                onNavigateAbout = { navController.navigateDetail("about") },
                                onNavigatePrivacy = { navController.navigateDetail("privacy") },
                                onNavigateTerms = { navController.navigateDetail("terms") },
                            )
                        }
                        composable("about") { AboutScreen() }
                        composable("privacy") { PrivacyScreen() }
                        composable("terms") { TermsScreen() }
                        // The composable lambda's receiver is the AnimatedContentScope passed as
                        // this, and it is the NavBackStackEntry.
                        composable("login") { LoginDestination(navController)(this, it) }
                        composable("register") { RegisterDestination(navController)(this, it) }
                        composable("forgot_password") { ForgotPasswordRoute(navController, it) }
                        // Reached both from inside the app and from a reset link under
                        // BuildConfig.WEB_BASE_URL, whose token query value fills the token
                        // argument.
                        composable(
                            "reset_password?token={token}",
                            deepLinks = listOf(navDeepLink { uriPattern = "${BuildConfig.WEB_BASE_URL}/reset-password?token={token}" }),
                        ) { ResetPasswordRoute(navController, it) }
                        composable("plans") { PlansListRoute(navController, it) }
                        composable("discover") { DiscoverRoute(navController, it) }
                        composable("create_plan_categories") { CreatePlanCategoriesRoute(navController, it) }
                        // groupId is a query argument, so Routes.createPlanForm can leave it off.
                        // category falls back to an empty string when it is missing, while groupId
                        // stays nullable.
                        composable("create_plan/{category}?groupId={groupId}") { entry ->
                            CreatePlanFormScreen(
                                category = entry.arguments?.getString("category") ?: "",
                                groupId = entry.arguments?.getString("groupId"),
                                // the form leaves the back stack, so back from the new plan returns to where it was opened
                                onPlanCreated = { id ->
                                    navController.navigate(Routes.planDetail(id)) { popUpTo(entry.destination.id) { inclusive = true } }
                                },
                            )
                        }
                        // token is declared nullable, so Routes.planDetail(id), which has no
                        // query, still matches this pattern. The deep link fills planId and token
                        // from its path.
                        composable(
                            "plans/{planId}?token={token}",
                            arguments = listOf(navArgument("token") { type = NavType.StringType; nullable = true }),
                            deepLinks = listOf(navDeepLink { uriPattern = "https://app.example/plans/{planId}/guest/{token}" }),
                        ) { PlanDetailDestination(navController)(this, it) }
                        composable("plans/{planId}/invites") { ManageInvitesScreen(planId = it.arguments?.getString("planId") ?: "") }
                        composable("plans/{planId}/recap") { CreateRecapDestination(navController)(this, it) }
                        composable("groups") { GroupsListDestination(navController)(this, it) }
                        composable("create_group") { CreateGroupDestination(navController)(this, it) }
                        composable("groups/{groupId}") { GroupDetailDestination(navController)(this, it) }
                        composable("invites") { MyInvitesDestination(navController)(this, it) }
                        composable("recaps") { RecapsListDestination(navController)(this, it) }
                        composable("recaps/{recapId}") { entry ->
                            RecapDetailScreen(
                                recapId = entry.arguments?.getString("recapId") ?: "",
                                onNavigateRepeat = { planId ->
                                    lifecycleScope.launch {
                                        // Launched in the activity's lifecycleScope, so the
                                        // request is not cancelled when the recap screen leaves
                                        // composition. Only a successful result pushes the new
                                        // plan, using its returned id.
                                        repo.repeatPlan(planId).onSuccess { navController.navigateDetail(Routes.planDetail(it.id)) }
                                    }
                                },
                            )
                        }
                        composable("settings") {
                            // The theme callback writes TokenManager first and then the themeKey
                            // state. SettingsDestination receives the key as a plain value each
                            // time this entry recomposes.
                            SettingsDestination(themeKey, { key -> tokenManager.themeKey = key; themeKey = key }, navController)(this, it)
                        }
                        composable("venues") { VenuesListDestination(navController)(this, it) }
                        composable("add_venue") { AddVenueDestination(navController)(this, it) }
                        composable("account") { AccountRoute(navController, it) }
                    }
                }
            }
        }
    }
}
