/*
 * Two composables drive a VenuesViewModel from its state flow. The list screen asks for venues on
 * entry and shows an error, a loading box, an empty state or the venue cards. The add screen binds
 * one text field per venue field to the view model's setters and calls onBack once state.isCreated
 * turns true. Neither screen holds data of its own, and every value shown comes from
 * viewModel.state.
 */
package best.vybes.app.ui.venues

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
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
import best.vybes.app.ui.components.EmptyState
import best.vybes.app.ui.components.FlashMessage
import best.vybes.app.ui.components.GlassCard
import best.vybes.app.ui.components.LoadingBox
import best.vybes.app.ui.components.SectionHeader
import best.vybes.app.ui.components.SpectacularButton

/**
 * Shows the header and add button, then an optional error banner, then exactly one of the loading
 * box, the empty state or the venue cards.
 */
@Composable
fun VenuesListScreen(
    onAddVenue: () -> Unit,
    viewModel: VenuesViewModel = hiltViewModel(),
) {
    // Each new state emitted by the view model recomposes this screen.
    val state by viewModel.state.collectAsState()
    // Keyed on Unit, so loadVenues runs once each time the screen enters composition and not on
    // every recomposition.
    LaunchedEffect(Unit) { viewModel.loadVenues() }
    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
        contentPadding = PaddingValues(vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        item {
            // The add button sits in the header's trailing slot and only calls onAddVenue.
            SectionHeader(stringResource(R.string.venues_title)) {
                SpectacularButton(stringResource(R.string.venues_add), onAddVenue)
            }
        }
        // The banner is added on top of whichever branch below is chosen, and dismissing it calls
        // clearError.
        state.error?.let { item { FlashMessage(it, "error", viewModel::clearError) } }
        when {
            // Loading is checked first, so while isLoading is true even a non-empty venue list is
            // hidden behind the loading box.
            state.isLoading -> item { LoadingBox(Modifier.padding(24.dp)) }
            // Reached only when not loading. Each venue card below is keyed by venue.id, so ids
            // must be unique.
            state.venues.isEmpty() -> item { EmptyState("📍", stringResource(R.string.venues_empty), "Add the places you like to gather.") }
            else -> items(state.venues, key = { it.id }) { venue ->
                GlassCard(Modifier.fillMaxWidth()) {
                    Text(venue.name, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
                    // Only null fields are dropped. If all five are null the takeIf skips the
                    // line. For example, a null address with city "Austin" and category "Bar"
                    // gives "Austin · Bar".
                    listOfNotNull(venue.address, venue.city, venue.category, venue.costLevel, venue.indoorOutdoor)
                        .takeIf { it.isNotEmpty() }?.let { Text(it.joinToString(" · "), color = MaterialTheme.colorScheme.onSurfaceVariant) }
                    // The accessibility and notes lines appear only when those fields are
                    // non-null.
                    venue.accessibility?.let { Text("Accessibility: $it", style = MaterialTheme.typography.bodySmall) }
                    venue.notes?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
                }
            }
        }
    }
}

/** The new venue's form; once the server has it, back to the list. */
@Composable
fun AddVenueScreen(
    onBack: () -> Unit,
    viewModel: VenuesViewModel = hiltViewModel(),
) {
    // The form reads every field value from the view model's state.
    val state by viewModel.state.collectAsState()
    // Runs again whenever isCreated changes. Clearing the flag before onBack keeps it from staying
    // true in the view model's state, where it would trigger onBack again the next time this
    // effect runs.
    LaunchedEffect(state.isCreated) {
        if (state.isCreated) { viewModel.clearCreated(); onBack() }
    }
    // A plain scrolling column suits a form with a fixed set of fields.
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        SectionHeader(stringResource(R.string.venues_add))
        // A failed create leaves the form as it is and shows the server's message above it.
        state.error?.let { FlashMessage(it, "error", viewModel::clearError) }
        GlassCard(Modifier.fillMaxWidth()) {
            // Each triple holds a label, the current value and a setter. The fields are
            // controlled, so typed text appears only after the setter updates state and the state
            // flows back here.
            listOf(
                Triple("Name", state.name, viewModel::setName),
                Triple("Address", state.address, viewModel::setAddress),
                Triple("City", state.city, viewModel::setCity),
                Triple("Category", state.category, viewModel::setCategory),
                Triple("Cost level", state.costLevel, viewModel::setCostLevel),
                Triple("Indoor / outdoor", state.indoorOutdoor, viewModel::setIndoorOutdoor),
                Triple("Accessibility", state.accessibilityNotes, viewModel::setAccessibilityNotes),
                Triple("Notes", state.notes, viewModel::setNotes),
            ).forEach { (label, value, onChange) ->
                OutlinedTextField(value, onChange, Modifier.fillMaxWidth(), label = { Text(label) }, singleLine = true)
            }
            // The button is disabled whenever state.isLoading is true. Whatever createVenue sends
            // is taken from the view model's own state, not from this call.
            SpectacularButton(
                stringResource(R.string.venues_add), { viewModel.createVenue() }, Modifier.fillMaxWidth().padding(top = 12.dp),
                enabled = !state.isLoading,
            )
        }
    }
}
