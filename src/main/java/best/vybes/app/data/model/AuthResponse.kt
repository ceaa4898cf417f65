/*
 * Holds the token and user that an auth reply carries, and both are required.
 */
package best.vybes.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthResponse(
  val token: String,
  val user: User,
)
