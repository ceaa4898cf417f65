/*
 * Four auth forms share the AuthForm layout, and each is driven by an AuthViewModel's state flow.
 * The button sends the typed fields to the view model, isLoading disables it while a request runs,
 * and error appears as a dismissible flash that clearError hides. Completion is signalled by
 * state.done: login and register then call onPlans, reset calls onBack, and forgot-password
 * replaces its form with a confirmation. Field text is kept with rememberSaveable, so it survives
 * configuration changes.
 */
package best.vybes.app.ui.auth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import best.vybes.app.R
import best.vybes.app.ui.components.FlashMessage
import best.vybes.app.ui.components.GlassCard
import best.vybes.app.ui.components.SectionHeader
import best.vybes.app.ui.components.SpectacularButton

/** Title, the request's error, and the form card that every auth screen shares. */
@Composable
private fun AuthForm(title: Int, subtitle: Int?, state: AuthState, onDismiss: () -> Unit, content: @Composable ColumnScope.() -> Unit) {
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        SectionHeader(stringResource(title), subtitle?.let { stringResource(it) })
        // The flash appears only for a non-null error, and dismissing it calls onDismiss, which
        // each screen sets to clearError.
        state.error?.let { FlashMessage(it, "error", onDismiss) }
        GlassCard(Modifier.fillMaxWidth(), content = content)
    }
}

@Composable
private fun TextInput(value: String, onChange: (String) -> Unit, label: Int, hint: Int? = null, password: Boolean = false) {
    // With password true the text is masked by PasswordVisualTransformation; with no hint, no
    // placeholder is shown.
    OutlinedTextField(
        value, onChange, Modifier.fillMaxWidth(), singleLine = true,
        label = { Text(stringResource(label)) },
        placeholder = hint?.let { { Text(stringResource(it)) } },
        visualTransformation = if (password) PasswordVisualTransformation() else androidx.compose.ui.text.input.VisualTransformation.None,
    )
}

@Composable
fun LoginScreen(
    onPlans: () -> Unit,
    onRegister: () -> Unit,
    onForgotPassword: () -> Unit,
    viewModel: AuthViewModel = hiltViewModel(),
) {
    val state by viewModel.state.collectAsState()
    var email by rememberSaveable { mutableStateOf("") }
    var password by rememberSaveable { mutableStateOf("") }
    // Keyed on state.done, so onPlans runs when done turns true. It also runs on first composition
    // if done is already true.
    LaunchedEffect(state.done) { if (state.done) onPlans() }
    AuthForm(R.string.login_title, R.string.login_subtitle, state, viewModel::clearError) {
        TextInput(email, { email = it }, R.string.label_email, R.string.hint_email)
        TextInput(password, { password = it }, R.string.label_password, password = true)
        // The fields are passed exactly as typed, with no check in this screen. The button is
        // disabled only while isLoading is true.
        SpectacularButton(stringResource(R.string.login_button), { viewModel.login(email, password) }, Modifier.fillMaxWidth().padding(top = 12.dp), enabled = !state.isLoading)
        TextButton(onClick = onForgotPassword) { Text(stringResource(R.string.login_forgot)) }
        TextButton(onClick = onRegister) { Text(stringResource(R.string.login_no_account)) }
    }
}

@Composable
fun RegisterScreen(
    onPlans: () -> Unit,
    onLogin: () -> Unit,
    viewModel: AuthViewModel = hiltViewModel(),
) {
    val state by viewModel.state.collectAsState()
    var name by rememberSaveable { mutableStateOf("") }
    var email by rememberSaveable { mutableStateOf("") }
    var password by rememberSaveable { mutableStateOf("") }
    // As with login, done triggers onPlans, which RegisterDestination maps to navigateTab to
    // plans.
    LaunchedEffect(state.done) { if (state.done) onPlans() }
    AuthForm(R.string.register_title, R.string.register_subtitle, state, viewModel::clearError) {
        TextInput(name, { name = it }, R.string.label_name, R.string.hint_name)
        TextInput(email, { email = it }, R.string.label_email, R.string.hint_email)
        TextInput(password, { password = it }, R.string.label_password, R.string.hint_password, password = true)
        SpectacularButton(stringResource(R.string.register_button), { viewModel.register(name, email, password) }, Modifier.fillMaxWidth().padding(top = 12.dp), enabled = !state.isLoading)
        TextButton(onClick = onLogin) { Text(stringResource(R.string.register_has_account)) }
    }
}

@Composable
fun ForgotPasswordScreen(
    onBack: () -> Unit,
    viewModel: AuthViewModel = hiltViewModel(),
) {
    val state by viewModel.state.collectAsState()
    var email by rememberSaveable { mutableStateOf("") }
    AuthForm(R.string.forgot_title, R.string.forgot_subtitle, state, viewModel::clearError) {
        // There is no LaunchedEffect here. Instead, done swaps the form for a confirmation that
        // echoes the saved email, and the back button stays below in both cases.
        if (state.done) {
            Text("If an account exists for $email, a reset link is on its way.")
        } else {
            TextInput(email, { email = it }, R.string.label_email, R.string.hint_email)
            SpectacularButton(stringResource(R.string.forgot_button), { viewModel.forgotPassword(email) }, Modifier.fillMaxWidth().padding(top = 12.dp), enabled = !state.isLoading)
        }
        TextButton(onClick = onBack) { Text(stringResource(R.string.forgot_back)) }
    }
}

/** Opened from the reset link; a new password set here leads back to log in. */
@Composable
fun ResetPasswordScreen(
    token: String,
    onBack: () -> Unit,
    viewModel: AuthViewModel = hiltViewModel(),
) {
    val state by viewModel.state.collectAsState()
    var password by rememberSaveable { mutableStateOf("") }
    // done leads straight to onBack, so a successful reset leaves this screen without a
    // confirmation step.
    LaunchedEffect(state.done) { if (state.done) onBack() }
    AuthForm(R.string.reset_title, null, state, viewModel::clearError) {
        TextInput(password, { password = it }, R.string.label_new_password, R.string.hint_password, password = true)
        // token is supplied by the caller, and the new password is the only field typed here.
        SpectacularButton(stringResource(R.string.reset_button), { viewModel.resetPassword(token, password) }, Modifier.fillMaxWidth().padding(top = 12.dp), enabled = !state.isLoading)
        TextButton(onClick = onBack) { Text(stringResource(R.string.forgot_back)) }
    }
}
