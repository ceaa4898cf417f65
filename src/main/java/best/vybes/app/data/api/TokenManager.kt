/*
 * Stores the session token, user profile fields and theme key in an encrypted preferences file,
 * reading each value from storage on every access. saveAuth writes the session fields, clear wipes
 * the whole file, and isLoggedIn depends only on the token.
 */
package best.vybes.app.data.api

import android.content.Context
import android.content.SharedPreferences

import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Persists the JWT and user profile in EncryptedSharedPreferences so the
 * session is kept between launches, encrypted at rest.
 */
@Singleton
class TokenManager @Inject constructor(
    @ApplicationContext context: Context,
) {

    /**
     * Must be built before prefs, whose initializer uses it to encrypt keys and values.
     */
    private val masterKey: MasterKey = MasterKey.Builder(context)
        .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
        .build()

    private val prefs: SharedPreferences = EncryptedSharedPreferences.create(
        context,
        "vybes_auth",
        masterKey,
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
    )

    /**
     * Setting null removes the key, as SharedPreferences treats a null putString.
     */
    var token: String?
        get() = prefs.getString(KEY_TOKEN, null)
        set(value) { prefs.edit().putString(KEY_TOKEN, value).apply() }

    var userId: String?
        get() = prefs.getString(KEY_USER_ID, null)
        set(value) { prefs.edit().putString(KEY_USER_ID, value).apply() }

    var userName: String?
        get() = prefs.getString(KEY_USER_NAME, null)
        set(value) { prefs.edit().putString(KEY_USER_NAME, value).apply() }

    var userEmail: String?
        get() = prefs.getString(KEY_USER_EMAIL, null)
        set(value) { prefs.edit().putString(KEY_USER_EMAIL, value).apply() }

    /**
     * Falls back to "theme-01" when unset, so callers never get null.
     */
    var themeKey: String
        get() = prefs.getString(KEY_THEME, "theme-01") ?: "theme-01"
        set(value) { prefs.edit().putString(KEY_THEME, value).apply() }

    /**
     * True whenever a token is stored, without checking it with the server.
     */
    val isLoggedIn: Boolean get() = token != null

    /**
     * Each setter applies its own edit, so these are four separate asynchronous writes.
     */
    fun saveAuth(token: String, id: String, name: String, email: String) {
        this.token = token
        this.userId = id
        this.userName = name
        this.userEmail = email
    }

    /**
     * Wipes every key, theme included, so themeKey reads "theme-01" afterwards.
     */
    fun clear() {
        prefs.edit().clear().apply()
    }

    private companion object {
        const val KEY_TOKEN = "jwt_token"
        const val KEY_USER_ID = "user_id"
        const val KEY_USER_NAME = "user_name"
        const val KEY_USER_EMAIL = "user_email"
        const val KEY_THEME = "theme_key"
    }
}
