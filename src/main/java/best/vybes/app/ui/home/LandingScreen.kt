/*
 * Renders one scrolling marketing page made of a hero with sign-up and login buttons, a numbered
 * list of steps, feature cards, vibe cards, a closing call to action and footer links. The screen
 * keeps no state of its own beyond its scroll position. Every tap is handed back to the caller
 * through the five navigation lambdas, so the host decides where each button leads. The body copy
 * comes from local lists of string pairs, and each pair becomes a card in list order.
 */
package best.vybes.app.ui.home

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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import best.vybes.app.theme.LocalVybesColors
import best.vybes.app.ui.components.GlassCard
import best.vybes.app.ui.components.PillBadge
import best.vybes.app.ui.components.SpectacularButton
import best.vybes.app.ui.components.StepCard

@Composable
fun LandingScreen(
    onNavigateRegister: () -> Unit,
    onNavigateLogin: () -> Unit,
    onNavigateAbout: () -> Unit,
    onNavigatePrivacy: () -> Unit,
    onNavigateTerms: () -> Unit,
) {
    // The theme colors are read once here, and every section's tints are derived from this value
    // with different alpha levels.
    val colors = LocalVybesColors.current

    // The padding is applied after verticalScroll, so it sits inside the scrolled content and
    // scrolls along with it. The 24dp spacedBy gap applies between every direct child, which
    // includes each StepCard, each connector Box and each card emitted by the loops below.
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
    ) {
        // Hero
        Box(
            Modifier.fillMaxWidth()
                .clip(RoundedCornerShape(24.dp))
                .background(
                    Brush.radialGradient(
                        colors = listOf(colors.primary.copy(alpha = 0.12f), Color.Transparent),
                        center = Offset(0.3f, 0.3f), radius = 800f,
                    )
                )
                .padding(horizontal = 16.dp, vertical = 32.dp),
        ) {
            // Inside the hero, spacing comes from explicit spacers of 16, 8, 24 and 8 dp rather
            // than spacedBy, so each gap can differ.
            Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                PillBadge("Less chat, more plans")
                Spacer(Modifier.height(16.dp))
                Text(
                    "Plan together without the group-chat chaos",
                    style = MaterialTheme.typography.headlineMedium,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                )
                Spacer(Modifier.height(8.dp))
                Text(
                    "Organize social and leisure gatherings with one link. Easy for hosts, effortless for guests.",
                    style = MaterialTheme.typography.bodyLarge,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    textAlign = TextAlign.Center,
                )
                Spacer(Modifier.height(24.dp))
                // This is the first of two entry points to registration. The call-to-action button
                // further down calls the same onNavigateRegister.
                SpectacularButton("Create your first plan", onNavigateRegister, Modifier.fillMaxWidth())
                Spacer(Modifier.height(8.dp))
                SpectacularButton("Log In", onNavigateLogin, Modifier.fillMaxWidth(), secondary = true)
            }
        }

        // How It Works
        GlassCard {
            Text("How It Works", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleLarge)
            Spacer(Modifier.height(8.dp))
            Text(
                "Four steps to better plans. No group-chat scatter. No " +
                    "\"I'm down\" massacre.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }

        // Each entry is a Pair<Int, Pair<String, String>> of step number to (title, description).
        // The number is written out rather than taken from the index.
        val steps = listOf(
            1 to ("Describe your plan" to "Pick a template, set the details, propose times and a venue."),
            2 to ("Share one link" to "Guests vote on time and place, RSVP, and note any needs."),
            3 to ("Lock it in" to "Once enough people commit, the plan locks with final details."),
            4 to ("Do it again" to "After the gathering, capture a recap. One tap to repeat."),
        )
        // The index i is used only to decide whether a connector follows. With 4 steps, lastIndex
        // is 3, so connectors are drawn after i = 0, 1 and 2, and none after the last step.
        steps.forEachIndexed { i, (n, step) ->
            StepCard(n, step.first, step.second)
            if (i < steps.lastIndex) {
                // Padding comes before width, so the box lays out 36dp wide. The tinted 2dp bar
                // spans x = 34..36dp and is 16dp tall.
                Box(Modifier.padding(start = 34.dp).width(2.dp).height(16.dp)
                    .background(colors.primary.copy(alpha = 0.2f)))
            }
        }

        // Why Vybes
        GlassCard {
            // This is a heading card only. The feature cards below are separate siblings in the
            // column, not children of this card.
            Text("Why Vybes", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleLarge)
        }

        val features = listOf(
            "Structured RSVPs" to "Clear going / maybe / can't make it, with commitment deadlines.",
            "Group Decisions" to "Vote on time and place instead of endless back-and-forth.",
            "Day-Of Clarity" to "Everyone knows when, where, what to bring, and who's coming.",
            "Quality Details" to "Budget, dietary needs, accessibility, skill level, weather.",
            "Easy for Guests" to "Open a link, see the plan, respond. No download needed.",
            "Built to Repeat" to "One tap to schedule the next gathering with the same group.",
        )
        // Cards at even indices (0, 2, 4: "Structured RSVPs", "Day-Of Clarity", "Easy for Guests")
        // get a left accent line. Cards at odd indices get a plain Modifier.
        features.forEachIndexed { i, (t, d) ->
            val accent = colors.primary.copy(alpha = 0.6f)
            GlassCard(
                modifier = if (i % 2 == 0) Modifier.drawBehind {
                    // The line runs from the top-left corner to the bottom of the card at x = 0.
                    // Its 4dp width is converted to pixels inside the draw scope, and because the
                    // stroke is centered on x = 0 it straddles the card's left edge.
                    drawLine(color = accent, start = Offset(0f, 0f),
                        end = Offset(0f, size.height), strokeWidth = 4.dp.toPx())
                } else Modifier,
            ) {
                Text(t, fontWeight = FontWeight.SemiBold)
                Text(d, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
        }

        // Plans by Vibe
        GlassCard {
            Text("Plans by Vibe", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleLarge)
            Spacer(Modifier.height(8.dp))
            Text("Organize any gathering \u2014 from house parties to hiking trips.",
                color = MaterialTheme.colorScheme.onSurfaceVariant)
        }

        val vibes = listOf(
            "Social" to "Dinner, drinks, brunch, coffee, game night, birthday, house gathering, watch party.",
            "Recreational" to "Beginner hike, run club, walking group, pickup game, yoga, climbing.",
            "Creative" to "Book club, craft night, film night, music jam, maker session.",
            "Restorative & Community" to "Quiet cowork, wellness walk, reflection circle, neighborhood social, volunteer gathering.",
        )
        // Unlike the feature cards, these vibe cards never get an accent line.
        vibes.forEach { (t, d) ->
            GlassCard {
                Text(t, fontWeight = FontWeight.SemiBold)
                Text(d, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
        }

        // CTA
        Box(
            Modifier.fillMaxWidth().clip(RoundedCornerShape(18.dp)).background(
                Brush.linearGradient(
                    listOf(colors.primary.copy(alpha = 0.08f), colors.secondary.copy(alpha = 0.08f)),
                    Offset.Zero, Offset(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY),
                )
            ).padding(24.dp),
        ) {
            // The surrounding box blends primary into secondary at 8% alpha. Compose resolves the
            // infinite end offset to the box's bottom-right corner, which makes the gradient
            // diagonal.
            Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                Text("Ready to Make Plans That Actually Happen?",
                    style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center)
                Spacer(Modifier.height(8.dp))
                Text("Free to use. Takes 30 seconds to start.",
                    color = MaterialTheme.colorScheme.onSurfaceVariant, textAlign = TextAlign.Center)
                Spacer(Modifier.height(16.dp))
                // This button opens the same registration route as the hero's first button.
                SpectacularButton("Create Your First Plan", onNavigateRegister, Modifier.fillMaxWidth())
            }
        }

        // Footer links
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
            // SpaceEvenly gives the three footer buttons equal gaps, including at both outer
            // edges.
            TextButton(onClick = onNavigateAbout) { Text("About") }
            TextButton(onClick = onNavigatePrivacy) { Text("Privacy") }
            TextButton(onClick = onNavigateTerms) { Text("Terms") }
        }

        // This spacer adds to the 24dp spacedBy gap and the 16dp bottom padding, leaving 24 + 16 +
        // 16 = 56dp of space below the footer.
        Spacer(Modifier.height(16.dp))
    }
}
