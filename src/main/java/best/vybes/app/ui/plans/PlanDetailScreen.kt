/*
 * Renders one plan's detail view from the view model's state flow. The plan is loaded once per
 * plan id, with an optional guest token, and shown as a stack of cards: details, responses,
 * quality notes, vote options, RSVP, day-of tools, organizer tools and updates. Which cards and
 * buttons appear depends on the plan's state string, its nullable isOrganizer flag and whether a
 * guest token was passed. Input goes back to the view model through setters and actions, and each
 * new state redraws the screen. A payment path runs beside this: when the state gains a client
 * secret, the payment sheet is shown and its result goes back to the view model.
 */
package best.vybes.app.ui.plans

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import best.vybes.app.theme.LocalVybesColors
import best.vybes.app.ui.components.FeatureTitle
import best.vybes.app.ui.components.FlashMessage
import best.vybes.app.ui.components.GlassCard
import best.vybes.app.ui.components.LoadingBox
import best.vybes.app.ui.components.PillBadge
import best.vybes.app.ui.components.RsvpToggleGroup
import best.vybes.app.ui.components.SpectacularButton
import best.vybes.app.ui.components.VoteOptionRow
import best.vybes.app.util.formatDateTime
import best.vybes.app.util.relativeTime
import com.stripe.android.PaymentConfiguration
import com.stripe.android.paymentsheet.PaymentSheet
import com.stripe.android.paymentsheet.PaymentSheetResult
import com.stripe.android.paymentsheet.rememberPaymentSheet

/**
 * A null guestToken selects the signed-in path. onNavigatePlans is handed to the view model's
 * cancel call, while the invite and recap callbacks receive this screen's planId.
 */
