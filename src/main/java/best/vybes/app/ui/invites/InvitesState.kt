/*
 * Immutable snapshot of the invites screen's data, form input and transient prompts, held as one
 * value.
 */
package best.vybes.app.ui.invites

import best.vybes.app.data.model.Invite
import best.vybes.app.data.model.Plan

/**
 * Every field has a default, so InvitesState() yields an empty, non-loading state with no flash or
 * pending decline.
 */
data class InvitesState(
    /** Plans the user has been invited to. */
    val invitedPlans: List<Plan> = emptyList(),
    val invites: List<Invite> = emptyList(),
    val planTitle: String? = null,
    val planVisibility: String? = null,
    val emailsText: String = "",
    val isLoading: Boolean = false,
    val flash: Pair<String, String>? = null,
    val confirmDeclinePlanId: String? = null,
)
