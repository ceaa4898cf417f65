/*
 * Holds the groups screen state in one StateFlow, which the setters and repository calls change by
 * copying it. Each loader sets isLoading, calls the repository, then stores the result or puts the
 * failure message in error. createGroup reads the name and description typed in through the
 * setters, so those setters must be called first. addMember reports its outcome through flash
 * rather than error, and on success it reloads the group detail.
 */
package best.vybes.app.ui.groups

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
class GroupsViewModel @Inject constructor(
    private val repo: VybesRepository,
) : ViewModel() {
    /**
     * Every change goes through update, which applies each copy to the latest value.
     */
    private val _state = MutableStateFlow(GroupsState())
    val state: StateFlow<GroupsState> = _state.asStateFlow()

    fun setGroupName(v: String) = _state.update { it.copy(groupName = v) }
    fun setGroupDescription(v: String) = _state.update { it.copy(groupDescription = v) }
    fun setAddMemberEmail(v: String) = _state.update { it.copy(addMemberEmail = v) }
    fun clearError() = _state.update { it.copy(error = null) }
    fun clearFlash() = _state.update { it.copy(flash = null) }

    fun loadGroups() {
        viewModelScope.launch {
            _state.update { it.copy(isLoading = true) }
            // On failure the old list stays and isLoading is cleared; a null message leaves error
            // null.
            repo.listGroups().onSuccess { list ->
                _state.update { it.copy(groups = list, isLoading = false) }
            }.onFailure { _state.update { s -> s.copy(isLoading = false, error = it.message) } }
        }
    }

    fun loadGroupDetail(id: String) {
        viewModelScope.launch {
            _state.update { it.copy(isLoading = true) }
            repo.groupDetail(id).onSuccess { group ->
                _state.update { it.copy(groupDetail = group, isLoading = false) }
            }.onFailure { _state.update { s -> s.copy(isLoading = false, error = it.message) } }
        }
    }

    fun createGroup() {
        viewModelScope.launch {
            _state.update { it.copy(isLoading = true, error = null) }
            // A blank description such as "  " is sent as null, while the name is sent as typed,
            // even if it is empty.
            repo.createGroup(state.value.groupName, state.value.groupDescription.ifBlank { null }).onSuccess { g ->
                _state.update { it.copy(isLoading = false, createdGroupId = g.id) }
            }.onFailure { _state.update { s -> s.copy(isLoading = false, error = it.message) } }
        }
    }

    fun addMember(groupId: String) {
        viewModelScope.launch {
            // isLoading is never set here, so no loading state shows while a member is being
            // added.
            repo.addMember(groupId, state.value.addMemberEmail).onSuccess { m ->
                val msg = if (m.role == "invited") "Invited ${m.displayName} to join." else "Added ${m.displayName}."
                _state.update { it.copy(addMemberEmail = "", flash = msg to "success") }
                // This launches a separate coroutine, so the member list shown picks up the newly
                // added member.
                loadGroupDetail(groupId)
            }.onFailure { e -> _state.update { it.copy(flash = (e.message ?: "Error") to "error") } }
        }
    }
}
