package best.vybes.app.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** A member of a group. */
@JsonClass(generateAdapter = true)
data class GroupMember(
    val id: String? = null,
    @Json(name = "user_id") val userId: String? = null,
    @Json(name = "display_name") val displayName: String? = null,
    val role: String? = null,
)
