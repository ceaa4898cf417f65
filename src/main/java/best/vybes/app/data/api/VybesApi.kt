package best.vybes.app.data.api

import best.vybes.app.data.model.ActivityTemplate
import best.vybes.app.data.model.ApiData
import best.vybes.app.data.model.ApiOk
import best.vybes.app.data.model.AuthResponse
import best.vybes.app.data.model.Group
import best.vybes.app.data.model.GroupMember
import best.vybes.app.data.model.HealthCheck
import best.vybes.app.data.model.Invite
import best.vybes.app.data.model.InviteCreated
import best.vybes.app.data.model.PaymentConfirmation
import best.vybes.app.data.model.PaymentIntentData
import best.vybes.app.data.model.Plan
import best.vybes.app.data.model.PlanOption
import best.vybes.app.data.model.PlanResponse
import best.vybes.app.data.model.Recap
import best.vybes.app.data.model.ThemeInfo
import best.vybes.app.data.model.User
import best.vybes.app.data.model.Venue

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit interface for the Vybes backend endpoints.
 */
interface VybesApi {

    /** Health probe. GET /health */
    @GET("health")
    suspend fun health(): Response<HealthCheck>

    // ── Auth ────────────────────────────────────────────────────────────────

    /** POST /auth/register */
    @POST("auth/register")
    suspend fun register(@Body body: Map<String, String>): Response<ApiData<AuthResponse>>

    /** POST /auth/login */
    @POST("auth/login")
    suspend fun login(@Body body: Map<String, String>): Response<ApiData<AuthResponse>>

    /** POST /auth/forgot-password */
    @POST("auth/forgot-password")
    suspend fun forgotPassword(@Body body: Map<String, String>): Response<ApiOk>

    /** POST /auth/reset-password */
    @POST("auth/reset-password")
    suspend fun resetPassword(@Body body: Map<String, String>): Response<ApiOk>

    /** POST /auth/change-password */
    @POST("auth/change-password")
    suspend fun changePassword(@Body body: Map<String, String>): Response<ApiOk>

    /** POST /auth/delete-account */
    @POST("auth/delete-account")
    suspend fun deleteAccount(@Body body: Map<String, String>): Response<ApiOk>

    /** GET /auth/me */
    @GET("auth/me")
    suspend fun getProfile(): Response<ApiData<User>>

    /** PATCH /auth/me */
    @PATCH("auth/me")
    suspend fun updateProfile(@Body body: Map<String, @JvmSuppressWildcards Any>): Response<ApiData<User>>

    // ── Discovery ───────────────────────────────────────────────────────────

    /** GET /discover?city=&page= */
    @GET("discover")
    suspend fun discoverPlans(
        @Query("city") city: String? = null,
        @Query("page") page: Int? = null,
    ): Response<ApiData<List<Plan>>>

    /** GET /discover/cities */
    @GET("discover/cities")
    suspend fun discoverCities(): Response<ApiData<List<String>>>

    // ── Plans ───────────────────────────────────────────────────────────────

    /** GET /plans */
    @GET("plans")
    suspend fun listPlans(): Response<ApiData<List<Plan>>>

    /** POST /plans */
    @POST("plans")
    suspend fun createPlan(@Body body: Map<String, @JvmSuppressWildcards Any>): Response<ApiData<Plan>>

    /** GET /plans/:id (optionally with guest token) */
    @GET("plans/{id}")
    suspend fun planDetail(
        @Path("id") id: String,
        @Query("token") token: String? = null,
    ): Response<ApiData<Plan>>

    /** POST /plans/:id/publish */
    @POST("plans/{id}/publish")
    suspend fun publishPlan(@Path("id") id: String): Response<ApiData<Plan>>

    /** POST /plans/:id/cancel */
    @POST("plans/{id}/cancel")
    suspend fun cancelPlan(@Path("id") id: String): Response<ApiData<Plan>>

    /** POST /plans/:id/lock */
    @POST("plans/{id}/lock")
    suspend fun lockPlan(@Path("id") id: String): Response<ApiData<Plan>>

    /** POST /plans/:id/repeat */
    @POST("plans/{id}/repeat")
    suspend fun repeatPlan(@Path("id") id: String): Response<ApiData<Plan>>

    /** POST /plans/:id/create-payment-intent */
    @POST("plans/{id}/create-payment-intent")
    suspend fun createPaymentIntent(@Path("id") id: String): Response<ApiData<PaymentIntentData>>

    /** POST /plans/:id/confirm-payment */
    @POST("plans/{id}/confirm-payment")
    suspend fun confirmPayment(
        @Path("id") id: String,
        @Body body: Map<String, String>,
    ): Response<ApiData<PaymentConfirmation>>

