/*
 * Builds the cards of the account screen. Each one is a GlassCard bound to AccountViewModel
 * setters and reading a single AccountState. The profile, email and payment-key cards all call the
 * same saveProfile rather than separate saves. Every action button is disabled while state.loading
 * is set. Password visibility is not kept here: the caller owns both flags and gets changes back
 * through callbacks.
 */
package best.vybes.app.ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import best.vybes.app.R
import best.vybes.app.theme.VybesColors
import best.vybes.app.ui.components.FeatureTitle
import best.vybes.app.ui.components.GlassCard
import best.vybes.app.ui.components.SpectacularButton

/**
 * Stored values use underscores, and Toggles shows them with spaces, so "gluten_free" reads
 * "gluten free".
 */
private val dietaryOptions = listOf("vegetarian", "vegan", "gluten_free", "dairy_free", "nut_allergy", "halal", "kosher")
private val accessibilityOptions = listOf("wheelchair", "step_free", "hearing_loop", "quiet_space")

@Composable
private fun Field(label: String, value: String, onChange: (String) -> Unit, masked: Boolean = false) {
    // A masked field draws each character as a dot, but the real text is what reaches onChange and
    // state.
    OutlinedTextField(
        value, onChange, label = { Text(label) }, singleLine = true, modifier = Modifier.fillMaxWidth(),
        visualTransformation = if (masked) PasswordVisualTransformation() else VisualTransformation.None,
    )
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun Toggles(title: String, options: List<String>, chosen: List<String>, onToggle: (String) -> Unit) {
    // Emits a title and then a wrapping row of chips, and FlowRow moves chips to the next line
    // when they do not fit.
    Text(title, style = MaterialTheme.typography.labelLarge)
    FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // A chip is selected if its item is in chosen. Whether a tap adds or removes the item is
        // left to onToggle.
        options.forEach { item ->
            FilterChip(selected = item in chosen, onClick = { onToggle(item) }, label = { Text(item.replace("_", " ")) })
        }
    }
}

/** Name and preferences, saved together with the rest of the profile. */
@Composable
internal fun ProfileSection(viewModel: AccountViewModel, vybes: VybesColors, state: AccountState) {
    GlassCard(Modifier.fillMaxWidth()) {
        FeatureTitle("Profile")
        Field(stringResource(R.string.label_name), state.displayName, viewModel::setDisplayName)
        Field("Time zone", state.timezone, viewModel::setTimezone)
        Field("Notifications (email, push, none)", state.notificationPref, viewModel::setNotificationPref)
        Field("Budget comfort (low, medium, high)", state.budgetComfort, viewModel::setBudgetComfort)
        Spacer(Modifier.height(8.dp))
        // Each chip passes the raw option, such as "step_free", to the view model.
        Toggles("Dietary needs", dietaryOptions, state.dietary, viewModel::toggleDietary)
        Toggles("Accessibility", accessibilityOptions, state.accessibility, viewModel::toggleAccessibility)
        Spacer(Modifier.height(8.dp))
        SpectacularButton("Save Profile", { viewModel.saveProfile() }, Modifier.fillMaxWidth(), enabled = !state.loading)
    }
}

@Composable
internal fun EmailSection(viewModel: AccountViewModel, vybes: VybesColors, state: AccountState) {
    GlassCard(Modifier.fillMaxWidth()) {
        FeatureTitle(stringResource(R.string.label_email))
        Field(stringResource(R.string.label_email), state.email, viewModel::setEmail)
        Spacer(Modifier.height(8.dp))
        // Calls saveProfile like the profile card does, so the email is saved along with the other
        // profile fields.
        SpectacularButton("Update Email", { viewModel.saveProfile() }, Modifier.fillMaxWidth(), secondary = true, enabled = !state.loading)
    }
}

/** An organizer's payment keys; the secret key is masked like a password and never shown back. */
@Composable
internal fun PasswordSection(viewModel: AccountViewModel, vybes: VybesColors, state: AccountState) {
    GlassCard(Modifier.fillMaxWidth()) {
        FeatureTitle("Payment Keys")
        Text("Used to collect payment for paid plans.", color = vybes.muted, style = MaterialTheme.typography.bodySmall)
        Field("Publishable key", state.stripePublishableKey, viewModel::setStripePublishableKey)
        Field("Secret key", state.stripeSecretKey, viewModel::setStripeSecretKey, masked = true)
        Spacer(Modifier.height(8.dp))
        // Also saves through saveProfile, together with the profile fields.
        SpectacularButton("Save Keys", { viewModel.saveProfile() }, Modifier.fillMaxWidth(), secondary = true, enabled = !state.loading)
    }
}

/** Who is signed in; signing out is in Settings. */
@Composable
internal fun SignOutSection(viewModel: AccountViewModel, state: AccountState) {
    GlassCard(Modifier.fillMaxWidth()) {
        FeatureTitle("Session")
        // When no user is loaded, the name and email both fall back to empty strings.
        Text("Signed in as ${state.user?.displayName ?: ""} (${state.user?.email ?: ""}). Log out from Settings.")
    }
}

@Composable
internal fun ChangePasswordSection(
    viewModel: AccountViewModel,
    vybes: VybesColors,
    state: AccountState,
    currentPwVisible: Boolean,
    newPwVisible: Boolean,
    onCurrentPwVisibleChange: (Boolean) -> Unit,
    onNewPwVisibleChange: (Boolean) -> Unit,
) {
    GlassCard(Modifier.fillMaxWidth()) {
        FeatureTitle("Change Password")
        // Each entry pairs a label with a (value, setter) pair and a (visible, toggle) pair. One
        // loop builds both fields this way, and each keeps its own visibility.
        listOf(
            Triple(stringResource(R.string.label_password), state.currentPassword to viewModel::setCurrentPassword, currentPwVisible to onCurrentPwVisibleChange),
            Triple(stringResource(R.string.label_new_password), state.newPassword to viewModel::setNewPassword, newPwVisible to onNewPwVisibleChange),
        ).forEach { (label, field, visibility) ->
            val (visible, onVisibleChange) = visibility
            // The text is shown plainly only while its own flag is true, and masked otherwise.
            OutlinedTextField(
                field.first, field.second, label = { Text(label) }, singleLine = true, modifier = Modifier.fillMaxWidth(),
                visualTransformation = if (visible) VisualTransformation.None else PasswordVisualTransformation(),
                trailingIcon = {
                    IconButton(onClick = { onVisibleChange(!visible) }) {
                        // The icon shows what a tap will do: the crossed-out eye while the text is
                        // visible, with a matching content description.
                        Icon(if (visible) Icons.Default.VisibilityOff else Icons.Default.Visibility, if (visible) "Hide" else "Show")
                    }
                },
            )
        }
        Spacer(Modifier.height(8.dp))
        // Both fields need some non-whitespace text, so a password made only of spaces cannot be
        // submitted.
        SpectacularButton(
            "Change Password", { viewModel.changePassword() }, Modifier.fillMaxWidth(),
            enabled = !state.loading && state.currentPassword.isNotBlank() && state.newPassword.isNotBlank(),
        )
    }
}
