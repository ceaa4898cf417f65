package best.vybes.app.ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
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

@Composable
fun AccountScreen(
    viewModel: AccountViewModel,
    onLogout: () -> Unit,
) {
    val state by viewModel.state.collectAsState()

    // Keyed on accountDeleted, so onLogout runs once each time the flag becomes true (or on entry
    // if it already is), not on every other state change.
    LaunchedEffect(state.accountDeleted) {
        if (state.accountDeleted) onLogout()
    }

    var showDeleteDialog by remember { mutableStateOf(false) }

    // Password visibility toggles
    var currentPwVisible by remember { mutableStateOf(false) }
    var newPwVisible     by remember { mutableStateOf(false) }
    var deletePwVisible  by remember { mutableStateOf(false) }

    var dangerExpanded by remember { mutableStateOf(false) }

    val vybes = LocalVybesColors.current

    LazyColumn(
        modifier            = Modifier.fillMaxSize().padding(horizontal = 16.dp),
        contentPadding      = PaddingValues(vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        item {  }

        // The flash sits before the early return, so it still shows during the first load.
        state.flash?.let { (msg, isError) ->
            item { FlashMessage(msg, isError, viewModel) }
        }

        // The sections are skipped only while loading with no user yet; a reload after the user is
        // known keeps them on screen.
        if (state.isLoading && state.user == null) {
            item {  }
            return@LazyColumn
        }

        item { ProfileSection(viewModel, vybes, state) }
        item { EmailSection(viewModel, vybes, state) }

        item { PasswordSection(viewModel, vybes, state) }
        item { SignOutSection(viewModel, state) }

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
            DangerZone(
                vybes          = vybes,
                expanded       = dangerExpanded,
                onExpandedChange = { dangerExpanded = it },
                viewModel      = viewModel,
                state          = state,
                deletePwVisible = deletePwVisible,
                onDeletePwVisibleChange = { deletePwVisible = it },
                onDeleteDialog = { showDeleteDialog = true },
            )
        }
    }

    if (showDeleteDialog) {
        AlertDialog(
            onDismissRequest = { showDeleteDialog = false },
            title            = {  },
            text             = {  },
            confirmButton    = {
                TextButton(
                    onClick = { showDeleteDialog = false; viewModel.deleteAccount() },
                    colors  = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colorScheme.error),
                ) {  }
            },
            dismissButton = {
                TextButton(onClick = { showDeleteDialog = false }) {  }
            },
        )
    }
}