@Composable
fun PlanDetailScreen(
    planId: String,
    guestToken: String? = null,
    onNavigatePlans: () -> Unit,
    onNavigateInvites: (String) -> Unit,
    onNavigateRecap: (String) -> Unit,
    viewModel: PlanDetailViewModel = hiltViewModel(),
) {
    // Each emission of the view model's state flow recomposes the screen; everything below reads
    // from this snapshot.
    val state by viewModel.state.collectAsState()
    // Keyed on planId only, so the load runs again when the id changes but not when only
    // guestToken changes.
    LaunchedEffect(planId) { viewModel.loadPlan(planId, guestToken) }

    // Pay & RSVP: a client secret from create-payment-intent presents Stripe's payment sheet, and
    // its result completes, fails or drops the payment.
    val context = LocalContext.current
    // The callback reads viewModel.state.value when the sheet finishes rather than the captured
    // snapshot, so it sees the paymentId current at that moment; a missing id is passed as an
    // empty string.
    val paymentSheet = rememberPaymentSheet { result ->
        when (result) {
            is PaymentSheetResult.Completed -> viewModel.onPaymentSuccess(viewModel.state.value.paymentId ?: "")
            is PaymentSheetResult.Failed -> viewModel.onPaymentFailed()
            is PaymentSheetResult.Canceled -> viewModel.clearPayment()
        }
    }
    // Runs whenever clientSecret changes; a null secret returns early, so the sheet appears only
    // once a secret has been set.
    LaunchedEffect(state.clientSecret) {
        val secret = state.clientSecret ?: return@LaunchedEffect
        // Configuration is initialised right before presenting, using the publishable key carried
        // in the same state, or an empty string when the state has none.
        PaymentConfiguration.init(context, state.publishableKey ?: "")
        paymentSheet.presentWithPaymentIntent(secret, PaymentSheet.Configuration("Vybes"))
    }

    val plan = state.plan
    // remember keeps the flag across recompositions but not across activity recreation, so an open
    // dialog closes on a configuration change.
    var showCancelDialog by remember { mutableStateOf(false) }

    // Both buttons clear the flag first. On confirm, cancel receives onNavigatePlans, so
    // navigation back to the list is left to the view model.
    if (showCancelDialog) {
        AlertDialog(
            onDismissRequest = { showCancelDialog = false },
            confirmButton = {
                TextButton(onClick = { showCancelDialog = false; viewModel.cancel(onNavigatePlans) }) { Text("Yes, Cancel") }
            },
            dismissButton = {
                TextButton(onClick = { showCancelDialog = false }) { Text("Keep Plan") }
            },
            title = { Text("Cancel Plan") },
            text = { Text("Are you sure you want to cancel? All attendees will be notified. This cannot be undone.") },
        )
    }

    // Loading shows the spinner. When loading has finished and there is still no plan, only the
    // error flash (if any) is drawn. The early return lets everything below treat the local plan
    // as non-null.
    if (state.isLoading || plan == null) {
        if (state.isLoading) LoadingBox() else {
            Box(Modifier.fillMaxSize().padding(32.dp), Alignment.TopStart) {
                state.error?.let { FlashMessage(it, "error") { viewModel.clearError() } }
            }
        }
        return
    }

    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // flash is destructured as (message, type), and dismissing it calls clearFlash.
        state.flash?.let { (msg, type) -> FlashMessage(msg, type) { viewModel.clearFlash() } }

        val colors = LocalVybesColors.current

        // Hero section
        Box(modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(18.dp)).background(Brush.linearGradient(listOf(colors.primary.copy(0.1f), colors.surface), Offset.Zero, Offset(0f, Float.POSITIVE_INFINITY))).padding(20.dp)) {
            Column {
                Row(Modifier.fillMaxWidth(), Arrangement.SpaceBetween, Alignment.Top) {
                    Column(Modifier.weight(1f)) {
                        // Underscores become spaces and only the first character is uppercased, so
                        // "collecting_responses" reads "Collecting responses". The raw state is
                        // also passed to the badge.
                        PillBadge(plan.state.replace("_", " ").replaceFirstChar { it.uppercase() }, state = plan.state)
                        Spacer(Modifier.height(8.dp))
                        Text(plan.title, style = MaterialTheme.typography.headlineMedium, fontWeight = FontWeight.Bold)
                        Spacer(Modifier.height(4.dp))
                        Text("Organized by ${plan.creatorName ?: "Unknown"}", color = MaterialTheme.colorScheme.onSurfaceVariant)
                    }
                }
                // isOrganizer is nullable; comparing with true treats null the same as false here,
                // while the later checks use != true, so null counts as a non-organizer.
                if (plan.isOrganizer == true) {
                    Spacer(Modifier.height(12.dp))
                    HorizontalDivider(color = colors.border.copy(0.2f))
                    Spacer(Modifier.height(12.dp))
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // "draft" offers Publish and Cancel, "collecting_responses" and
                        // "confirmed" offer only Cancel Plan, and any other state leaves the row
                        // empty.
                        when (plan.state) {
                            "draft" -> {
                                SpectacularButton("Publish", onClick = { viewModel.publish() }, modifier = Modifier.weight(1f))
                                SpectacularButton("Cancel", secondary = true, onClick = { showCancelDialog = true }, modifier = Modifier.weight(1f))
                            }
                            else -> if (plan.state in listOf("collecting_responses", "confirmed")) {
                                SpectacularButton("Cancel Plan", secondary = true, onClick = { showCancelDialog = true }, modifier = Modifier.weight(1f))
                            }
                        }
                    }
                }
            }
        }

        // Details card
        GlassCard {
            FeatureTitle("Details")
            // The non-null assertions follow the null check on the same expression; a missing
            // when_ or startAt prints TBD.
            if (plan.when_?.startAt != null) Text("When: ${formatDateTime(plan.when_!!.startAt!!)}") else Text("When: TBD")
            plan.venueText?.let { Text("Where: $it") }
            // Only drawn when capacity is set. With 20 spots, 19 going gives 0.95 (danger), 16
            // gives 0.8 (warn) and 15 gives exactly 0.75 (success, since the test is strictly
            // greater). A zero capacity yields 0 instead of dividing.
            plan.capacity?.let { cap ->
                val goingCount = plan.goingCount ?: 0
                val fillPct = if (cap > 0) goingCount.toFloat() / cap else 0f
                val barColor = when { fillPct > 0.9f -> colors.danger; fillPct > 0.75f -> colors.warn; else -> colors.success }
                Text("Capacity: $goingCount of $cap spots filled")
                Spacer(Modifier.height(4.dp))
                // The bar is clamped at full: 25 going of 20 fills it completely, while the text
                // above still reads "25 of 20".
                LinearProgressIndicator(
                    progress = { fillPct.coerceIn(0f, 1f) },
                    modifier = Modifier.fillMaxWidth(),
                    color = barColor,
                    trackColor = barColor.copy(alpha = 0.15f),
                )
            }
            plan.city?.let { Text("City: ${it.replaceFirstChar { c -> c.uppercase() }}") }
            // Prices are whole cents. For example, 1250 with currency "eur" formats as "$12.50
            // EUR", and a null currency falls back to "USD". String.format uses the default
            // locale.
            val priceCents = plan.priceCents ?: 0
            if (priceCents > 0) {
                val formatted = "\$${String.format("%.2f", priceCents / 100.0)} ${plan.currency?.uppercase() ?: "USD"}"
                Text("Price: $formatted", color = colors.primary, fontWeight = FontWeight.SemiBold)
            }
            // A null visibility or format shows the fixed fallbacks; other values get the same
            // underscore-to-space and first-letter-capital treatment as the state badge.
            Text("Visibility: ${plan.visibility?.replace("_", " ")?.replaceFirstChar { it.uppercase() } ?: "Invite Only"}")
            Text("Format: ${plan.format?.replace("_", " ")?.replaceFirstChar { it.uppercase() } ?: "One Off"}")
        }

        // Responses card
        GlassCard {
            FeatureTitle("Responses")
            // The going and maybe counts come from the plan's own fields, while total is the
            // length of the responses list, so the three numbers are not derived from each other.
            val going = plan.goingCount ?: 0
            val maybe = plan.maybeCount ?: 0
            val total = plan.responses?.size ?: 0
            Text("$going going · $maybe maybe · $total total", fontWeight = FontWeight.Medium)
            Spacer(Modifier.height(8.dp))
            val responses = plan.responses
            if (responses.isNullOrEmpty()) {
                Text("No responses yet.", color = MaterialTheme.colorScheme.onSurfaceVariant)
            } else {
                responses.forEach { resp ->
                    val name = resp.userName ?: resp.guestName ?: "Guest"
                    val initials = name.firstOrNull()?.uppercase() ?: "?"
                    // Unknown or null statuses fall back to the muted colour, used for both the
                    // tinted circle and its initial.
                    val statusColor = when (resp.status) {
                        "going" -> colors.success
                        "maybe" -> colors.warn
                        "not_going" -> colors.danger
                        else -> colors.muted
                    }
                    Row(
                        Modifier.fillMaxWidth().padding(vertical = 6.dp),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Box(
                            modifier = Modifier
                                .size(32.dp)
                                .clip(CircleShape)
                                .background(statusColor.copy(alpha = 0.2f)),
                            contentAlignment = Alignment.Center,
                        ) {
                            Text(
                                text = initials,
                                style = MaterialTheme.typography.labelMedium,
                                fontWeight = FontWeight.Bold,
                                color = statusColor,
                            )
                        }
                        Column(Modifier.weight(1f)) {
                            Text(name, fontWeight = FontWeight.Medium)
                            resp.note?.let { note ->
                                Text(
                                    text = note,
                                    style = MaterialTheme.typography.bodySmall,
                                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                                )
                            }
                        }
                        // A null status shows an empty badge text, and "not_going" reads "not
                        // going".
                        PillBadge(
                            text = (resp.status ?: "").replace("_", " "),
                            state = resp.status,
                        )
                    }
                    HorizontalDivider(modifier = Modifier.padding(vertical = 2.dp))
                }
            }
        }

        // Quality card
        plan.quality?.takeIf { it.isNotEmpty() }?.let { qmap ->
            GlassCard {
                FeatureTitle("What to Know")
                qmap.forEach { (cat, vals) ->
                    Text("${cat.replace("_", " ").replaceFirstChar { it.uppercase() }}: ${if (vals is List<*>) vals.joinToString(", ") else vals}", style = MaterialTheme.typography.bodyMedium)
                    Spacer(Modifier.height(4.dp))
                }
            }
        }

        // Date options
        val dateOpts = plan.options?.filter { it.optionType == "date" }.orEmpty()
        if (dateOpts.isNotEmpty()) {
            GlassCard {
                FeatureTitle("Time Options")
                dateOpts.forEach { opt ->
                    val canVote = plan.state == "collecting_responses"
                    VoteOptionRow(
                        label = opt.label ?: "",
                        voteCount = opt.voteCount,
                        canVote = canVote,
                        onVote = { viewModel.vote(opt.id) },
                    )
                    HorizontalDivider()
                }
            }
        }

        // Venue options
        val venueOpts = plan.options?.filter { it.optionType == "venue" }.orEmpty()
        if (venueOpts.isNotEmpty()) {
            GlassCard {
                FeatureTitle("Venue Options")
                venueOpts.forEach { opt ->
                    val canVote = plan.state == "collecting_responses"
                    VoteOptionRow(
                        label = opt.label ?: "",
                        voteCount = opt.voteCount,
                        canVote = canVote,
                        onVote = { viewModel.vote(opt.id) },
                    )
                    HorizontalDivider()
                }
            }
        }

        // Pricing notice outside the response form (shown to non-organizers for paid plans)
        val priceCents = plan.priceCents ?: 0
        val hasPricing = priceCents > 0
        // The notice shows only to non-organizers, on priced plans, in the two states where RSVP
        // is open.
        if (hasPricing && plan.isOrganizer != true && plan.state in listOf("collecting_responses", "confirmed")) {
            val formatted = "\$${String.format("%.2f", priceCents / 100.0)} ${plan.currency?.uppercase() ?: "USD"}"
            GlassCard {
                Text(
                    "This event costs $formatted. Payment is collected when you RSVP as going.",
                    style = MaterialTheme.typography.bodyMedium,
                    color = colors.primary,
                )
            }
        }

        // RSVP section (not organizer, auth user)
        if (plan.isOrganizer != true && plan.state in listOf("collecting_responses", "confirmed") && guestToken == null) {
            val rsvpLabel = when {
                plan.userResponse != null -> "Update Your Response"
                hasPricing -> "Pay & RSVP"
                else -> "RSVP"
            }
            // With isGuest false the name field is hidden, so an empty name and a no-op setter are
            // passed.
            RsvpSection(
                title = rsvpLabel,
                isGuest = false,
                guestName = "",
                onGuestNameChange = {},
                rsvpStatus = state.rsvpStatus,
                onStatusChange = viewModel::setRsvpStatus,
                rsvpNote = state.rsvpNote,
                onNoteChange = viewModel::setRsvpNote,
                existingResponse = plan.userResponse != null,
                onRespond = viewModel::respond,
            )
        }

        // RSVP section (guest / no account)
        if (guestToken != null && plan.state in listOf("collecting_responses", "confirmed")) {
            val guestLabel = if (plan.guestResponse != null) "Update Your Response" else "RSVP — No Account Needed"
            RsvpSection(
                title = guestLabel,
                isGuest = true,
                guestName = state.guestName,
                onGuestNameChange = viewModel::setGuestName,
                rsvpStatus = state.rsvpStatus,
                onStatusChange = viewModel::setRsvpStatus,
                rsvpNote = state.rsvpNote,
                onNoteChange = viewModel::setRsvpNote,
                existingResponse = plan.guestResponse != null,
                onRespond = viewModel::guestRespond,
            )
        }

        // Day-of tools
        if (plan.isOrganizer != true && plan.state in listOf("confirmed", "live") && guestToken == null) {
            GlassCard {
                FeatureTitle("Day-Of")
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    SpectacularButton("Commit", onClick = { viewModel.commit() }, modifier = Modifier.weight(1f))
                    SpectacularButton("Check In", secondary = true, onClick = { viewModel.checkin() }, modifier = Modifier.weight(1f))
                }
                Spacer(Modifier.height(8.dp))
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
                    // ETA is kept as raw text in view model state; "15" is only a placeholder, not
                    // a default value.
                    OutlinedTextField(state.eta, viewModel::setEta, label = { Text("ETA") }, placeholder = { Text("15") }, modifier = Modifier.weight(1f), singleLine = true)
                    SpectacularButton("Running Late", secondary = true, onClick = { viewModel.runningLate() })
                }
            }
        }

        // Organizer tools
        if (plan.isOrganizer == true && plan.state in listOf("collecting_responses", "confirmed", "live", "completed")) {
            // Organizer tools cover "live" and "completed" as well, while the Cancel button above
            // stops at "confirmed".
            Surface(modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(18.dp), color = colors.primary.copy(alpha = 0.04f), border = ButtonDefaults.outlinedButtonBorder) {
                Column(Modifier.padding(20.dp)) {
                    FeatureTitle("Organizer Tools")
                    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        SpectacularButton("Manage Invites", secondary = true, onClick = { onNavigateInvites(planId) }, modifier = Modifier.weight(1f))
                        // Lock appears only while responses are being collected, so the other
                        // organizer states show Manage Invites alone in this row.
                        if (plan.state == "collecting_responses") SpectacularButton("Lock Plan", onClick = { viewModel.lock() }, modifier = Modifier.weight(1f))
                    }
                    // Recap creation is offered only once the plan is "completed", and it
                    // navigates with this screen's planId.
                    if (plan.state == "completed") {
                        Spacer(Modifier.height(8.dp))
                        SpectacularButton("Create Recap", secondary = true, onClick = { onNavigateRecap(planId) }, modifier = Modifier.fillMaxWidth())
                    }
                    Spacer(Modifier.height(12.dp))
                    // The draft update text lives in view model state; Post Update below calls
                    // broadcast, which sends it.
                    OutlinedTextField(state.broadcastMessage, viewModel::setBroadcastMessage, label = { Text("Attendee update") }, modifier = Modifier.fillMaxWidth(), singleLine = true)
                    Spacer(Modifier.height(8.dp))
                    SpectacularButton("Post Update", secondary = true, onClick = { viewModel.broadcast() }, modifier = Modifier.fillMaxWidth())
                }
            }
        }

        // Updates feed
        plan.updates?.takeIf { it.isNotEmpty() }?.let { updates ->
            GlassCard {
                FeatureTitle("Updates")
                // The list is shown in reverse order, so its last element appears first. A missing
                // postedAt shows an empty timestamp line.
                updates.reversed().forEach { update ->
                    Text(update.message ?: "", style = MaterialTheme.typography.bodyMedium)
                    Text(update.postedAt?.let { relativeTime(it) } ?: "", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelSmall)
                    HorizontalDivider(modifier = Modifier.padding(vertical = 4.dp))
                }
            }
        }

        // Bottom padding so the last card can scroll clear of the screen edge.
        Spacer(Modifier.height(32.dp))
    }
}

