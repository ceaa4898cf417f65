package best.vybes.app.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

// ─── Plan Response ──────────────────────────────────────────────────────────────

@JsonClass(generateAdapter = true)
data class PlanResponse(
    val id: String,

    @Json(name = "plan_id")
    val planId: String? = null,

    @Json(name = "user_id")
    val userId: String? = null,

    @Json(name = "invite_id")
    val inviteId: String? = null,

    @Json(name = "guest_name")
    val guestName: String? = null,

    @Json(name = "user_name")
    val userName: String? = null,

    val status: String? = null,
    val note: String? = null,
    @Json(name = "responded_at") val respondedAt: String? = null,
    @Json(name = "payment_status") val paymentStatus: String? = null
)
