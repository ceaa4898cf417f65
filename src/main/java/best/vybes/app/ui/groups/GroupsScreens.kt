/*
 * Three Compose screens list the user's groups, create a group and show one group's detail. Each
 * screen reads one state flow from a GroupsViewModel supplied by Hilt and sends every user action
 * back as a view-model call. Navigation is passed in as callbacks, so the screens never move
 * between destinations themselves. The list screen loads on entry and on pull-to-refresh. The
 * create screen watches createdGroupId to hand a new id to its caller. The detail screen loads by
 * groupId and shows members and plans, with add-member controls for owners.
 */
package best.vybes.app.ui.groups

import androidx.compose.foundation.clickable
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
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import best.vybes.app.ui.components.FeatureTitle
import best.vybes.app.ui.components.FlashMessage
import best.vybes.app.ui.components.GlassCard
import best.vybes.app.ui.components.LoadingBox
import best.vybes.app.ui.components.PillBadge
import best.vybes.app.ui.components.SectionHeader
import best.vybes.app.ui.components.SpectacularButton

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GroupsListScreen(
    onNavigateCreate: () -> Unit,
    onNavigateGroup: (String) -> Unit,
    viewModel: GroupsViewModel = hiltViewModel()
) {
    // The delegated value recomposes the screen on every new state emitted by the view model.
    val state by viewModel.state.collectAsState()

    // The Unit key runs this once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { viewModel.loadGroups() }

    // The refresh indicator follows state.isLoading, so it shows for a load started by the effect
    // as well as by a pull.
    PullToRefreshBox(
        isRefreshing = state.isLoading,
        onRefresh = { viewModel.loadGroups() },
        modifier = Modifier.fillMaxSize()
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
            contentPadding = PaddingValues(vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            item {
                FeatureTitle(text = "What are Groups?")
            }
            item {
                SectionHeader(
                    title = "Your groups",
                    action = {
                        SpectacularButton(text = "Create", onClick = onNavigateCreate, enabled = true)
                    }
                )
            }

            // The branches are checked in order, so loading wins over an error and an error wins
            // over an empty list; isLoading true with a leftover error shows three placeholder
            // boxes.
            if (state.isLoading) {
                items(3) {
                    LoadingBox(modifier = Modifier.fillMaxWidth().height(96.dp))
                }
            } else if (state.error != null) {
                item {
                    // The elvis is needed because a delegated state does not smart-cast after the
                    // null check. A no-op dismiss leaves the message until the state changes.
                    FlashMessage(message = state.error ?: "", type = "error", onDismiss = {})
                }
            } else if (state.groups.isEmpty()) {
                item {
                    GlassCard {
                        Text("No groups yet.", color = MaterialTheme.colorScheme.onSurfaceVariant)
                        SpectacularButton(text = "Create a Group", onClick = onNavigateCreate)
                    }
                }
            } else {
                // Keying by id keeps each card's identity across reloads; LazyColumn rejects
                // duplicate keys, so ids must be unique within the list.
                items(state.groups, key = { it.id }) { group ->
                    GlassCard(modifier = Modifier.fillMaxWidth().clickable { onNavigateGroup(group.id) }) {
                        Text(group.name, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
                        group.description?.let { desc ->
                            Text(desc, color = MaterialTheme.colorScheme.onSurfaceVariant)
                        }
                        Text("${group.memberCount} members", style = MaterialTheme.typography.labelSmall)
                    }
                }
            }
        }
    }
}

@Composable
fun CreateGroupScreen(
    onGroupCreated: (String) -> Unit,
    viewModel: GroupsViewModel = hiltViewModel()
) {
    val state by viewModel.state.collectAsState()

    // Keyed on createdGroupId, this restarts only when the id changes, so each new non-null id is
    // handed to onGroupCreated once while the screen stays composed.
    LaunchedEffect(state.createdGroupId) {
        state.createdGroupId?.let { onGroupCreated(it) }
    }

    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        SectionHeader(title = "Create a Group")

        if (state.error != null) {
            // Unlike the list screen, dismissing here clears the error in the view model.
            FlashMessage(message = state.error!!, type = "error", onDismiss = { viewModel.clearError() })
        }

        GlassCard {
            OutlinedTextField(
                value = state.groupName,
                onValueChange = viewModel::setGroupName,
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Group name") },
                placeholder = { Text("e.g. Friday crew") },
                singleLine = true
            )
            Spacer(Modifier.height(12.dp))
            OutlinedTextField(
                value = state.groupDescription,
                onValueChange = viewModel::setGroupDescription,
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Description") },
                placeholder = { Text("What is this group about?") },
                maxLines = 4,
                minLines = 2
            )
            Spacer(Modifier.height(16.dp))
            SpectacularButton(
                text = "Create Group",
                onClick = { viewModel.createGroup() },
                enabled = !state.isLoading,
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}

@Composable
fun GroupDetailScreen(
    groupId: String,
    onNavigatePlan: (String) -> Unit,
    onNavigateCreatePlan: (String) -> Unit,
    viewModel: GroupsViewModel = hiltViewModel()
) {
    val state by viewModel.state.collectAsState()

    // Keyed on groupId, the detail reloads whenever a different group is shown.
    LaunchedEffect(groupId) { viewModel.loadGroupDetail(groupId) }

    val detail = state.groupDetail

    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Loading and error states leave the screen early, inside the scrolling column
        if (state.isLoading || (state.error == null && detail == null)) {
            // This also covers the first frame before loading starts: isLoading false, error null
            // and detail null still show the loader.
            LoadingBox(modifier = Modifier.height(200.dp))
            // Column is inline, so this return leaves GroupDetailScreen itself and nothing below
            // is composed.
            return
        }

        // An error is shown in place of the content only when there is no detail; with a detail
        // already loaded, the screen keeps showing it.
        if (state.error != null && detail == null) {
            FlashMessage(message = state.error!!, type = "error", onDismiss = {})
            return
        }

        // Both checks above have already ruled out a null detail; this line lets the compiler
        // treat detail as non-null from here on.
        if (detail == null) return

        // The flash value is destructured into message and type, and dismissing it clears it in
        // the view model.
        state.flash?.let { (msg, type) ->
            FlashMessage(message = msg, type = type, onDismiss = { viewModel.clearFlash() })
        }

        GlassCard {
            Text(detail.name, style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold)
            detail.description?.let { desc ->
                Text(desc, color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
            // The count prefers the size of the members list when present; with three members
            // listed and memberCount 5 it reads "3 members".
            Text(
                "${detail.members?.size ?: detail.memberCount} members",
                style = MaterialTheme.typography.labelSmall
            )
        }

        GlassCard {
            FeatureTitle(text = "Members")
            // A null members list renders no rows; every row, including the last, is followed by a
            // divider.
            detail.members?.forEach { member ->
                Row(
                    modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    Text(member.displayName ?: "Unknown")
                    Text(member.role ?: "member", style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
                }
                HorizontalDivider()
            }
            // isOwner is nullable, and only an explicit true shows the add-member controls; null
            // counts as not owner.
            if (detail.isOwner == true) {
                Spacer(Modifier.height(12.dp))
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    OutlinedTextField(
                        value = state.addMemberEmail,
                        onValueChange = viewModel::setAddMemberEmail,
                        modifier = Modifier.weight(1f),
                        label = { Text("Member email") },
                        singleLine = true
                    )
                    // The email is not passed here; addMember reads it from the view model state
                    // set by the field above.
                    SpectacularButton(text = "Add", onClick = { viewModel.addMember(groupId) })
                }
            }
        }

        GlassCard {
            FeatureTitle(text = "Group Plans")
            SpectacularButton(
                text = "+ Create Group Plan",
                onClick = { onNavigateCreatePlan(groupId) },
                modifier = Modifier.fillMaxWidth()
            )
            Spacer(Modifier.height(12.dp))
            // The isNullOrEmpty contract smart-casts plans to non-null in the else branch, so
            // forEach needs no null check.
            if (detail.plans.isNullOrEmpty()) {
                Text("No plans yet for this group.", color = MaterialTheme.colorScheme.onSurfaceVariant)
            } else {
                detail.plans.forEach { plan ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 6.dp)
                            .clickable { onNavigatePlan(plan.id) },
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        // The weight gives the title the spare width, keeping the badge at the
                        // right edge.
                        Text(plan.title, modifier = Modifier.weight(1f).padding(end = 8.dp))
                        // The label swaps underscores for spaces and capitalises the first letter
                        // ("in_progress" becomes "In progress"), while state keeps the raw
                        // state string.
                        PillBadge(text = plan.state.replace("_", " ").replaceFirstChar { it.uppercase() }, state = plan.state)
                    }
                    HorizontalDivider()
                }
            }
        }
    }
}