/**
 * Stateless RSVP card shared by the signed-in and guest paths. The button matching rsvpStatus is
 * drawn as primary and the others as secondary, so exactly one looks selected when the status is
 * one of the three values. "Can't" maps to "not_going", and the submit label depends on
 * existingResponse.
 */
@Composable
private fun RsvpSection(
    title: String,
    isGuest: Boolean,
    guestName: String,
    onGuestNameChange: (String) -> Unit,
    rsvpStatus: String,
    onStatusChange: (String) -> Unit,
    rsvpNote: String,
    onNoteChange: (String) -> Unit,
    existingResponse: Boolean,
    onRespond: () -> Unit,
) {
    GlassCard {
        FeatureTitle(title)
        if (isGuest) {
            OutlinedTextField(guestName, onGuestNameChange, label = { Text("Your Name") }, modifier = Modifier.fillMaxWidth())
            Spacer(Modifier.height(8.dp))
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            SpectacularButton("Going", secondary = rsvpStatus != "going", onClick = { onStatusChange("going") })
            SpectacularButton("Maybe", secondary = rsvpStatus != "maybe", onClick = { onStatusChange("maybe") })
            SpectacularButton("Can't", secondary = rsvpStatus != "not_going", onClick = { onStatusChange("not_going") })
        }
        OutlinedTextField(rsvpNote, onNoteChange, label = { Text("Note (optional)") }, modifier = Modifier.fillMaxWidth())
        SpectacularButton(if (existingResponse) "Update Response" else "Add Response", onClick = onRespond, modifier = Modifier.fillMaxWidth())
    }
}

// RSVP card: guest name (guests only), status toggle, note and submit button.
@Composable
private fun RsvpToggleSection(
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
            OutlinedTextField(
                value = guestName,
                onValueChange = onGuestNameChange,
                label = { Text("Guest name") },
                placeholder = { Text("Your name") },
                singleLine = true,
                modifier = Modifier.fillMaxWidth()
            )
            Spacer(modifier = Modifier.height(12.dp))
        }
        // Status selection is delegated to RsvpToggleGroup, which receives the current value and
        // reports changes through the same callback.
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
        // The label switches on hasExisting; submission itself is left entirely to the caller's
        // onSubmit.
        SpectacularButton(
            text = if (hasExisting) "Update" else "Respond",
            onClick = onSubmit,
            modifier = Modifier.fillMaxWidth()
        )
    }
}
