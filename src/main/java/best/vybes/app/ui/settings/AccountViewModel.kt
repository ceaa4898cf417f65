/*
 * Holds the account-settings form and keeps it in step with the repository. All fields live in one
 * immutable AccountState exposed as a StateFlow. The setters and toggles copy user edits into that
 * state. The four coroutine actions (load, save, change password, delete) set loading, call the
 * repository, then fold its Result back into the state, using a flash pair of kind and message for
 * feedback. Save, password change and delete read their inputs from the current state, so edits
 * must go through the setters first.
 */
package best.vybes.app.ui.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import best.vybes.app.data.api.TokenManager
import best.vybes.app.data.repository.VybesRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class AccountViewModel @Inject constructor(
    private val repo: VybesRepository,
    private val tokenManager: TokenManager,
) : ViewModel() {

    /**
     * The only mutable store; every change goes through update with copy, so collectors always see
     * a complete AccountState.
     */
    private val _state = MutableStateFlow(AccountState())
    val state: StateFlow<AccountState> = _state.asStateFlow()

    /**
     * Runs once per ViewModel, so fields are filled from the server when the screen first appears.
     */
    init { loadProfile() }

    fun loadProfile() {
        viewModelScope.launch {
            // Both fold branches reset loading to false, so the flag cannot stay set after the
            // request ends.
            _state.update { it.copy(loading = true) }
            // Missing preferences become empty strings or lists, which saveProfile later treats as
            // unset. The secret key field is always blanked here, so a later save sends it only if
            // the user typed one after this load.
            repo.getProfile().fold(
                onSuccess = { u ->
                    val prefs = u.preferences
                    _state.update { s ->
                        s.copy(
                            user            = u,
                            displayName     = u.displayName,
                            email           = u.email,
                            timezone        = prefs?.tz ?: "",
                            notificationPref = prefs?.notificationPref ?: "",
                            budgetComfort   = prefs?.budgetComfort ?: "",
                            dietary         = prefs?.dietary ?: emptyList(),
                            accessibility   = prefs?.accessibility ?: emptyList(),
                            stripePublishableKey = prefs?.stripePublishableKey ?: "",
                            stripeSecretKey = "",
                            loading         = false
                        )
                    }
                },
                onFailure = { e -> _state.update { it.copy(loading = false, flash = "error" to (e.message ?: "Failed to load profile")) } }
            )
        }
    }

    // ── Field setters ─────────────────────────────────────────────────────────

    fun setDisplayName(v: String)      = _state.update { it.copy(displayName = v) }
    fun setEmail(v: String)            = _state.update { it.copy(email = v) }
    fun setTimezone(v: String)         = _state.update { it.copy(timezone = v) }
    fun setNotificationPref(v: String) = _state.update { it.copy(notificationPref = v) }
    fun setBudgetComfort(v: String)    = _state.update { it.copy(budgetComfort = v) }
    fun setStripePublishableKey(v: String) = _state.update { it.copy(stripePublishableKey = v) }
    /**
     * Kept only in state until the next loadProfile, which clears it.
     */
    fun setStripeSecretKey(v: String)  = _state.update { it.copy(stripeSecretKey = v) }
    fun setCurrentPassword(v: String)  = _state.update { it.copy(currentPassword = v) }
    fun setNewPassword(v: String)      = _state.update { it.copy(newPassword = v) }
    fun setDeletePassword(v: String)   = _state.update { it.copy(deletePassword = v) }

    fun toggleDietary(item: String) {
        _state.update { s ->
            val current = s.dietary.toMutableList()
            // Adds the item if absent, or removes one occurrence if present. For example,
            // ["vegan"] toggled with "vegan" gives [], and then with "halal" gives ["halal"].
            if (item in current) current.remove(item) else current.add(item)
            s.copy(dietary = current)
        }
    }

    fun toggleAccessibility(item: String) {
        _state.update { s ->
            val current = s.accessibility.toMutableList()
            if (item in current) current.remove(item) else current.add(item)
            s.copy(accessibility = current)
        }
    }

    fun saveProfile() {
        viewModelScope.launch {
            _state.update { it.copy(loading = true, flash = null) }
            val s = _state.value
            // Blank strings are left out of the map, but both lists are always sent, so clearing
            // every item is still persisted. For example, a blank timezone with empty dietary
            // gives a map without "tz" but with "dietary" = [].
            val prefs = buildMap<String, Any> {
                if (s.timezone.isNotBlank())        put("tz", s.timezone)
                if (s.notificationPref.isNotBlank()) put("notification_pref", s.notificationPref)
                if (s.budgetComfort.isNotBlank())    put("budget_comfort", s.budgetComfort)
                put("dietary", s.dietary)
                put("accessibility", s.accessibility)
                if (s.stripePublishableKey.isNotBlank()) put("stripe_publishable_key", s.stripePublishableKey)
                if (s.stripeSecretKey.isNotBlank())      put("stripe_secret_key", s.stripeSecretKey)
            }
            // On success only user, displayName and email are taken from the response. The
            // preference fields keep their local values.
            repo.updateProfile(s.displayName, s.email, prefs).fold(
                onSuccess = { u ->
                    _state.update { it.copy(user = u, displayName = u.displayName, email = u.email, loading = false, flash = "success" to "Profile updated.") }
                },
                onFailure = { e -> _state.update { it.copy(loading = false, flash = "error" to (e.message ?: "Update failed")) } }
            )
        }
    }

    fun changePassword() {
        viewModelScope.launch {
            _state.update { it.copy(loading = true, flash = null) }
            // Both password fields are cleared only on success; after a failure they stay filled
            // so the user can retry.
            repo.changePassword(_state.value.currentPassword, _state.value.newPassword).fold(
                onSuccess = { _state.update { it.copy(loading = false, currentPassword = "", newPassword = "", flash = "success" to "Password changed.") } },
                onFailure = { e -> _state.update { it.copy(loading = false, flash = "error" to (e.message ?: "Password change failed")) } }
            )
        }
    }

    fun deleteAccount() {
        viewModelScope.launch {
            _state.update { it.copy(loading = true, flash = null) }
            // On success the UI is signalled through accountDeleted rather than a flash message;
            // deletePassword is left as it was.
            repo.deleteAccount(_state.value.deletePassword).fold(
                onSuccess = { _state.update { it.copy(loading = false, accountDeleted = true) } },
                onFailure = { e -> _state.update { it.copy(loading = false, flash = "error" to (e.message ?: "Delete failed")) } }
            )
        }
    }

    /**
     * Called by the UI once a flash message has been shown, so it is not shown again.
     */
    fun clearFlash() = _state.update { it.copy(flash = null) }
}
