/*
 * Holds the screen state for one plan and turns user actions into repository calls. loadPlan
 * stores the plan id and optional guest token, fetches the plan, and fills the RSVP form from the
 * stored responses. Most later actions reuse that id and call reload on success so the state shows
 * the server's changes. Form setters only edit fields in the state. Outcomes go to flash as a
 * message paired with a kind tag, and load failures go to error; the UI clears both. A paid
 * "going" RSVP first creates a payment intent, which the UI then reports through onPaymentSuccess
 * or onPaymentFailed.
 */
package best.vybes.app.ui.plans

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import best.vybes.app.data.repository.VybesRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class PlanDetailViewModel @Inject constructor(
    private val repo: VybesRepository
) : ViewModel() {

    private val _state = MutableStateFlow(PlanDetailState())
    val state: StateFlow<PlanDetailState> = _state.asStateFlow()

    /**
     * Stays empty until loadPlan runs, so actions called before then send an empty id to the
     * repository.
     */
    private var planId: String = ""

    fun loadPlan(id: String, token: String? = null) {
        planId = id
        // The token is stored before the coroutine starts, so reload, vote and guestRespond see it
        // even while the fetch is still running.
        _state.update { it.copy(guestToken = token) }
        viewModelScope.launch {
            _state.update { it.copy(isLoading = true) }
            repo.planDetail(id, token).fold(
                onSuccess = { plan ->
                    val rsvp = plan.userResponse
                    _state.update {
                        // The signed-in user's response wins over the guest response, with "going"
                        // and an empty note as defaults; for example, with no user response and a
                        // guest answer of "maybe", rsvpStatus becomes "maybe". Any earlier error
                        // is not reset here.
                        it.copy(
                            plan = plan,
                            isLoading = false,
                            rsvpStatus = rsvp?.status ?: plan.guestResponse?.status ?: "going",
                            rsvpNote = rsvp?.note ?: plan.guestResponse?.note ?: "",
                            guestName = plan.guestResponse?.guestName ?: ""
                        )
                    }
                },
                onFailure = { e -> _state.update { it.copy(isLoading = false, error = e.message) } }
            )
        }
    }

    /**
     * Re-fetches with the stored id and token; each call launches a new load and sets isLoading
     * again.
     */
    private fun reload() = loadPlan(planId, _state.value.guestToken)

    fun setRsvpStatus(v: String) = _state.update { it.copy(rsvpStatus = v) }
    fun setRsvpNote(v: String) = _state.update { it.copy(rsvpNote = v) }
    fun setGuestName(v: String) = _state.update { it.copy(guestName = v) }
    fun setEta(v: String) = _state.update { it.copy(eta = v) }
    fun setBroadcastMessage(v: String) = _state.update { it.copy(broadcastMessage = v) }

    fun clearFlash() = _state.update { it.copy(flash = null) }
    fun clearError() = _state.update { it.copy(error = null) }

    /**
     * Each flash pairs the message text with a kind string ("success", "error" or "info"), and a
     * null exception message falls back to fixed text.
     */
    fun publish() = viewModelScope.launch {
        repo.publishPlan(planId).fold(
            onSuccess = { _state.update { it.copy(flash = "Plan published!" to "success") }; reload() },
            onFailure = { e -> _state.update { it.copy(flash = (e.message ?: "Error") to "error") } }
        )
    }

    /**
     * On success this only calls onDone, with no flash and no reload.
     */
    fun cancel(onDone: () -> Unit) = viewModelScope.launch {
        repo.cancelPlan(planId).fold(
            onSuccess = { onDone() },
            onFailure = { e -> _state.update { it.copy(flash = (e.message ?: "Error") to "error") } }
        )
    }

    fun respond() = viewModelScope.launch {
        val s = state.value
        val plan = s.plan
        // A null or zero price counts as free.
        val isPaid = (plan?.priceCents ?: 0) > 0
        // Only "going" on a paid plan with no stored paymentId diverts to payment; once
        // startPayment has stored a paymentId, the next call submits directly.
        if (isPaid && s.rsvpStatus == "going" && s.paymentId == null) {
            // Start payment flow instead of direct respond
            startPayment()
            return@launch
        }
        // A blank note is sent as null, and paymentId is cleared after a recorded response.
        repo.respond(planId, s.rsvpStatus, s.rsvpNote.ifBlank { null }).fold(
            onSuccess = { _state.update { it.copy(flash = "Response recorded!" to "success", paymentId = null) }; reload() },
            onFailure = { e -> _state.update { it.copy(flash = (e.message ?: "Error") to "error") } }
        )
    }

    /**
     * isPaymentPending stays true until createPaymentIntent returns, and is reset on both success
     * and failure.
     */
    fun startPayment() = viewModelScope.launch {
        _state.update { it.copy(isPaymentPending = true) }
        repo.createPaymentIntent(planId).fold(
            onSuccess = { data ->
                _state.update { it.copy(
                    clientSecret = data.clientSecret,
                    publishableKey = data.publishableKey,
                    paymentId = data.paymentId,
                    isPaymentPending = false
                )}
            },
            onFailure = { e -> _state.update { it.copy(flash = (e.message ?: "Payment setup failed") to "error", isPaymentPending = false) } }
        )
    }

    /**
     * Confirmation clears clientSecret but keeps publishableKey and paymentId; the reload then
     * picks up the server's view of the RSVP.
     */
    fun onPaymentSuccess(paymentIntentId: String) = viewModelScope.launch {
        _state.update { it.copy(isPaymentPending = true) }
        repo.confirmPayment(planId, paymentIntentId).fold(
            onSuccess = {
                _state.update { it.copy(
                    flash = "Payment successful! You're going." to "success",
                    clientSecret = null,
                    isPaymentPending = false
                )}
                reload()
            },
            onFailure = { e -> _state.update { it.copy(flash = (e.message ?: "Payment verification failed") to "error", isPaymentPending = false) } }
        )
    }

    /**
     * Clears clientSecret and publishableKey but keeps paymentId; clearPayment is the call that
     * drops all three.
     */
    fun onPaymentFailed() {
        _state.update { it.copy(flash = "Payment failed." to "error", clientSecret = null, publishableKey = null) }
    }

    fun clearPayment() = _state.update { it.copy(clientSecret = null, publishableKey = null, paymentId = null) }

    fun guestRespond() = viewModelScope.launch {
        val s = state.value
        // Without a guest token the call does nothing and shows no message.
        val token = s.guestToken ?: return@launch
        repo.guestRespond(planId, token, s.guestName, s.rsvpStatus, s.rsvpNote.ifBlank { null }).fold(
            onSuccess = { _state.update { it.copy(flash = "Response recorded!" to "success") }; reload() },
            onFailure = { e -> _state.update { it.copy(flash = (e.message ?: "Error") to "error") } }
        )
    }

    fun vote(optionId: String) = viewModelScope.launch {
        // The token is null for a plan loaded without one, so the same call serves both guests and
        // signed-in users.
        repo.vote(planId, optionId, state.value.guestToken).fold(
            onSuccess = { reload() },
            onFailure = { e -> _state.update { it.copy(flash = (e.message ?: "Error") to "error") } }
        )
    }

    fun lock() = viewModelScope.launch {
        repo.lockPlan(planId).fold(
            onSuccess = { _state.update { it.copy(flash = "Plan locked and confirmed!" to "success") }; reload() },
            onFailure = { e -> _state.update { it.copy(flash = (e.message ?: "Error") to "error") } }
        )
    }

    fun commit() = viewModelScope.launch {
        repo.commit(planId).fold(
            onSuccess = { _state.update { it.copy(flash = "You're committed!" to "success") }; reload() },
            onFailure = { e -> _state.update { it.copy(flash = (e.message ?: "Error") to "error") } }
        )
    }

    fun checkin() = viewModelScope.launch {
        repo.checkin(planId).fold(
            onSuccess = { _state.update { it.copy(flash = "Checked in!" to "success") }; reload() },
            onFailure = { e -> _state.update { it.copy(flash = (e.message ?: "Error") to "error") } }
        )
    }

    fun runningLate() = viewModelScope.launch {
        // A blank ETA is sent as null; the field is emptied only after success.
        val etaVal = state.value.eta.ifBlank { null }
        repo.runningLate(planId, etaVal).fold(
            onSuccess = { _state.update { it.copy(flash = "Noted!" to "info", eta = "") }; reload() },
            onFailure = { e -> _state.update { it.copy(flash = (e.message ?: "Error") to "error") } }
        )
    }

    fun broadcast() = viewModelScope.launch {
        val msg = state.value.broadcastMessage
        // A blank message is ignored without any flash.
        if (msg.isBlank()) return@launch
        repo.broadcast(planId, msg).fold(
            onSuccess = { _state.update { it.copy(flash = "Update posted." to "success", broadcastMessage = "") }; reload() },
            onFailure = { e -> _state.update { it.copy(flash = (e.message ?: "Error") to "error") } }
        )
    }
}
