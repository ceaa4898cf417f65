/*
 * A group record from the API. Only id and name must be present, every other field has a default,
 * and @Json maps the snake_case keys to these properties.
 */
package best.vybes.app.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Group(
  val id: String,
  val name: String,
  val description: String? = null,
  @Json(name = "created_by") val createdBy: String? = null,
  @Json(name = "member_count") val memberCount: Int = 0,
  @Json(name = "created_at") val createdAt: String? = null,
  @Json(name = "is_owner") val isOwner: Boolean? = null,
  val members: List<GroupMember>? = null,
  val plans: List<Plan>? = null,
  @Json(name = "my_role") val myRole: String? = null,
)
