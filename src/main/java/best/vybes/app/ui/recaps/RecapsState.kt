/*
 * Immutable snapshot for the recaps screens: fetched list, opened recap, draft text fields,
 * loading and error flags, and created recap's id.
 */
package best.vybes.app.ui.recaps

import best.vybes.app.data.model.Recap

data class RecapsState(
    val recaps: List<Recap> = emptyList(),
    val recapDetail: Recap? = null,
    val recapText: String = "",
    val whatWorked: String = "",
    val whatToImprove: String = "",
    val isLoading: Boolean = false,
    val error: String? = null,
    val createdRecapId: String? = null,
)
