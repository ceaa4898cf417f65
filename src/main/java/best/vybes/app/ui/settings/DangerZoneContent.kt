/*
 * Renders a collapsible "Danger Zone" section. A clickable header row flips the shared
 * dangerExpanded flag, and the body animates in or out from that same flag. The expanded body
 * hands off to DeleteAccountContent with the view model, the account state and the
 * password-visibility and delete-dialog flags, which are held by the caller rather than here.
 */
package best.vybes.app.ui.settings

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ExpandLess
import androidx.compose.material.icons.outlined.ExpandMore
import androidx.compose.material.icons.outlined.Warning
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import best.vybes.app.theme.VybesColors
import best.vybes.app.ui.components.FeatureTitle

// ── Danger zone ───────────────────────────────────────────────────────────────
@Composable
internal fun DangerZoneContent(
	dangerExpanded: MutableState<Boolean>,
	vybes: VybesColors,
	viewModel: AccountViewModel,
	state: State<AccountState>,
	deletePwVisible: MutableState<Boolean>,
	showDeleteDialog: MutableState<Boolean>,
) {
	Column(
		modifier = Modifier.padding(20.dp),
	) {
		// Header row toggles the expandable section
		Row(
			modifier =
				Modifier
					.fillMaxWidth()
					.clickable { dangerExpanded.value = !dangerExpanded.value },
			horizontalArrangement = Arrangement.SpaceBetween,
			verticalAlignment = Alignment.CenterVertically,
		) {
			// The warning icon and title are grouped in their own row, so SpaceBetween in the
			// outer row pushes only the chevron to the far edge.
			Row(
				verticalAlignment = Alignment.CenterVertically,
				horizontalArrangement = Arrangement.spacedBy(8.dp),
			) {
				// A null content description makes accessibility services skip this icon; the
				// title next to it carries the label.
				Icon(imageVector = Icons.Outlined.Warning, contentDescription = null, tint = vybes.danger)
				FeatureTitle("Danger Zone")
			}
			// The chevron and its spoken label follow the flag: ExpandLess with "Collapse" while
			// open, ExpandMore with "Expand" while closed.
			Icon(
				imageVector = if (dangerExpanded.value) Icons.Outlined.ExpandLess else Icons.Outlined.ExpandMore,
				contentDescription = if (dangerExpanded.value) "Collapse" else "Expand",
				tint = vybes.danger,
			)
		}
		// This reads the same flag the header toggles, so one tap both swaps the chevron and
		// animates the delete controls in or out.
		AnimatedVisibility(visible = dangerExpanded.value) {
			DeleteAccountContent(viewModel, state, deletePwVisible, showDeleteDialog)
		}
	}
}
