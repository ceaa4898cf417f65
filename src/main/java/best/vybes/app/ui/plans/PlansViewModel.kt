/*
 * Loads plans from VybesRepository and publishes the outcome as a read-only PlansState stream for
 * the UI to observe.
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
class PlansViewModel @Inject constructor(private val repo: VybesRepository) : ViewModel() {
    /**
     * Only this class writes the state; observers get the read-only view below.
     */
    private val _state = MutableStateFlow(PlansState())
    val state: StateFlow<PlansState> = _state.asStateFlow()

    fun loadPlans() {
        viewModelScope.launch {
            // Clearing the earlier error here means a retry does not show a stale message while
            // loading.
            _state.update { it.copy(isLoading = true, error = null) }
            // On success the list is replaced; on failure the previous plans stay and error takes
            // the exception message, which may be null.
            repo.listPlans().onSuccess { plans ->
                _state.update { it.copy(plans = plans, isLoading = false) }
            }.onFailure { e ->
                _state.update { it.copy(isLoading = false, error = e.message) }
            }
        }
    }
}
