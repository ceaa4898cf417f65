/*
 * Renders the account settings screen as one scrolling column driven by the view model's state
 * flow, and calls onLogout once that state reports the account deleted. Each section composable
 * gets the view model and the current state. The screen itself holds UI-only flags: password
 * visibility, whether the danger zone is expanded, and whether the delete confirmation dialog is
 * shown. The dialog is drawn outside the list and calls deleteAccount only on confirm; the outcome
 * comes back through state.accountDeleted.
 */
package best.vybes.app.ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import best.vybes.app.theme.LocalVybesColors
import best.vybes.app.ui.components.FlashMessage
import best.vybes.app.ui.components.LoadingBox
import best.vybes.app.ui.components.SectionHeader

@Composable
fun AccountScreen(
    viewModel: AccountViewModel,
    onLogout: () -> Unit,
) {
    // The State holder is kept, not just its value, so DangerZoneItem can read the latest state
    // itself rather than a snapshot.
    val accountState = viewModel.state.collectAsState()
    val state by accountState

    // Keyed on the flag, so the effect reruns only when it changes; a false value does nothing,
    // and turning true triggers onLogout once.
    LaunchedEffect(state.accountDeleted) {
        if (state.accountDeleted) onLogout()
    }

    // Holder is passed to DangerZoneItem so it can open the dialog drawn below, while the
    // delegated var reads and closes it here.
    val deleteDialogState = remember { mutableStateOf(false) }
    var showDeleteDialog by deleteDialogState

    // Password visibility toggles
    var currentPwVisible by remember { mutableStateOf(false) }
    var newPwVisible     by remember { mutableStateOf(false) }
    val deletePwVisibleState = remember { mutableStateOf(false) }

    val dangerExpandedState = remember { mutableStateOf(false) }

    val vybes = LocalVybesColors.current

    LazyColumn(
        modifier            = Modifier.fillMaxSize().padding(horizontal = 16.dp),
        contentPadding      = PaddingValues(vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        item { SectionHeader("Account", "Your profile, preferences and password.") }

        // flash destructures into a kind and a message; clearFlash on the view model removes this
        // item when the next state arrives.
        state.flash?.let { (kind, msg) ->
            item { FlashMessage(msg, kind) { viewModel.clearFlash() } }
        }

        // The spinner replaces the sections only on first load; once a user is present, later
        // reloads keep the sections visible. The labelled return stops the list builder so nothing
        // after it is added.
        if (state.loading && state.user == null) {
            item { LoadingBox() }
            return@LazyColumn
        }

        item { ProfileSection(viewModel, vybes, state) }
        item { EmailSection(viewModel, vybes, state) }

        item { PasswordSection(viewModel, vybes, state) }
        item { SignOutSection(viewModel, state) }

        // Visibility flags live at screen scope, so they keep their values when this item scrolls
        // away and its own remembered state is disposed.
        item {
            ChangePasswordSection(
                viewModel,
                vybes,
                state,
                currentPwVisible,
                newPwVisible,
                onCurrentPwVisibleChange = { currentPwVisible = it },
                onNewPwVisibleChange     = { newPwVisible = it },
            )
        }

        item {
            DangerZoneItem(vybes, dangerExpandedState, viewModel, accountState, deletePwVisibleState, deleteDialogState)
        }
    }

    if (showDeleteDialog) {
        AlertDialog(
            onDismissRequest = { showDeleteDialog = false },
            title            = { Text("Delete account?") },
            text             = { Text("Your account and all its data will be deleted. This cannot be undone.") },
            confirmButton    = {
                TextButton(
                    onClick = { showDeleteDialog = false; viewModel.deleteAccount() },
                    colors  = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colorScheme.error),
                ) { Text("Delete") }
            },
            dismissButton = {
                TextButton(onClick = { showDeleteDialog = false }) { Text("Cancel") }
            },
        )
    }
}
