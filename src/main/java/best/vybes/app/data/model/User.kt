/*
 * User record for JSON; two fields map to snake_case keys, and createdAt and preferences default
 * to null.
 */
package best.vybes.app.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class User(
  val id: String,
  val email: String,
  @Json(name = "display_name") val displayName: String,
  @Json(name = "created_at") val createdAt: String? = null,
  val preferences: UserPreferences? = null,
)