    // ── Responses & Invites ─────────────────────────────────────────────────

    /** POST /plans/:id/respond */
    @POST("plans/{id}/respond")
    suspend fun respond(
        @Path("id") id: String,
        @Body body: Map<String, String>,
    ): Response<ApiData<PlanResponse>>

    /** POST /plans/:id/guest-respond */
    @POST("plans/{id}/guest-respond")
    suspend fun guestRespond(
        @Path("id") id: String,
        @Body body: Map<String, String>,
    ): Response<ApiData<PlanResponse>>

    /** POST /plans/:id/checkin */
    @POST("plans/{id}/checkin")
    suspend fun checkin(@Path("id") id: String): Response<ApiOk>

    /** POST /plans/:id/running-late */
    @POST("plans/{id}/running-late")
    suspend fun runningLate(
        @Path("id") id: String,
        @Body body: Map<String, String>,
    ): Response<ApiOk>

    /** POST /plans/:id/commit */
    @POST("plans/{id}/commit")
    suspend fun commit(@Path("id") id: String): Response<ApiOk>

    /** POST /plans/:id/vote */
    @POST("plans/{id}/vote")
    suspend fun vote(
        @Path("id") id: String,
        @Body body: Map<String, String>,
    ): Response<ApiData<PlanOption>>

    /** POST /plans/:id/broadcast */
    @POST("plans/{id}/broadcast")
    suspend fun broadcast(
        @Path("id") id: String,
        @Body body: Map<String, String>,
    ): Response<ApiOk>

    /** GET /plans/:id/invites */
    @GET("plans/{id}/invites")
    suspend fun planInvites(@Path("id") id: String): Response<ApiData<List<Invite>>>

    /** POST /plans/:id/invites */
    @POST("plans/{id}/invites")
    suspend fun sendInvites(
        @Path("id") id: String,
        @Body body: Map<String, @JvmSuppressWildcards Any>,
    ): Response<ApiData<InviteCreated>>

    /** GET /invites */
    @GET("invites")
    suspend fun myInvites(): Response<ApiData<List<Plan>>>

    /** POST /plans/:id/decline-invite */
    @POST("plans/{id}/decline-invite")
    suspend fun declineInvite(@Path("id") planId: String): Response<ApiOk>

    // ── Recaps ──────────────────────────────────────────────────────────────

    /** GET /recaps */
    @GET("recaps")
    suspend fun listRecaps(): Response<ApiData<List<Recap>>>

    /** GET /recaps/:id */
    @GET("recaps/{id}")
    suspend fun recapDetail(@Path("id") id: String): Response<ApiData<Recap>>

    /** POST /plans/:id/recap */
    @POST("plans/{id}/recap")
    suspend fun createRecap(
        @Path("id") id: String,
        @Body body: Map<String, @JvmSuppressWildcards Any>,
    ): Response<ApiData<Recap>>

    // ── Themes & Prefs ──────────────────────────────────────────────────────

    /** GET /themes */
    @GET("themes")
    suspend fun themes(): Response<ApiData<List<ThemeInfo>>>

    /** POST /prefs/theme */
    @POST("prefs/theme")
    suspend fun setTheme(@Body body: Map<String, String>): Response<ApiOk>

    // ── Venues ──────────────────────────────────────────────────────────────

    /** GET /venues */
    @GET("venues")
    suspend fun listVenues(): Response<ApiData<List<Venue>>>

    /** POST /venues */
    @POST("venues")
    suspend fun createVenue(@Body body: Map<String, String>): Response<ApiData<Venue>>

    // ── Templates ───────────────────────────────────────────────────────────

    /** GET /templates?category= */
    @GET("templates")
    suspend fun templates(@Query("category") category: String? = null): Response<ApiData<List<ActivityTemplate>>>

    /** GET /templates/categories */
    @GET("templates/categories")
    suspend fun templateCategories(): Response<ApiData<List<String>>>

    // ── Groups ──────────────────────────────────────────────────────────────

    /** GET /groups */
    @GET("groups")
    suspend fun listGroups(): Response<ApiData<List<Group>>>

    /** POST /groups */
    @POST("groups")
    suspend fun createGroup(@Body body: Map<String, String>): Response<ApiData<Group>>

    /** GET /groups/:id */
    @GET("groups/{id}")
    suspend fun groupDetail(@Path("id") id: String): Response<ApiData<Group>>

    /** POST /groups/:id/members */
    @POST("groups/{id}/members")
    suspend fun addMember(
        @Path("id") id: String,
        @Body body: Map<String, String>,
    ): Response<ApiData<GroupMember>>
}
