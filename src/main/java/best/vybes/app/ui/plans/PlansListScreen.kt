/*
 * Lists the user's plans from PlansViewModel inside a pull-to-refresh container, with buttons to
 * create a plan or open Discover. PlanSummaryCard is the shared row, also used by DiscoverScreen.
 * It turns a Plan into a badge, a title, a time line and a place line, plus an optional footer
 * slot. Both the first load and each pull call loadPlans. The same isLoading flag drives both the
 * refresh indicator and the placeholder cards.
 */
package best.vybes.app.ui.plans

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import best.vybes.app.R
import best.vybes.app.data.model.Plan
import best.vybes.app.ui.components.EmptyState
import best.vybes.app.ui.components.FlashMessage
import best.vybes.app.ui.components.GlassCard
import best.vybes.app.ui.components.PillBadge
import best.vybes.app.ui.components.SectionHeader
import best.vybes.app.ui.components.ShimmerPlanCard
import best.vybes.app.ui.components.SpectacularButton
import best.vybes.app.util.formatDateTime

/** One plan in a list: state, title, when and where. */
@Composable
internal fun PlanSummaryCard(plan: Plan, onClick: () -> Unit, footer: @Composable () -> Unit = {}) {
    GlassCard(Modifier.fillMaxWidth(), onClick = onClick) {
        // The raw state picks the badge colour and, once reformatted, becomes its text, so
        // "collecting_responses" reads "Collecting responses".
        PillBadge(plan.state.replace("_", " ").replaceFirstChar { it.uppercase() }, state = plan.state)
        Text(plan.title, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
        // If when_ or its startAt is missing, the plan_when_tbd string is shown instead of a time.
        Text(
            plan.when_?.startAt?.let { "When: ${formatDateTime(it)}" } ?: stringResource(R.string.plan_when_tbd),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        // Null parts are dropped and the rest are joined. Venue "Cafe" with city "Leeds" gives
        // "Cafe · Leeds", and when both are null the line is left out.
        listOfNotNull(plan.venueText, plan.city).takeIf { it.isNotEmpty() }?.let {
            Text(it.joinToString(" · "), color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
        footer()
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PlansListScreen(
    onCreatePlan: () -> Unit,
    onPlanClick: (String) -> Unit,
    onDiscover: () -> Unit,
    viewModel: PlansViewModel = hiltViewModel(),
) {
    val state by viewModel.state.collectAsState()
    // Runs once on entry. Later reloads come from pulling down.
    LaunchedEffect(Unit) { viewModel.loadPlans() }
    PullToRefreshBox(isRefreshing = state.isLoading, onRefresh = viewModel::loadPlans, modifier = Modifier.fillMaxSize()) {
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
            contentPadding = PaddingValues(vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            item { SectionHeader(stringResource(R.string.plans_title), stringResource(R.string.plans_subtitle)) }
            item {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    SpectacularButton(stringResource(R.string.plans_create), onCreatePlan, Modifier.weight(1f))
                    SpectacularButton("Discover", onDiscover, Modifier.weight(1f), secondary = true)
                }
            }
            state.error?.let { item { FlashMessage(it, "error", onDismiss = {}) } }
            when {
                // Placeholder cards show only while loading with nothing yet to show. A refresh
                // over existing plans keeps them visible under the pull indicator, keyed by id.
                state.isLoading && state.plans.isEmpty() -> items(3) { ShimmerPlanCard() }
                // EmptyState always draws its subtitle, so the empty string here gives an empty
                // text line.
                state.plans.isEmpty() -> item { EmptyState("🗓️", stringResource(R.string.plans_empty), "") }
                else -> items(state.plans, key = { it.id }) { plan -> PlanSummaryCard(plan, { onPlanClick(plan.id) }) }
            }
        }
    }
}
