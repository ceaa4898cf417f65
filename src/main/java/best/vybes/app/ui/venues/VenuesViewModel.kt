/*
 * Keeps the venue form's field values and the load and create status in one StateFlow that the UI
 * reads. Setters each copy in one field. loadVenues fills the venue list from the repository, and
 * createVenue posts the form as a map. Both set isLoading before the call and clear it on success
 * or failure; error and isCreated stay set until clearError or clearCreated resets them.
 */
package best.vybes.app.ui.venues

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
class VenuesViewModel @Inject constructor(
    private val repo: VybesRepository
) : ViewModel() {
    /**
     * Only this class writes the mutable flow; callers get the read-only view below.
     */
    private val _state = MutableStateFlow(VenuesState())
    val state: StateFlow<VenuesState> = _state.asStateFlow()

    /**
     * update swaps in a copy atomically, so setters running alongside the coroutines below don't
     * lose each other's fields.
     */
    fun setName(v: String) = _state.update { it.copy(name = v) }
    fun setAddress(v: String) = _state.update { it.copy(address = v) }
    fun setCity(v: String) = _state.update { it.copy(city = v) }
    fun setCategory(v: String) = _state.update { it.copy(category = v) }
    fun setCostLevel(v: String) = _state.update { it.copy(costLevel = v) }
    fun setIndoorOutdoor(v: String) = _state.update { it.copy(indoorOutdoor = v) }
    fun setAccessibilityNotes(v: String) = _state.update { it.copy(accessibilityNotes = v) }
    fun setNotes(v: String) = _state.update { it.copy(notes = v) }

    fun clearError() = _state.update { it.copy(error = null) }
    fun clearCreated() = _state.update { it.copy(isCreated = false) }

    fun loadVenues() {
        viewModelScope.launch {
            // An earlier error is left in place here, and on failure the previous venues list is
            // kept.
            _state.update { it.copy(isLoading = true) }
            repo.listVenues().onSuccess { venues ->
                _state.update { it.copy(isLoading = false, venues = venues) }
            }.onFailure { err ->
                _state.update { it.copy(isLoading = false, error = err.message) }
            }
        }
    }

    fun createVenue() {
        // The form is read before launching, so edits made after the call don't change the posted
        // body.
        val s = state.value
        viewModelScope.launch {
            _state.update { it.copy(isLoading = true, error = null) }
            // Blank optional fields are sent as null
            val body = mapOf(
                "name" to s.name,
                "address" to s.address.takeIf { it.isNotBlank() },
                "city" to s.city.takeIf { it.isNotBlank() },
                "category" to s.category.takeIf { it.isNotBlank() },
                "cost_level" to s.costLevel.takeIf { it.isNotBlank() },
                "indoor_outdoor" to s.indoorOutdoor.takeIf { it.isNotBlank() },
                "accessibility" to s.accessibilityNotes.takeIf { it.isNotBlank() },
                "notes" to s.notes.takeIf { it.isNotBlank() }
            )
            // Name goes out as entered, even when blank, since only the other fields pass through
            // takeIf.
            repo.createVenue(body).onSuccess {
                _state.update { it.copy(isLoading = false, isCreated = true) }
            }.onFailure { err ->
                _state.update { it.copy(isLoading = false, error = err.message) }
            }
        }
    }
}
