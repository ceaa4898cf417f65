package best.vybes.app.ui.plans

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import best.vybes.app.ui.components.FeatureTitle
import best.vybes.app.ui.components.GlassCard
import best.vybes.app.ui.components.RsvpToggleGroup
import best.vybes.app.ui.components.SpectacularButton

// RSVP card: guest name (guests only), status toggle, note and submit button.
@Composable
private fun RsvpSection(
    title: String,
    isGuest: Boolean,
    guestName: String,
    onGuestNameChange: (String) -> Unit,
    rsvpStatus: String,
    onRsvpStatusChange: (String) -> Unit,
    rsvpNote: String,
    onRsvpNoteChange: (String) -> Unit,
    hasExisting: Boolean,
    onSubmit: () -> Unit
) {
    GlassCard {
        FeatureTitle(title)
        if (isGuest) {
            // Fields are controlled: the value comes from the caller, and edits show only once the
            // caller passes the new string back.
            OutlinedTextField(
                value = guestName,
                onValueChange = onGuestNameChange,
                label = { Text("Guest name") },
                placeholder = { Text("Your name") },
                singleLine = true,
                modifier = Modifier.fillMaxWidth()
            )
            // The spacer sits inside the guest branch so members get no empty gap above the toggle
            // group.
            Spacer(modifier = Modifier.height(12.dp))
        }
        RsvpToggleGroup(
            value = rsvpStatus,
            onValueChange = onRsvpStatusChange
        )
        Spacer(modifier = Modifier.height(12.dp))
        OutlinedTextField(
            value = rsvpNote,
            onValueChange = onRsvpNoteChange,
            label = { Text("Note (optional)") },
            placeholder = { Text("Add a note") },
            singleLine = true,
            modifier = Modifier.fillMaxWidth()
        )
        Spacer(modifier = Modifier.height(12.dp))
        // Only the label depends on hasExisting. The same onSubmit runs for a first reply and for
        // an update, so the caller decides which one it is.
        SpectacularButton(
            text = if (hasExisting) "Update" else "Respond",
            onClick = onSubmit,
            modifier = Modifier.fillMaxWidth()
        )
    }
}
