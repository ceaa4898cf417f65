package best.vybes.app.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** An invite to a plan. */
@JsonClass(generateAdapter = true)
data class Invite(
    val id: String,
    @Json(name = "plan_id") val planId: String? = null,
    @Json(name = "invited_email") val invitedEmail: String? = null,
    @Json(name = "invited_user_id") val invitedUserId: String? = null,
    val token: String? = null,
    val status: String? = null,
    @Json(name = "sent_at") val sentAt: String? = null,
    val display: String? = null,
)
