/*
 * Renders the create-plan form as a scrolling column of cards. Each field is bound to a setter on
 * CreatePlanViewModel, so the view model holds every form value and the screen only reads them
 * back. Templates are fetched for the category, and the main button submits with the category and
 * the optional group id. When the view model reports a created plan id, the screen hands it to
 * onPlanCreated. The extra-details panel gets the same collected state object, so both parts read
 * from one source.
 */
package best.vybes.app.ui.plans

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import best.vybes.app.R
import best.vybes.app.ui.components.FeatureTitle
import best.vybes.app.ui.components.FlashMessage
import best.vybes.app.ui.components.GlassCard
import best.vybes.app.ui.components.SectionHeader
import best.vybes.app.ui.components.SpectacularButton

@Composable
private fun FormField(label: String, value: String, onChange: (String) -> Unit, placeholder: String? = null) {
    // The field is single-line and full width. A null placeholder becomes a null slot rather than
    // an empty Text, which leaves the field with no placeholder at all.
    OutlinedTextField(
        value, onChange, Modifier.fillMaxWidth(), singleLine = true,
        label = { Text(label) }, placeholder = placeholder?.let { { Text(it) } },
    )
}

@Composable
private fun Choice(options: List<Pair<String, String>>, selected: String, onSelect: (String) -> Unit) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // The chip whose stored value equals selected is marked. Labels are only for display, so
        // setters get values such as "invite_only", not "Invite only".
        options.forEach { (value, label) -> FilterChip(selected == value, { onSelect(value) }, { Text(label) }) }
    }
}

/**
 * The create-plan form for one category (and, from a group, that group): the category's templates
 * pre-fill title, capacity and duration; time and venue options go to the vote; "More details"
 * opens CreatePlanFormScreenContent.
 */
@Composable
fun CreatePlanFormScreen(
    category: String,
    groupId: String?,
    onPlanCreated: (String) -> Unit,
    viewModel: CreatePlanViewModel = hiltViewModel(),
) {
    // The State object is kept next to the delegated value because CreatePlanFormScreenContent
    // takes the State itself, not a snapshot of it.
    val formState = viewModel.state.collectAsState()
    val state by formState
    // rememberSaveable keeps the panel open or closed across configuration changes such as
    // rotation.
    var showDetails by rememberSaveable { mutableStateOf(false) }
    // Runs again only when category changes, loading the templates for the new one.
    LaunchedEffect(category) { viewModel.loadTemplates(category) }
    // Keyed on the id, so the callback fires once when the id turns from null to a value, and
    // again only if a different id arrives.
    LaunchedEffect(state.createdPlanId) { state.createdPlanId?.let(onPlanCreated) }
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        SectionHeader(stringResource(R.string.plans_create), category.replaceFirstChar { it.uppercase() })
        state.error?.let { FlashMessage(it, "error", viewModel::clearError) }
        // The template card is left out entirely when the category has no templates.
        if (state.templates.isNotEmpty()) GlassCard(Modifier.fillMaxWidth()) {
            FeatureTitle("Templates")
            LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                items(state.templates) { t ->
                    FilterChip(state.selectedTemplateId == t.templateId, { viewModel.selectTemplate(t) }, { Text(t.name) })
                }
            }
        }
        GlassCard(Modifier.fillMaxWidth()) {
            FeatureTitle("Basics")
            FormField("Title", state.title, viewModel::setTitle)
            FormField("Description", state.description, viewModel::setDescription)
            FormField("Capacity", state.capacity, viewModel::setCapacity)
            FormField("Duration (minutes)", state.durationMin, viewModel::setDurationMin)
            FormField("Price (cents, blank for free)", state.priceCents, viewModel::setPriceCents)
            FormField("City", state.city, viewModel::setCity)
            Choice(listOf("invite_only" to "Invite only", "public" to "Public"), state.visibility, viewModel::setVisibility)
            Choice(listOf("one_off" to "One-off", "recurring" to "Recurring"), state.format, viewModel::setFormat)
            // The frequency choice appears only while the format is "recurring".
            if (state.format == "recurring") {
                Choice(listOf("weekly" to "Weekly", "biweekly" to "Every 2 weeks", "monthly" to "Monthly"), state.recurrenceFrequency, viewModel::setRecurrenceFrequency)
            }
        }
        GlassCard(Modifier.fillMaxWidth()) {
            FeatureTitle("Time Options")
            // Pairing each value with its setter lets one loop label the fields Time 1 to Time 3.
            // The placeholder shows the expected date-time form.
            listOf(
                state.timeOption1 to viewModel::setTimeOption1,
                state.timeOption2 to viewModel::setTimeOption2,
                state.timeOption3 to viewModel::setTimeOption3,
            ).forEachIndexed { i, (value, onChange) -> FormField("Time ${i + 1}", value, onChange, "2026-12-31T19:00") }
        }
        GlassCard(Modifier.fillMaxWidth()) {
            FeatureTitle("Venue Options")
            FormField("Venue", state.venueText, viewModel::setVenueText)
            listOf(
                state.venueOption1 to viewModel::setVenueOption1,
                state.venueOption2 to viewModel::setVenueOption2,
                state.venueOption3 to viewModel::setVenueOption3,
            ).forEachIndexed { i, (value, onChange) -> FormField("Venue option ${i + 1}", value, onChange) }
        }
        GlassCard(Modifier.fillMaxWidth()) {
            // The button label flips with the panel, which AnimatedVisibility expands and
            // collapses.
            TextButton(onClick = { showDetails = !showDetails }) { Text(if (showDetails) "Fewer details" else "More details") }
            AnimatedVisibility(visible = showDetails) { CreatePlanFormScreenContent(viewModel, formState) }
        }
        // Disabled while the view model reports submitting, so taps are ignored while a submission
        // is in flight.
        SpectacularButton(
            stringResource(R.string.plans_create), { viewModel.createPlan(category, groupId) }, Modifier.fillMaxWidth(),
            enabled = !state.submitting,
        )
    }
}
