/*
 * Shows the first step of plan creation: a header, then a card holding a two-column grid of
 * gathering categories built from the fixed `categories` list. Each category becomes its own
 * clickable card with a tinted icon, a title and a short description. The screen keeps no state of
 * its own. A tap only hands that category's key string to the caller through `onSelectCategory`,
 * and the caller decides what happens next.
 */
package best.vybes.app.ui.plans

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Groups
import androidx.compose.material.icons.outlined.Palette
import androidx.compose.material.icons.outlined.Park
import androidx.compose.material.icons.outlined.Restaurant
import androidx.compose.material.icons.outlined.SelfImprovement
import androidx.compose.material.icons.outlined.SportsBasketball
import androidx.compose.material.icons.outlined.VolunteerActivism
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import best.vybes.app.ui.components.FeatureTitle
import best.vybes.app.ui.components.GlassCard
import best.vybes.app.ui.components.SectionHeader

/**
 * Seven categories in display order. The grid fills rows left to right, two per row, so the
 * seventh ("community") sits alone in the fourth row. The first string is the key passed back on
 * tap, the second is the visible title, and the hex colour is an ARGB value with full alpha (0xFF)
 * that tints the icon.
 */
private val categories = listOf(
    CategoryInfo("social", "Social", "Dinners, hangouts, parties", Icons.Outlined.Groups, Color(0xFFFF6B6B)),
    CategoryInfo("sport", "Sport", "Pickup games, gym sessions", Icons.Outlined.SportsBasketball, Color(0xFF4ECDC4)),
    CategoryInfo("food", "Food", "Potlucks, restaurant outings", Icons.Outlined.Restaurant, Color(0xFFFFCA28)),
    CategoryInfo("outdoor", "Outdoor", "Hikes, beach days, picnics", Icons.Outlined.Park, Color(0xFF66BB6A)),
    CategoryInfo("creative", "Creative", "Art nights, jam sessions", Icons.Outlined.Palette, Color(0xFFBA68C8)),
    CategoryInfo("restorative", "Restorative", "Yoga, meditation, wellness", Icons.Outlined.SelfImprovement, Color(0xFF64B5F6)),
    CategoryInfo("community", "Community", "Volunteering, meetups, clubs", Icons.Outlined.VolunteerActivism, Color(0xFFFF7043)),
)

/**
 * Each tap calls `onSelectCategory` with the tapped category's key. For example, tapping Food
 * passes "food". Repeated taps call it again every time, since nothing here records or blocks a
 * previous selection.
 */
@Composable
fun CreatePlanCategoriesScreen(
    onSelectCategory: (String) -> Unit,
) {
    Column(
        Modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        SectionHeader("Create a Plan", "Pick a template, set the details, invite your people.")
        Spacer(Modifier.height(8.dp))
        GlassCard {
            FeatureTitle("What kind of gathering?")
            // `GridCells.Fixed(2)` splits the available width into two equal columns whatever the
            // screen size, with a 12dp gap between columns and between rows.
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // `items` walks `categories` in list order and builds one card per entry, so
                // adding an entry to the list is enough to add a tile.
                items(categories) { cat ->
                    GlassCard(
                        onClick = { onSelectCategory(cat.key) },
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // The label doubles as the icon's content description, so
                            // accessibility services announce the category name rather than
                            // leaving the icon unlabeled.
                            Icon(
                                cat.icon,
                                cat.label,
                                modifier = Modifier.size(40.dp),
                                tint = cat.tint
                            )
                            Spacer(Modifier.height(8.dp))
                            Text(cat.label, fontWeight = FontWeight.SemiBold, textAlign = TextAlign.Center)
                            Spacer(Modifier.height(2.dp))
                            // `fillMaxWidth` together with centered text keeps descriptions that
                            // wrap onto two lines centered within the card.
                            Text(
                                cat.description,
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.bodySmall,
                                modifier = Modifier.fillMaxWidth()
                            )
                        }
                    }
                }
            }
        }
    }
}
