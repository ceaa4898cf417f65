/*
 * Wraps each VybesApi call in a suspend function that returns a Kotlin Result, so callers get
 * neither Retrofit responses nor thrown exceptions. Every request goes through call, which turns a
 * non-2xx status or an empty body into a failed Result. data and ok then unwrap the ApiData or
 * ApiOk envelope. Request bodies are built here as string-keyed maps, and mapOfNotNull drops
 * absent optional fields. Only register and login touch shared state: a successful auth response
 * is saved to TokenManager before the Result is returned.
 */
package best.vybes.app.data.repository

import best.vybes.app.data.api.TokenManager
import best.vybes.app.data.api.VybesApi
import best.vybes.app.data.model.ApiData
import best.vybes.app.data.model.ApiError
import best.vybes.app.data.model.ApiOk
import best.vybes.app.data.model.AuthResponse

import com.squareup.moshi.Moshi

import java.io.IOException

import javax.inject.Inject

import retrofit2.Response

/**
 * Every call returns a Result: the unwrapped body on success, or a failure whose message is the
 * server's ApiError.error (the HTTP status when the body has none).
 */
class VybesRepository @Inject constructor(
    private val api: VybesApi,
    private val tokenManager: TokenManager,
    private val moshi: Moshi,
) {

    /**
     * runCatching also turns exceptions thrown by request, such as network errors, into a failed
     * Result. A 2xx response with a null body, such as a 204, counts as a failure too, with the
     * message "HTTP 204".
     */
    private suspend fun <T> call(request: suspend () -> Response<T>): Result<T> = runCatching {
        val response = request()
        val body = response.body()
        if (!response.isSuccessful || body == null) {
            // The error body is read once as a string and parsed as ApiError. If it is not valid
            // ApiError JSON, the inner runCatching yields null instead of throwing a second
            // exception. Example: a 404 whose error is "Plan not found" fails with that message,
            // while a 500 with an HTML page falls back to "HTTP 500".
            val error = response.errorBody()?.string()?.let { json ->
                runCatching { moshi.adapter(ApiError::class.java).fromJson(json)?.error }.getOrNull()
            }
            throw IOException(error ?: "HTTP ${response.code()}")
        }
        body
    }

    /**
     * Unwraps ApiData.data; a failure from call passes through unchanged.
     */
    private suspend fun <T> data(request: suspend () -> Response<ApiData<T>>): Result<T> = call(request).map { it.data }

    /**
     * The Boolean is the ApiOk flag, so a 2xx response whose ok is false still comes back as a
     * success holding false.
     */
    private suspend fun ok(request: suspend () -> Response<ApiOk>): Result<Boolean> = call(request).map { it.ok }

    /**
     * The tokens are saved only on success, so a failed login leaves any stored session as it was.
     * The same Result is returned, and register and login hand the auth response to their callers.
     */
    private fun Result<AuthResponse>.keepSession() = onSuccess { auth ->
        tokenManager.saveAuth(auth.token, auth.user.id, auth.user.displayName, auth.user.email)
    }

    // ── Auth ────────────────────────────────────────────────────────────────

    suspend fun register(name: String, email: String, password: String) =
        data { api.register(mapOf("display_name" to name, "email" to email, "password" to password)) }.keepSession()

    suspend fun login(email: String, password: String) =
        data { api.login(mapOf("email" to email, "password" to password)) }.keepSession()

    suspend fun forgotPassword(email: String) = ok { api.forgotPassword(mapOf("email" to email)) }

    suspend fun resetPassword(token: String, password: String) =
        ok { api.resetPassword(mapOf("token" to token, "password" to password)) }

    suspend fun changePassword(current: String, new: String) =
        ok { api.changePassword(mapOf("current_password" to current, "new_password" to new)) }

    suspend fun deleteAccount(password: String) = ok { api.deleteAccount(mapOf("password" to password)) }

    suspend fun getProfile() = data { api.getProfile() }

    suspend fun updateProfile(displayName: String, email: String, preferences: Map<String, Any>) =
        data { api.updateProfile(mapOf("display_name" to displayName, "email" to email, "preferences" to preferences)) }

    // ── Discovery ───────────────────────────────────────────────────────────

    suspend fun discoverPlans(city: String?) = data { api.discoverPlans(city) }

    suspend fun discoverCities() = data { api.discoverCities() }

    // ── Plans ───────────────────────────────────────────────────────────────

    suspend fun listPlans() = data { api.listPlans() }

    /** Null fields are left out of the body. */
    @Suppress("UNCHECKED_CAST")
    suspend fun createPlan(fields: Map<String, Any?>) =
        data { api.createPlan(fields.filterValues { it != null } as Map<String, Any>) }

    suspend fun planDetail(id: String, token: String?) = data { api.planDetail(id, token) }

    suspend fun publishPlan(id: String) = data { api.publishPlan(id) }

    suspend fun cancelPlan(id: String) = data { api.cancelPlan(id) }

    suspend fun lockPlan(id: String) = data { api.lockPlan(id) }

    suspend fun repeatPlan(id: String) = data { api.repeatPlan(id) }

    suspend fun createPaymentIntent(id: String) = data { api.createPaymentIntent(id) }

    suspend fun confirmPayment(id: String, paymentIntentId: String) =
        data { api.confirmPayment(id, mapOf("payment_intent_id" to paymentIntentId)) }

    // ── Responses & Invites ─────────────────────────────────────────────────

    suspend fun respond(id: String, status: String, note: String?) =
        data { api.respond(id, mapOfNotNull("status" to status, "note" to note)) }

    /**
     * Only note is optional here; token, guest_name and status are always sent.
     */
    suspend fun guestRespond(id: String, token: String, name: String, status: String, note: String?) =
        data { api.guestRespond(id, mapOfNotNull("token" to token, "guest_name" to name, "status" to status, "note" to note)) }

    suspend fun checkin(id: String) = ok { api.checkin(id) }

    /**
     * With eta null the request body is an empty map.
     */
    suspend fun runningLate(id: String, eta: String?) = ok { api.runningLate(id, mapOfNotNull("eta" to eta)) }

    suspend fun commit(id: String) = ok { api.commit(id) }

    /**
     * token is left out of the body when it is null.
     */
    suspend fun vote(id: String, optionId: String, token: String?) =
        data { api.vote(id, mapOfNotNull("option_id" to optionId, "token" to token)) }

    suspend fun broadcast(id: String, message: String) = ok { api.broadcast(id, mapOf("message" to message)) }

    suspend fun planInvites(id: String) = data { api.planInvites(id) }

    suspend fun sendInvites(id: String, emails: List<String>) = data { api.sendInvites(id, mapOf("emails" to emails)) }

    suspend fun myInvites() = data { api.myInvites() }

    suspend fun declineInvite(planId: String) = ok { api.declineInvite(planId) }

    // ── Recaps ──────────────────────────────────────────────────────────────

    suspend fun listRecaps() = data { api.listRecaps() }

    suspend fun recapDetail(id: String) = data { api.recapDetail(id) }

    suspend fun createRecap(planId: String, content: Map<String, Any>) = data { api.createRecap(planId, content) }

    // ── Venues, templates, groups ───────────────────────────────────────────

    suspend fun listVenues() = data { api.listVenues() }

    /** Blank optional fields arrive as null and are left out of the body. */
    suspend fun createVenue(body: Map<String, String?>) = data { api.createVenue(mapOfNotNull(*body.toList().toTypedArray())) }

    suspend fun templates(category: String?) = data { api.templates(category) }

    suspend fun listGroups() = data { api.listGroups() }

    suspend fun createGroup(name: String, description: String?) =
        data { api.createGroup(mapOfNotNull("name" to name, "description" to description)) }

    suspend fun groupDetail(id: String) = data { api.groupDetail(id) }

    suspend fun addMember(groupId: String, email: String) = data { api.addMember(groupId, mapOf("email" to email)) }

    /**
     * Keeps the pairs whose value is non-null. With a repeated key, the later pair wins. Example:
     * ("status" to "going", "note" to null) gives {status=going}.
     */
    private fun mapOfNotNull(vararg pairs: Pair<String, String?>): Map<String, String> =
        pairs.mapNotNull { (k, v) -> v?.let { k to it } }.toMap()
}
