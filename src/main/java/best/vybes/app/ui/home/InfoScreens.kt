/*
 * Renders three fixed-text information pages: about, privacy and terms. Each public composable
 * passes a title and a multi-paragraph body to the private InfoPage, which lays both out in one
 * GlassCard inside a scrolling column. No state is shared between pages beyond each page's own
 * remembered scroll position.
 */
package best.vybes.app.ui.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import best.vybes.app.ui.components.GlassCard

// Info screens: About, Privacy, Terms

// ─── About ────────────────────────────────────────────────────────────────────

@Composable
fun AboutScreen() {
    // The raw string keeps its blank lines as paragraph breaks in the rendered Text; continuation
    // lines start at column zero because any leading spaces would also appear on screen.
    InfoPage(
        title = "About Vybes",
        body = """Vybes helps people create, coordinate, and repeat real-life social and recreational gatherings with less friction and more clarity.

We believe that the best moments happen in person. Vybes makes it easy to go from idea to gathering — whether it's dinner with friends, a weekend hike, a book club, or a neighborhood social.

No app download required for guests. Just share a link."""
    )
}

// ─── Privacy Policy ──────────────────────────────────────────────────────────

@Composable
fun PrivacyScreen() {
    // Body text is a literal, so any policy wording change has to be made directly in this string.
    InfoPage(
        title = "Privacy Policy",
        body = """Vybes collects only the information needed to organize gatherings: your name, email, and event details.

We do not sell your data. We do not track you across the web. Your gathering details are only visible to people you invite.

Guest responses are tied to invite tokens, not tracking cookies. If you create an account, your data is stored securely and you can request deletion at any time.

For questions, contact privacy@gatherings.example."""
    )
}

// ─── Terms of Service ────────────────────────────────────────────────────────

@Composable
fun TermsScreen() {
    InfoPage(
        title = "Terms of Service",
        body = """By using Vybes, you agree to use the service responsibly for organizing real-life gatherings.

You are responsible for the content you create and the people you invite. Do not use Vybes for spam, harassment, or illegal activities.

Vybes is provided as-is. We do our best to keep the service running reliably, but we cannot guarantee 100% uptime.

We reserve the right to suspend accounts that violate these terms.

For questions, contact support@gatherings.example."""
    )
}

// ─── Shared page ─────────────────────────────────────────────────────────────

@Composable
private fun InfoPage(title: String, body: String) {
    // Scroll is applied before padding, so the 16dp inset scrolls with the content instead of
    // framing the viewport. The scroll state is remembered per page, so the position survives
    // recomposition.
    Column(
        modifier            = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Title and body share a single card, so the gap between them comes from the Spacer below
        // rather than from the column's spacedBy arrangement.
        GlassCard {
            Text(
                title,
                style      = MaterialTheme.typography.headlineMedium,
                fontWeight = FontWeight.Bold,
            )
            Spacer(Modifier.height(16.dp))
            // The body sets the onSurface colour explicitly, while the title takes whatever
            // content colour GlassCard provides.
            Text(body, style = MaterialTheme.typography.bodyLarge, color = MaterialTheme.colorScheme.onSurface)
        }
    }
}
