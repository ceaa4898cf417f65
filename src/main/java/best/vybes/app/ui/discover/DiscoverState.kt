/*
 * Immutable screen snapshot; the defaults describe an idle screen with no data and no city chosen.
 */
package best.vybes.app.ui.discover

import best.vybes.app.data.model.Plan

data class DiscoverState(
    val plans: List<Plan> = emptyList(),
    val cities: List<String> = emptyList(),
    val selectedCity: String? = null,
    val isLoading: Boolean = false,
    val error: String? = null
)
