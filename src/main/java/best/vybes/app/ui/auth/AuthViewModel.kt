/*
 * Drives the sign-in, registration, forgot-password and reset-password screens through one shared
 * AuthState flow. Each action trims the fields it should and hands a repository call to run. run
 * marks loading, then records either done or the failure's message, and the screen watches state
 * and reacts to done. Logout skips the flow and clears TokenManager directly.
 */
package best.vybes.app.ui.auth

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

/** done turns true once the screen's request succeeded (signed in, reset requested, password set). */
data class AuthState(
    val isLoading: Boolean = false,
    val error: String? = null,
    val done: Boolean = false,
)

@HiltViewModel
class AuthViewModel @Inject constructor(
    private val repo: VybesRepository,
    private val tokenManager: TokenManager,
) : ViewModel() {

    private val _state = MutableStateFlow(AuthState())
    val state: StateFlow<AuthState> = _state.asStateFlow()

    fun clearError() = _state.update { it.copy(error = null) }

    /**
     * Clears any old error as loading starts, so a retry never shows the previous message. Nothing
     * here resets done once it is set, and a failure whose message is null leaves error null.
     */
    private fun run(request: suspend () -> Result<*>) {
        viewModelScope.launch {
            _state.update { it.copy(isLoading = true, error = null) }
            request().fold(
                onSuccess = { _state.update { it.copy(isLoading = false, done = true) } },
                onFailure = { e -> _state.update { it.copy(isLoading = false, error = e.message) } },
            )
        }
    }

    /** The repository keeps the session in TokenManager. */
    fun login(email: String, password: String) = run { repo.login(email.trim(), password) }

    fun register(name: String, email: String, password: String) = run { repo.register(name.trim(), email.trim(), password) }

    fun forgotPassword(email: String) = run { repo.forgotPassword(email.trim()) }

    /**
     * The token and the new password are passed as typed, with no trimming, unlike the email and
     * name fields.
     */
    fun resetPassword(token: String, password: String) = run { repo.resetPassword(token, password) }

    fun logout() = tokenManager.clear()
}
