/*
 * Three Compose screens render the state flow of a Hilt-supplied RecapsViewModel: a
 * pull-to-refresh list of recaps, a form that creates a recap for a plan, and a recap detail view.
 * Each screen collects the state, asks the view model to load or create, and picks what to draw
 * from isLoading, error and the data fields, checked in that order. The screens leave only through
 * the callbacks passed in, which receive recap or plan ids as strings.
 */
package best.vybes.app.ui.recaps

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import best.vybes.app.ui.components.FeatureTitle
import best.vybes.app.ui.components.FlashMessage
import best.vybes.app.ui.components.GlassCard
import best.vybes.app.ui.components.LoadingBox
import best.vybes.app.ui.components.LoadingSkeleton
import best.vybes.app.ui.components.PillBadge
import best.vybes.app.ui.components.SectionHeader
import best.vybes.app.ui.components.SpectacularButton
import best.vybes.app.util.relativeTime

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RecapsListScreen(
    onNavigateRecap: (String) -> Unit,
    viewModel: RecapsViewModel = hiltViewModel(),
) {
    val state by viewModel.state.collectAsState()
    // Keyed on Unit, so the list loads once when the screen enters composition; later reloads come
    // from pull-to-refresh, which calls the same loadRecaps.
    LaunchedEffect(Unit) { viewModel.loadRecaps() }
    // The refresh indicator follows isLoading, so it also shows during the initial load started
    // above.
    PullToRefreshBox(
        isRefreshing = state.isLoading,
        onRefresh = viewModel::loadRecaps,
        modifier = Modifier.fillMaxSize(),
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
            contentPadding = PaddingValues(vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // The header item comes before the when, so it stays visible in the loading, error,
            // empty and filled states alike.
            item {
                Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    PillBadge(text = "Recaps")
                    Text("Post-plan recaps.", style = MaterialTheme.typography.headlineMedium, fontWeight = FontWeight.Bold)
                    Text("Highlights, reflections, and proof from completed plans.", color = MaterialTheme.colorScheme.onSurfaceVariant)
                }
            }
            when {
                // Loading is checked first, so during a refresh three placeholder cards replace
                // any recaps or error already in state.
                state.isLoading -> items(3) {
                    GlassCard {
                        LoadingSkeleton(32, Modifier.height(24.dp))
                        LoadingSkeleton(48, Modifier.height(24.dp))
                        LoadingSkeleton(80, Modifier.height(18.dp))
                    }
                }
                // An error outranks an empty list, and its dismiss callback does nothing here,
                // unlike the create screen.
                state.error != null -> item { FlashMessage(state.error!!, "error", {}) }
                // Shown only when loading has finished without an error and the list is empty.
                state.recaps.isEmpty() -> item { FlashMessage("No recaps yet. Complete a plan and submit your first recap.", "success", {}) }
                else -> items(state.recaps, key = { it.id }) { recap ->
                    GlassCard(
                        modifier = Modifier.fillMaxWidth(),
                        onClick = { onNavigateRecap(recap.id) },
                    ) {
                        PillBadge(text = "Recap")
                        Spacer(Modifier.height(8.dp))
                        Text(recap.planTitle ?: "Untitled plan", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
                        Spacer(Modifier.height(4.dp))
                        // The snippet is clipped to two lines with an ellipsis, so long recaps
                        // keep the cards compact.
                        Text(recap.snippet ?: "No recap text", color = MaterialTheme.colorScheme.onSurfaceVariant, maxLines = 2, overflow = TextOverflow.Ellipsis)
                        Spacer(Modifier.height(4.dp))
                        // When createdAt is null the time falls back to an empty string, leaving
                        // the line as "By Name · " with nothing after the separator.
                        Text("By ${recap.creatorName ?: "Unknown"} · ${recap.createdAt?.relativeTime() ?: ""}", style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
                    }
                }
            }
        }
    }
}

@Composable
fun CreateRecapScreen(
    planId: String,
    onRecapCreated: (String) -> Unit,
    viewModel: RecapsViewModel = hiltViewModel(),
) {
    val state by viewModel.state.collectAsState()
    // Keyed on createdRecapId, so onRecapCreated fires once for each new non-null id and does not
    // fire again on ordinary recompositions.
    LaunchedEffect(state.createdRecapId) {
        state.createdRecapId?.let { onRecapCreated(it) }
    }
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        SectionHeader(title = "Create Recap")
        // Here the error can be dismissed, since the callback goes to clearError.
        if (state.error != null) FlashMessage(state.error!!, "error", viewModel::clearError)
        GlassCard {
            // The fields are controlled: each shows the value held in state and sends every edit
            // through a view model setter, so the text changes only when the view model updates
            // state.
            OutlinedTextField(value = state.recapText, onValueChange = viewModel::setRecapText, modifier = Modifier.fillMaxWidth(), label = { Text("Recap note") }, placeholder = { Text("What happened? What stood out?") }, minLines = 3, maxLines = 6)
            Spacer(Modifier.height(12.dp))
            OutlinedTextField(value = state.whatWorked, onValueChange = viewModel::setWhatWorked, modifier = Modifier.fillMaxWidth(), label = { Text("What worked") }, singleLine = true)
            Spacer(Modifier.height(12.dp))
            OutlinedTextField(value = state.whatToImprove, onValueChange = viewModel::setWhatToImprove, modifier = Modifier.fillMaxWidth(), label = { Text("What to improve") }, singleLine = true)
            Spacer(Modifier.height(16.dp))
            // The button is disabled while isLoading is true, so it cannot start another create
            // while the state reports one in progress.
            SpectacularButton("Create Recap", { viewModel.createRecap(planId) }, modifier = Modifier.fillMaxWidth(), enabled = !state.isLoading)
        }
    }
}

