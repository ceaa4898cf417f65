/*
 * Renders the delete-account part of the account settings as a composable on an animated
 * visibility scope: a warning, a password field and an error-coloured button. The typed password
 * goes to the view model through setDeletePassword and comes back through state, so the field
 * always shows what the state holds. Password visibility and the confirmation dialog flag are
 * MutableState objects owned by the caller. The button only sets showDeleteDialog to true and
 * leaves the actual deletion to whatever reacts to that flag.
 */
package best.vybes.app.ui.settings

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp

/**
 * Reading state and deletePwVisible here makes this recompose when they change. Writes to
 * deletePwVisible and showDeleteDialog flip values that the caller also sees.
 */
@Composable
fun AnimatedVisibilityScope.DeleteAccountContent(
    viewModel: AccountViewModel,
    state: State<AccountState>,
    deletePwVisible: MutableState<Boolean>,
    showDeleteDialog: MutableState<Boolean>
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(Modifier.height(12.dp))
        Text(
            "Permanently delete your account and all associated data. This action cannot be undone.",
            color = MaterialTheme.colorScheme.error,
            style = MaterialTheme.typography.bodySmall
        )
        Spacer(Modifier.height(12.dp))
        // Toggles whether the password is shown in clear text
        val deleteTrailing = @Composable {
            IconButton(onClick = { deletePwVisible.value = !deletePwVisible.value }) {
                Icon(
                    if (deletePwVisible.value) Icons.Default.VisibilityOff else Icons.Default.Visibility,
                    null
                )
            }
        }
        // When the password is visible the text is left as typed; otherwise each character is
        // masked, so "abc" shows as three dots.
        val deleteVt = if (deletePwVisible.value) VisualTransformation.None else PasswordVisualTransformation()
        // The field is controlled: a keystroke changes the text only once the view model updates
        // deletePassword in state.
        OutlinedTextField(
            value = state.value.deletePassword,
            onValueChange = { viewModel.setDeletePassword(it) },
            label = { Text("Password") },
            modifier = Modifier.fillMaxWidth(),
            trailingIcon = deleteTrailing,
            visualTransformation = deleteVt, 
            singleLine = true
        )

        Spacer(Modifier.height(12.dp))
        // The button is enabled only when nothing is loading and the password has a non-whitespace
        // character, so "   " keeps it disabled.
        Button(
            onClick = { showDeleteDialog.value = true },
            modifier = Modifier.fillMaxWidth(),
            enabled = !state.value.loading && state.value.deletePassword.isNotBlank(),
            colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.error,
                contentColor = MaterialTheme.colorScheme.onError),
        )
        {
            Text("Delete Account")
        }
    }
}
