/*
 * Shows public plans from DiscoverViewModel in one LazyColumn. It holds a header, a row of city
 * filter chips, an optional error banner, then a spinner, an empty card or the plan cards. The
 * chips call selectCity, and the screen only renders whatever state the view model emits next.
 * Tapping a plan passes its id up through onPlanClick.
 */
package best.vybes.app.ui.discover

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import best.vybes.app.ui.components.EmptyState
import best.vybes.app.ui.components.FlashMessage
import best.vybes.app.ui.components.LoadingBox
import best.vybes.app.ui.components.SectionHeader
import best.vybes.app.ui.plans.PlanSummaryCard

/** Public plans, filtered by one of the server's cities ("All" shows every city). */
@Composable
fun DiscoverScreen(
    onPlanClick: (String) -> Unit,
    viewModel: DiscoverViewModel = hiltViewModel(),
) {
    val state by viewModel.state.collectAsState()
    // Keyed on Unit, so refresh runs once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { viewModel.refresh() }
    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
        contentPadding = PaddingValues(vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        item { SectionHeader("Discover", "Public plans near you.") }
        item {
            LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                item { FilterChip(state.selectedCity == null, { viewModel.selectCity(null) }, { Text("All") }) }
                items(state.cities) { city ->
                    FilterChip(state.selectedCity == city, { viewModel.selectCity(city) }, { Text(city.replaceFirstChar { it.uppercase() }) })
                }
            }
        }
        state.error?.let { item { FlashMessage(it, "error", onDismiss = {}) } }
        when {
            // While loading, the spinner replaces the list entirely, so earlier results are hidden
            // until the new ones arrive.
            state.isLoading -> item { LoadingBox(Modifier.padding(24.dp)) }
            state.plans.isEmpty() -> item { EmptyState("🔍", "No public plans", "Try another city.") }
            else -> items(state.plans, key = { it.id }) { plan -> PlanSummaryCard(plan, { onPlanClick(plan.id) }) }
        }
    }
}
