/*
 * Renders the plan-creation form as a column of nine text fields, each showing one string property
 * of the current CreatePlanState and passing every edit to the matching setter on
 * CreatePlanViewModel. The composable keeps no text of its own: each field displays state.value,
 * so typed characters appear only once the view model publishes an updated state.
 */
package best.vybes.app.ui.plans

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Taking the State holder rather than a plain CreatePlanState means state.value is read inside
 * this composable, so a change to it recomposes this form.
 */
@Composable
fun AnimatedVisibilityScope.CreatePlanFormScreenContent(
    model: CreatePlanViewModel,
    state: State<CreatePlanState>,
) {
    // There are 12dp above the first field and 8dp between each pair of fields, and every field
    // fills the column's width.
    Column {
        Spacer(Modifier.height(12.dp))
        // Only the vibe field has a placeholder, which shows while its value is empty.
        OutlinedTextField(
            value = state.value.vibe,
            onValueChange = model::setVibe,
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Vibe") },
            placeholder = { Text("Describe the vibe") },
            singleLine = true,
        )
        Spacer(Modifier.height(8.dp))
        OutlinedTextField(
            value = state.value.whatToBring,
            onValueChange = model::setWhatToBring,
            modifier = Modifier.fillMaxWidth(),
            label = { Text("What to bring") },
            singleLine = true,
        )
        Spacer(Modifier.height(8.dp))
        OutlinedTextField(
            value = state.value.parkingTransit,
            onValueChange = model::setParkingTransit,
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Parking / transit") },
            singleLine = true,
        )
        Spacer(Modifier.height(8.dp))
        OutlinedTextField(
            value = state.value.meetingPoint,
            onValueChange = model::setMeetingPoint,
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Meeting point") },
            singleLine = true,
        )
        Spacer(Modifier.height(8.dp))
        OutlinedTextField(
            value = state.value.accessibility,
            onValueChange = model::setAccessibility,
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Accessibility") },
            singleLine = true,
        )
        // Unlike the other fields, this one does not set singleLine, so the return key can add
        // line breaks, and text longer than three lines scrolls inside the field.
        Spacer(Modifier.height(8.dp))
        // Multi-line field: between 2 and 3 visible lines
        OutlinedTextField(
            value = state.value.hostExpectations,
            onValueChange = model::setHostExpectations,
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Host expectations") },
            maxLines = 3,
            minLines = 2,
        )
        Spacer(Modifier.height(8.dp))
        OutlinedTextField(
            value = state.value.cancellationNote,
            onValueChange = model::setCancellationNote,
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Cancellation note") },
            singleLine = true,
        )
        Spacer(Modifier.height(8.dp))
        OutlinedTextField(
            value = state.value.equipment,
            onValueChange = model::setEquipment,
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Equipment") },
            singleLine = true,
        )
        Spacer(Modifier.height(8.dp))
        // Here, as on every field except host expectations, singleLine keeps the field one line
        // tall and makes the keyboard's return key an action key rather than a newline.
        OutlinedTextField(
            value = state.value.weatherSensitivity,
            onValueChange = model::setWeatherSensitivity,
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Weather sensitivity") },
            singleLine = true,
        )
    }
}
