/*
 * Immutable state for the plans list screen: the plans, loading flag and error message.
 */
package best.vybes.app.ui.plans

import best.vybes.app.data.model.Plan

data class PlansState(
    val plans: List<Plan> = emptyList(),
    val isLoading: Boolean = false,
    val error: String? = null
)
