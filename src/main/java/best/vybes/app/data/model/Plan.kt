/*
 * Holds one plan as decoded from JSON by Moshi, with the generated adapter mapping snake_case keys
 * to camelCase properties through the @Json names. Only id, title, createdBy and state have no
 * default, so every other key may be absent and then reads as null.
 */
package best.vybes.app.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The generated adapter fails decoding with JsonDataException when a non-null property without a
 * default is missing or null. The Kotlin keyword "when" is stored as when_. Numbers inside quality
 * decode as Double, since the map holds untyped JSON values.
 */
@JsonClass(generateAdapter = true)
data class Plan(
    val id: String,
    val title: String,
    val description: String? = null,
    @Json(name = "created_by") val createdBy: String,
    @Json(name = "group_id") val groupId: String? = null,
    @Json(name = "template_id") val templateId: String? = null,
    val state: String,
    val format: String? = null,
    val recurrence: Recurrence? = null,
    @Json(name = "when") val when_: PlanWhen? = null,
    @Json(name = "venue_text") val venueText: String? = null,
    val capacity: Int? = null,
    val city: String? = null,
    val visibility: String? = null,
    @Json(name = "price_cents") val priceCents: Int? = null,
    val currency: String? = null,
    val quality: Map<String, Any>? = null,
    val updates: List<PlanUpdate>? = null,
    @Json(name = "created_at") val createdAt: String? = null,
    @Json(name = "updated_at") val updatedAt: String? = null,
    @Json(name = "confirmed_at") val confirmedAt: String? = null,
    @Json(name = "creator_name") val creatorName: String? = null,
    @Json(name = "is_organizer") val isOrganizer: Boolean? = null,
    val responses: List<PlanResponse>? = null,
    val options: List<PlanOption>? = null,
    @Json(name = "going_count") val goingCount: Int? = null,
    @Json(name = "maybe_count") val maybeCount: Int? = null,
    @Json(name = "response_count") val responseCount: Int? = null,
    @Json(name = "user_response") val userResponse: PlanResponse? = null,
    @Json(name = "guest_response") val guestResponse: PlanResponse? = null,
    @Json(name = "invite_status") val inviteStatus: String? = null,
    @Json(name = "my_status") val myStatus: String? = null,
)
