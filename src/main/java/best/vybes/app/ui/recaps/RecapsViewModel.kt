/*
 * Drives the recaps screens by holding one RecapsState in a StateFlow that the UI observes, while
 * only this class writes to it. Setter methods keep the three draft text fields, createRecap sends
 * them to the repository for a plan, and the two load methods fetch the list or one recap. Each
 * repository call runs in viewModelScope, sets isLoading first and clears it on either outcome,
 * storing the failure message in error.
 */
package best.vybes.app.ui.recaps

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
class RecapsViewModel @Inject constructor(
    private val repo: VybesRepository,
) : ViewModel() {

    private val _state = MutableStateFlow(RecapsState())
    val state: StateFlow<RecapsState> = _state.asStateFlow()

    fun setRecapText(v: String) { _state.update { it.copy(recapText = v) } }
    fun setWhatWorked(v: String) { _state.update { it.copy(whatWorked = v) } }
    fun setWhatToImprove(v: String) { _state.update { it.copy(whatToImprove = v) } }
    fun clearError() { _state.update { it.copy(error = null) } }

    fun loadRecaps() {
        viewModelScope.launch {
            _state.update { it.copy(isLoading = true) }
            repo.listRecaps()
                .onSuccess { list -> _state.update { it.copy(recaps = list, isLoading = false) } }
                .onFailure { e -> _state.update { it.copy(isLoading = false, error = e.message) } }
        }
    }

    fun loadRecapDetail(id: String) {
        viewModelScope.launch {
            _state.update { it.copy(isLoading = true) }
            repo.recapDetail(id)
                .onSuccess { d -> _state.update { it.copy(recapDetail = d, isLoading = false) } }
                .onFailure { e -> _state.update { it.copy(isLoading = false, error = e.message) } }
        }
    }

    fun createRecap(planId: String) {
        // The draft is read before launching, so the request carries the text present at call
        // time; edits made while it runs are not sent.
        val s = state.value
        viewModelScope.launch {
            _state.update { it.copy(isLoading = true, error = null) }
            // Blank draft fields are still sent, as empty strings under their keys.
            repo.createRecap(planId, mapOf("text" to s.recapText, "what_worked" to s.whatWorked, "what_to_improve" to s.whatToImprove))
                .onSuccess { r -> _state.update { it.copy(isLoading = false, createdRecapId = r.id) } }
                .onFailure { e -> _state.update { it.copy(isLoading = false, error = e.message) } }
        }
    }
}
