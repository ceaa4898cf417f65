/*
 * Wraps the danger-zone section in a rounded, outlined surface as an item of a lazy list, and
 * passes every state holder through unchanged to DangerZoneContent.
 */
package best.vybes.app.ui.settings

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import best.vybes.app.theme.VybesColors

@Composable
internal fun LazyItemScope.DangerZoneItem(
	vybes: VybesColors,
	dangerExpanded: MutableState<Boolean>,
	viewModel: AccountViewModel,
	state: State<AccountState>,
	deletePwVisible: MutableState<Boolean>,
	showDeleteDialog: MutableState<Boolean>,
) {
	// The fill is the danger color at 4% alpha, giving a faint tint behind the content.
	Surface(
		modifier = Modifier.fillMaxWidth(),
		shape = RoundedCornerShape(18.dp),
		color = vybes.danger.copy(alpha = 0.04f),
		border = ButtonDefaults.outlinedButtonBorder,
	) {
		// DangerZoneContent takes vybes second, unlike this function's parameter order.
		DangerZoneContent(dangerExpanded, vybes, viewModel, state, deletePwVisible, showDeleteDialog)
	}
}
