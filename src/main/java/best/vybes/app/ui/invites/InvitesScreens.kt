/*
 * Two Compose screens share one InvitesViewModel state flow: one lists plans the user has been
 * invited to and lets them accept or decline, and the other lets an organizer email invites for a
 * plan and copy per-guest links. Each screen collects the state, starts a load from a
 * LaunchedEffect and sends user actions back to the view model, which updates that same state.
 * Declining takes two steps: requestDecline sets confirmDeclinePlanId, which shows a dialog whose
 * buttons call confirmDecline or cancelDecline. The flash is a pair of message and type string,
 * and the screens read its type to choose what to render.
 */
package best.vybes.app.ui.invites

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import best.vybes.app.data.model.Plan
import best.vybes.app.ui.components.EmptyState
import best.vybes.app.ui.components.FeatureTitle
import best.vybes.app.ui.components.FlashMessage
import best.vybes.app.ui.components.GlassCard
import best.vybes.app.ui.components.PillBadge
import best.vybes.app.ui.components.SectionHeader
import best.vybes.app.ui.components.SpectacularButton
import best.vybes.app.ui.plans.PlanSummaryCard

// ═══════════════════════════════════════════
// MY INVITES SCREEN
// ═══════════════════════════════════════════

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MyInvitesScreen(
    onNavigatePlan: (String) -> Unit,
    viewModel: InvitesViewModel = hiltViewModel()
) {
    // collectAsState recomposes the screen on every new state the view model emits.
    val state by viewModel.state.collectAsState()

    // Keyed on Unit, so it loads once when the screen enters composition and not on recomposition;
    // later reloads come only from pull-to-refresh.
    LaunchedEffect(Unit) { viewModel.loadMyInvites() }

    // Confirm-decline dialog, shown while a decline is pending confirmation.
    state.confirmDeclinePlanId?.let { planId ->
        val target = state.invitedPlans.firstOrNull { it.id == planId }
        // If the pending id is not in invitedPlans, the dialog still appears, with generic
        // wording, for as long as confirmDeclinePlanId is non-null.
        val title = target?.title ?: "this plan"
        // Dismissing by tapping outside calls cancelDecline, just as the Cancel button does.
        AlertDialog(
            onDismissRequest = { viewModel.cancelDecline() },
            title = { Text("Decline this invite?") },
            text = { Text("Decline the invite to \"$title\"? The organizer will see that you can't make it.") },
            confirmButton = {
                TextButton(onClick = { viewModel.confirmDecline() }) { Text("Decline") }
            },
            dismissButton = {
                TextButton(onClick = { viewModel.cancelDecline() }) { Text("Cancel") }
            }
        )
    }

    // isRefreshing is bound to isLoading, so the indicator clears when the view model finishes
    // loading, and onRefresh reruns the same load.
    PullToRefreshBox(
        isRefreshing = state.isLoading,
        onRefresh = { viewModel.loadMyInvites() },
        modifier = Modifier.fillMaxSize()
    ) {
    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
        contentPadding = PaddingValues(vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        item {
            SectionHeader(
                title = "My Invites",
                subtitle = "New plans you've been invited to"
            )
        }

        // Only a "success" flash becomes a banner here; an "error" flash is handled below by
        // replacing the list.
        state.flash?.let { (msg, type) ->
            if (type == "success") {
                item {
                    Box(Modifier.padding(bottom = 4.dp)) {
                        FlashMessage(msg, type, onDismiss = { viewModel.clearFlash() })
                    }
                }
            }
        }

        // Render skeletons while loading.
        if (state.isLoading) {
            // Three placeholder cards, whatever the real count; loading is checked first, so it
            // overrides the error and empty states.
            items(3) {
                best.vybes.app.ui.components.ShimmerPlanCard()
            }
        } else if (state.flash?.second == "error") {
            // Error is checked before emptiness so a failed load is not shown as "No pending
            // invites"; the flash message text itself is not displayed in this branch.
            item {
                EmptyState(
                    icon = "⚠️",
                    title = "Couldn't load invites",
                    subtitle = "Pull to refresh and try again."
                )
            }
        } else if (state.invitedPlans.isEmpty()) {
            item {
                EmptyState(
                    icon = "📭",
                    title = "No pending invites",
                    subtitle = "When organizers reach out, the plans will show up here."
                )
            }
        } else {
            // Keying by plan id keeps each row's state with its plan when entries are removed, and
            // LazyColumn requires these ids to be unique.
            items(state.invitedPlans, key = { it.id }) { plan ->
                InvitedPlanCard(
                    plan = plan,
                    onNavigate = { onNavigatePlan(plan.id) },
                    onAccept = { viewModel.acceptPlan(plan.id) },
                    onDecline = { viewModel.requestDecline(plan.id) }
                )
            }
        }
    }
    }
}