@Composable
fun RecapDetailScreen(
    recapId: String,
    onNavigateRepeat: ((String) -> Unit)? = null,
    viewModel: RecapsViewModel = hiltViewModel(),
) {
    val state by viewModel.state.collectAsState()
    // Keyed on recapId, so opening a different recap in the same composition loads its detail
    // again.
    LaunchedEffect(recapId) { viewModel.loadRecapDetail(recapId) }
    val recap = state.recapDetail
    Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        when {
            // The loader also covers the case of no error and no recap yet, such as the first
            // frame before the load starts; because isLoading is checked first, a recap already
            // shown is replaced by the loader during a reload.
            state.isLoading || (state.error == null && recap == null) -> LoadingBox(modifier = Modifier.height(200.dp))
            // The error is shown only when there is no recap; if both exist, the next branch draws
            // the recap and the error stays hidden.
            state.error != null && recap == null -> FlashMessage(state.error!!, "error", {})
            recap != null -> {
                GlassCard {
                    PillBadge(text = "Recap")
                    Spacer(Modifier.height(8.dp))
                    Text(recap.planTitle ?: "Unknown plan", style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold)
                    Text("By ${recap.creatorName ?: "Unknown"} · ${recap.createdAt?.relativeTime() ?: ""}", color = MaterialTheme.colorScheme.onSurfaceVariant)
                }
                // The host note card appears only when the text is present and not blank.
                recap.content?.text?.takeIf { it.isNotBlank() }?.let {
                    GlassCard {
                        FeatureTitle(text = "Host Note")
                        Text(it)
                    }
                }
                val worked = recap.content?.whatWorked
                val toImprove = recap.content?.whatToImprove
                // The row appears if either field has text; each card takes weight 1f, so a single
                // card fills the width and two split it evenly.
                if (!worked.isNullOrBlank() || !toImprove.isNullOrBlank()) {
                    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.Top) {
                        if (!worked.isNullOrBlank()) GlassCard(modifier = Modifier.weight(1f)) { FeatureTitle("What Worked"); Text(worked) }
                        if (!toImprove.isNullOrBlank()) GlassCard(modifier = Modifier.weight(1f)) { FeatureTitle("Next Time"); Text(toImprove) }
                    }
                }
                // The repeat button needs both a plan id on the recap and a navigation callback;
                // if either is null, the button is not drawn.
                recap.planIdStr?.let { planId ->
                    onNavigateRepeat?.let { nav ->
                        SpectacularButton("Repeat This Plan", { nav(planId) }, modifier = Modifier.fillMaxWidth(), secondary = false)
                    }
                }
            }
        }
    }
}
