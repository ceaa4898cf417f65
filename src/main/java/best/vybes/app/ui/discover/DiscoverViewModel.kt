/*
 * Keeps the discover screen's state in one StateFlow and fills it from the repository, loading
 * cities and plans in separate viewModelScope coroutines. selectCity stores the city in state
 * before reloading, because loadPlans reads the filter from state rather than taking it as an
 * argument. refresh starts both loads without waiting on either.
 */
package best.vybes.app.ui.discover

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import best.vybes.app.data.repository.VybesRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class DiscoverViewModel @Inject constructor(
    private val repo: VybesRepository
) : ViewModel() {

    private val _state = MutableStateFlow(DiscoverState())
    val state: StateFlow<DiscoverState> = _state.asStateFlow()
    /**
     * Only plan loads are tracked; city loads are never cancelled and may overlap.
     */
    private var plansJob: Job? = null

    fun loadCities() {
        viewModelScope.launch {
            // On failure, cities keeps its previous value and error is left unchanged.
            repo.discoverCities().onSuccess { cities ->
                _state.update { it.copy(cities = cities) }
            }
        }
    }

    fun loadPlans() {
        // A newer request cancels the one still running, so an earlier city's answer never lands.
        plansJob?.cancel()
        plansJob = viewModelScope.launch {
            _state.update { it.copy(isLoading = true, error = null) }
            repo.discoverPlans(state.value.selectedCity)
                .onSuccess { plans ->
                    _state.update { it.copy(plans = plans, isLoading = false) }
                }
                .onFailure { e ->
                    _state.update { it.copy(error = e.message, isLoading = false) }
                }
        }
    }

    fun selectCity(city: String?) {
        _state.update { it.copy(selectedCity = city) }
        loadPlans()
    }

    fun refresh() {
        loadCities()
        loadPlans()
    }
}