// ═══════════════════════════════════════════
// MANAGE INVITES SCREEN
// ═══════════════════════════════════════════

@Composable
fun ManageInvitesScreen(
    planId: String,
    viewModel: InvitesViewModel = hiltViewModel()
) {
    val state by viewModel.state.collectAsState()

    // Keyed on planId, so the invites reload whenever the screen is shown for a different plan.
    LaunchedEffect(planId) { viewModel.loadPlanInvites(planId) }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Header
        SectionHeader(
            title = "Invite Guests",
            subtitle = state.planTitle ?: "",
        )

        // Flash
        state.flash?.let { (msg, type) ->
            FlashMessage(message = msg, type = type, onDismiss = { viewModel.clearFlash() })
        }

        // Plan link card: public plans share the plan link, invite-only
        // plans rely on the per-guest invite links below.
        GlassCard {
            // Any visibility value other than exactly "public" falls into the invite-only branch.
            if (state.planVisibility == "public") {
                FeatureTitle(text = "Share Link")
                Text(
                    text = "Anyone with the plan link can view and RSVP.",
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            } else {
                FeatureTitle(text = "Invite Links")
                Text(
                    text = "This plan is invite-only. Use the individual invite links below to share with guests.",
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
        }

        // Email invites
        GlassCard {
            FeatureTitle(text = "Invite by Email")
            // The field shows state.emailsText, so typed text appears only after updateEmails
            // stores it in the view model state.
            OutlinedTextField(
                value = state.emailsText,
                onValueChange = viewModel::updateEmails,
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Email(s), comma-separated") },
                maxLines = 6,
                minLines = 3,
            )
            Spacer(Modifier.height(12.dp))
            // Uses the screen's planId parameter, not a field read from state.
            SpectacularButton(
                text = "Send Invites",
                onClick = { viewModel.sendInvites(planId) },
                modifier = Modifier.fillMaxWidth(),
            )
        }

        // Existing invites
        if (state.invites.isNotEmpty()) {
            GlassCard {
                // The count is the size of the loaded invites list.
                FeatureTitle(text = "Sent Invites (${state.invites.size})")
                state.invites.forEach { inv ->
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The label falls back from display to invitedEmail to "Unknown".
                        Text(text = inv.display ?: inv.invitedEmail ?: "Unknown")
                        // A missing status is shown as "pending" for both the label and the badge
                        // style.
                        PillBadge(
                            text = inv.status ?: "pending",
                            state = inv.status ?: "pending"
                        )
                    }

                    // The copy button appears only for invites that carry a token; the link is
                    // built from that invite's planId and token.
                    inv.token?.let { token ->
                        val context = LocalContext.current
                        TextButton(onClick = {
                            val clip = ClipData.newPlainText("Invite Link", "https://app.example/plans/${inv.planId}/guest/$token")
                            (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(clip)
                        }) {
                            Text("📋 Copy Link")
                        }
                    }

                    // A divider follows every invite, including the last one.
                    HorizontalDivider()
                }
            }
        }
    }
}

/**
 * Fills PlanSummaryCard's content slot with an optional "From" line and two buttons; Decline only
 * calls onDecline, which on My Invites requests the confirmation dialog rather than declining at
 * once.
 */
@Composable
private fun InvitedPlanCard(plan: Plan, onNavigate: () -> Unit, onAccept: () -> Unit, onDecline: () -> Unit) {
    PlanSummaryCard(plan, onNavigate) {
        plan.creatorName?.let { Text("From $it", style = MaterialTheme.typography.bodySmall) }
        Row(Modifier.padding(top = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Both buttons take weight 1f, so they split the row width equally.
            SpectacularButton("Accept", onAccept, Modifier.weight(1f))
            SpectacularButton("Decline", onDecline, Modifier.weight(1f), secondary = true)
        }
    }
}
