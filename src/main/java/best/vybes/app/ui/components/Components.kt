/*
 * Shared Compose building blocks for the app's screens, all coloured from LocalVybesColors or the
 * Material theme. GlassCard is the container most screens sit in, and EmptyState and StepCard wrap
 * their content in it. PillBadge and FlashMessage map plain state strings to a success, warning,
 * danger or primary tint: the text is drawn in the full tint over a 15% alpha background.
 * SpectacularButton is the one button style, reused by VoteOptionRow and RsvpToggleGroup, where
 * the outlined variant marks unselected choices.
 */
package best.vybes.app.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import best.vybes.app.R
import best.vybes.app.theme.LocalVybesColors

/** The card every screen builds on: the theme's surface, a thin border, rounded corners. */
@Composable
fun GlassCard(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    val colors = LocalVybesColors.current
    // Clipping comes before clickable so the ripple stays inside the rounded corners, and Surface
    // gets the same 18dp shape for its border. Without onClick the card adds no click handling at
    // all.
    Surface(
        modifier = modifier.clip(RoundedCornerShape(18.dp)).then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier),
        shape = RoundedCornerShape(18.dp),
        color = colors.surface,
        border = BorderStroke(1.dp, colors.border),
    ) {
        Column(Modifier.padding(16.dp), content = content)
    }
}

/** Primary (filled) or secondary (outlined) action button. */
@Composable
fun SpectacularButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    secondary: Boolean = false,
    enabled: Boolean = true,
) {
    if (secondary) {
        OutlinedButton(onClick = onClick, modifier = modifier, enabled = enabled) { Text(text) }
    } else {
        // Only the filled variant uses semi-bold text.
        Button(onClick = onClick, modifier = modifier, enabled = enabled) { Text(text, fontWeight = FontWeight.SemiBold) }
    }
}

/** Small rounded label; a plan or response state picks its colour. */
@Composable
fun PillBadge(text: String, state: String? = null) {
    val colors = LocalVybesColors.current
    // A null or unknown state falls back to the primary tint. For example, "collecting_responses"
    // is warn and "cancelled" is danger.
    val tint = when (state) {
        "going", "confirmed", "accepted", "live", "completed" -> colors.success
        "maybe", "draft", "pending", "collecting_responses" -> colors.warn
        "not_going", "cancelled", "declined" -> colors.danger
        else -> colors.primary
    }
    // RoundedCornerShape(50) is measured in percent, so the ends stay fully round at any text
    // length. Clip comes before background so the tint fills only the pill.
    Text(
        text,
        modifier = Modifier.clip(RoundedCornerShape(50)).background(tint.copy(alpha = 0.15f)).padding(horizontal = 10.dp, vertical = 4.dp),
        color = tint,
        style = MaterialTheme.typography.labelMedium,
        fontWeight = FontWeight.SemiBold,
    )
}

/** A card's title line. */
@Composable
fun FeatureTitle(text: String) {
    Text(text, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold, modifier = Modifier.padding(bottom = 8.dp))
}

/** A success, error or info banner with a dismiss button. */
@Composable
fun FlashMessage(message: String, type: String, onDismiss: () -> Unit) {
    val colors = LocalVybesColors.current
    // Only "success" and "error" are matched. Any other type, such as "info", shows the primary
    // tint.
    val tint = when (type) { "success" -> colors.success; "error" -> colors.danger; else -> colors.primary }
    // Padding is added only at the start because the dismiss TextButton brings its own padding at
    // the end.
    Row(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(tint.copy(alpha = 0.15f)).padding(start = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1 lets the message take all the width left and wrap, which keeps the dismiss
        // button at the row's end.
        Text(message, color = colors.text, modifier = Modifier.weight(1f))
        TextButton(onClick = onDismiss) { Text(stringResource(R.string.dismiss)) }
    }
}

/** A spinner centred in the space it is given. */
@Composable
fun LoadingBox(modifier: Modifier = Modifier.fillMaxSize()) {
    // fillMaxWidth is added to any modifier passed in, so the spinner is centred across the width
    // even when a caller such as DiscoverScreen passes only padding.
    Box(modifier.fillMaxWidth(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
}

/** A shimmering bar widthPercent of the width wide. */
@Composable
fun LoadingSkeleton(widthPercent: Int, modifier: Modifier = Modifier) {
    // The percentage is turned into a fraction for ShimmerBox, so 60 gives 0.6f. Each bar has a
    // fixed 16dp height and 4dp of padding above and below.
    ShimmerBox(modifier = modifier.padding(vertical = 4.dp), height = 16.dp, widthFraction = widthPercent / 100f)
}

/** A screen's heading, with an optional subtitle and an action at its end. */
@Composable
fun SectionHeader(title: String, subtitle: String? = null, action: (@Composable () -> Unit)? = null) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // Weight 1 on the text column pushes the optional action to the row's end.
        Column(Modifier.weight(1f)) {
            Text(title, style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold)
            // A null or empty subtitle adds no line, so callers can pass "" to leave it out.
            if (!subtitle.isNullOrEmpty()) Text(subtitle, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
        action?.invoke()
    }
}

/** A centred placeholder for an empty or failed list. */
@Composable
fun EmptyState(icon: String, title: String, subtitle: String) {
    GlassCard(Modifier.fillMaxWidth()) {
        Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(icon, style = MaterialTheme.typography.headlineMedium)
            Text(title, fontWeight = FontWeight.SemiBold, textAlign = TextAlign.Center)
            // Unlike SectionHeader, this always emits the subtitle Text, even when it is empty.
            Text(subtitle, color = MaterialTheme.colorScheme.onSurfaceVariant, textAlign = TextAlign.Center)
        }
    }
}

/** One time or venue option with its votes and, while voting is open, a vote button. */
@Composable
fun VoteOptionRow(label: String, voteCount: Int, canVote: Boolean, onVote: () -> Unit) {
    Row(Modifier.fillMaxWidth().padding(vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text(label, fontWeight = FontWeight.Medium)
            // The singular form is used only for exactly one vote, so zero reads "0 votes".
            Text(if (voteCount == 1) "1 vote" else "$voteCount votes", style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
        // Without canVote the row shows only the label and the count.
        if (canVote) SpectacularButton("Vote", onVote, secondary = true)
    }
}

/** Going / Maybe / Can't: the chosen one filled, the others outlined. */
@Composable
fun RsvpToggleGroup(value: String, onValueChange: (String) -> Unit) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // The status strings match the RSVP states PillBadge colours. Only the button whose status
        // equals value is filled, and a value that matches none leaves all three outlined.
        listOf("going" to R.string.rsvp_going, "maybe" to R.string.rsvp_maybe, "not_going" to R.string.rsvp_not_going).forEach { (status, label) ->
            SpectacularButton(stringResource(label), { onValueChange(status) }, secondary = value != status)
        }
    }
}

/** A numbered step of the landing page's how-it-works list. */
@Composable
fun StepCard(number: Int, title: String, description: String) {
    val colors = LocalVybesColors.current
    GlassCard(Modifier.fillMaxWidth()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Clip comes before background so the 36dp primary fill is a circle around the step
            // number.
            Box(Modifier.size(36.dp).clip(CircleShape).background(colors.primary), contentAlignment = Alignment.Center) {
                Text("$number", color = colors.onPrimary, fontWeight = FontWeight.Bold)
            }
            Column(Modifier.padding(start = 12.dp)) {
                Text(title, fontWeight = FontWeight.SemiBold)
                Text(description, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
        }
    }
}
