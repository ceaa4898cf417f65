/*
 * Immutable UI state for one plan's detail screen: the loaded plan, loading and error status, RSVP
 * form inputs and payment fields.
 */
package best.vybes.app.ui.plans

import best.vybes.app.data.model.Plan

/**
 * Every field has a default, so PlanDetailState() is an empty, not-loading starting value.
 */
data class PlanDetailState(
    val plan: Plan? = null,
    val isLoading: Boolean = false,
    val error: String? = null,
    val flash: Pair<String, String>? = null,
    // RSVP
    val rsvpStatus: String = "going",
    val rsvpNote: String = "",
    val guestName: String = "",
    val eta: String = "",
    val broadcastMessage: String = "",
    val guestToken: String? = null,
    // Payment
    val clientSecret: String? = null,
    val publishableKey: String? = null,
    val paymentId: String? = null,
    val isPaymentPending: Boolean = false
)
