/*
 * Renders the settings list purely from its parameters: the caller passes the current theme key
 * and one callback per action, and every tap only calls one of those callbacks. Saving the theme,
 * navigating and logging out therefore all happen in the caller. The screen is one lazy column
 * with a header, a card of navigation buttons, one selectable row per theme and a log-out button.
 */
package best.vybes.app.ui.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import best.vybes.app.R
import best.vybes.app.theme.allThemes
import best.vybes.app.ui.components.FeatureTitle
import best.vybes.app.ui.components.GlassCard
import best.vybes.app.ui.components.SectionHeader
import best.vybes.app.ui.components.SpectacularButton

/** The "more" tab: theme choice, links to venues, account and the info pages, and log out. */
@Composable
fun SettingsScreen(
    currentTheme: String,
    onThemeChange: (String) -> Unit,
    onLogout: () -> Unit,
    onNavigateToVenues: () -> Unit,
    onNavigateToAccount: () -> Unit,
    onNavigateToAbout: () -> Unit,
    onNavigateToPrivacy: () -> Unit,
    onNavigateToTerms: () -> Unit,
) {
    // Items appear top to bottom in the order they are declared below, spaced 12 dp apart.
    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
        contentPadding = PaddingValues(vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        item { SectionHeader("Settings") }
        item {
            GlassCard(Modifier.fillMaxWidth()) {
                // Pairs each label with the callback its button runs, and the list order is the
                // on-screen order. Only the venues label comes from a string resource, and the
                // others are literals. The forEach destructures each pair into one TextButton.
                listOf(
                    stringResource(R.string.venues_title) to onNavigateToVenues,
                    "Account" to onNavigateToAccount,
                    "About" to onNavigateToAbout,
                    "Privacy" to onNavigateToPrivacy,
                    "Terms" to onNavigateToTerms,
                ).forEach { (label, onClick) -> TextButton(onClick = onClick) { Text(label) } }
            }
        }
        // Keys each row by theme.key, so every key in allThemes must be unique or the lazy list
        // throws. The same key is what gets compared with currentTheme and passed to
        // onThemeChange.
        item { FeatureTitle("Theme") }
        items(allThemes, key = { it.key }) { theme ->
            Row(
                Modifier.fillMaxWidth().selectable(theme.key == currentTheme, role = Role.RadioButton) { onThemeChange(theme.key) },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // onClick is null, so the radio button does not take taps itself. The row's
                // selectable modifier handles the tap for the whole row and carries the
                // radio-button role.
                RadioButton(selected = theme.key == currentTheme, onClick = null)
                // The clip comes before the background, so the theme's primary colour is painted
                // as a 20 dp circle and not a square.
                Box(Modifier.size(20.dp).clip(CircleShape).background(theme.primary))
                // Weight 1f gives the name all the width the radio button and swatch leave over.
                Text(theme.name, Modifier.weight(1f))
            }
        }
        // Uses the secondary style, and onLogout is passed straight through with nothing else done
        // on tap.
        item { SpectacularButton("Log Out", onLogout, Modifier.fillMaxWidth(), secondary = true) }
    }
}
