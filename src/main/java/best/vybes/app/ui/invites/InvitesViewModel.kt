/*
 * Holds the state for two invite screens in one InvitesState flow: the user's own pending invites,
 * and the invite list of a single plan. Each action runs a repository call in viewModelScope and
 * reports the result through flash. A successful change then reloads the list it affects.
 * Declining takes two steps: requestDecline stores the plan id and confirmDecline uses it up.
 */
package best.vybes.app.ui.invites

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

/** My invites (accept, decline with confirmation) and one plan's invites (send, list). flash is (message, kind). */
@HiltViewModel
class InvitesViewModel @Inject constructor(
    private val repo: VybesRepository,
) : ViewModel() {

    private val _state = MutableStateFlow(InvitesState())
    val state: StateFlow<InvitesState> = _state.asStateFlow()

    fun updateEmails(v: String) = _state.update { it.copy(emailsText = v) }
    fun clearFlash() = _state.update { it.copy(flash = null) }
    /**
     * Setting a plan id here is what opens the confirmation. cancelDecline and confirmDecline both
     * clear it again.
     */
    fun requestDecline(planId: String) = _state.update { it.copy(confirmDeclinePlanId = planId) }
    fun cancelDecline() = _state.update { it.copy(confirmDeclinePlanId = null) }

    fun loadMyInvites() {
        viewModelScope.launch {
            _state.update { it.copy(isLoading = true) }
            repo.myInvites().fold(
                // a load that succeeds ends the error state; a success flash stays
                onSuccess = { plans ->
                    _state.update { it.copy(invitedPlans = plans, isLoading = false, flash = it.flash?.takeIf { f -> f.second != "error" }) }
                },
                onFailure = { e -> _state.update { it.copy(isLoading = false, flash = (e.message ?: "Error") to "error") } },
            )
        }
    }

    /** Accepting is an RSVP of "going"; the plan then leaves the list. */
    fun acceptPlan(planId: String) {
        viewModelScope.launch {
            // The success flash is set before the reload, and the reload keeps any flash that is
            // not an error, so "You're going!" stays visible after the list refreshes.
            repo.respond(planId, "going", null).fold(
                onSuccess = { _state.update { it.copy(flash = "You're going!" to "success") }; loadMyInvites() },
                onFailure = { e -> _state.update { it.copy(flash = (e.message ?: "Error") to "error") } },
            )
        }
    }

    fun confirmDecline() {
        // Does nothing when no decline is pending. The id is cleared before the request starts, so
        // the confirmation closes at once and a second confirm returns early instead of declining
        // again.
        val planId = state.value.confirmDeclinePlanId ?: return
        _state.update { it.copy(confirmDeclinePlanId = null) }
        viewModelScope.launch {
            repo.declineInvite(planId).fold(
                onSuccess = { _state.update { it.copy(flash = "Invite declined." to "success") }; loadMyInvites() },
                onFailure = { e -> _state.update { it.copy(flash = (e.message ?: "Error") to "error") } },
            )
        }
    }

    fun loadPlanInvites(planId: String) {
        viewModelScope.launch {
            // Runs before planInvites in the same coroutine. If it fails, the title and visibility
            // keep their previous values and no flash is shown.
            repo.planDetail(planId, null).onSuccess { plan ->
                _state.update { it.copy(planTitle = plan.title, planVisibility = plan.visibility) }
            }
            repo.planInvites(planId).fold(
                onSuccess = { invites -> _state.update { it.copy(invites = invites) } },
                onFailure = { e -> _state.update { it.copy(flash = (e.message ?: "Error") to "error") } },
            )
        }
    }

    /** Sends one invite per comma-separated address. */
    fun sendInvites(planId: String) {
        val emails = state.value.emailsText.split(",").map { it.trim() }.filter { it.isNotEmpty() }
        viewModelScope.launch {
            // On success the input is cleared and the count comes from the response's created
            // field. On failure the typed addresses stay for another try.
            repo.sendInvites(planId, emails).fold(
                onSuccess = { r ->
                    _state.update { it.copy(emailsText = "", flash = "Sent ${r.created} invite(s)." to "success") }
                    loadPlanInvites(planId)
                },
                onFailure = { e -> _state.update { it.copy(flash = (e.message ?: "Error") to "error") } },
            )
        }
    }
}
