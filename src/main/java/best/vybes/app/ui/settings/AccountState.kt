/*
 * Holds the account settings screen as one immutable value, and every field has a default, so
 * AccountState() is an empty form with no user loaded.
 */
package best.vybes.app.ui.settings

import best.vybes.app.data.model.User

/**
 * As a data class, it is changed through copy(); user and flash stay null and accountDeleted stays
 * false until a copy sets them.
 */
data class AccountState(
    val user: User? = null,
    val displayName: String = "",
    val email: String = "",
    val timezone: String = "",
    val notificationPref: String = "",
    val budgetComfort: String = "",
    val dietary: List<String> = emptyList(),
    val accessibility: List<String> = emptyList(),
    val stripePublishableKey: String = "",
    val stripeSecretKey: String = "",
    val currentPassword: String = "",
    val newPassword: String = "",
    val deletePassword: String = "",
    val loading: Boolean = false,
    val flash: Pair<String, String>? = null,
    val accountDeleted: Boolean = false
)
