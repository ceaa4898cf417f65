/*
 * Optional user settings read from and written to JSON, including lists of strings and payment key
 * fields.
 */
package best.vybes.app.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is nullable with a null default, so an empty JSON object yields an instance with
 * every field null.
 */
@JsonClass(generateAdapter = true)
data class UserPreferences(
  val tz: String? = null,
  @Json(name = "default_city") val defaultCity: String? = null,
  @Json(name = "notification_pref") val notificationPref: String? = null,
  val dietary: List<String>? = null,
  val accessibility: List<String>? = null,
  @Json(name = "budget_comfort") val budgetComfort: String? = null,
  @Json(name = "activity_comfort") val activityComfort: List<String>? = null,
  @Json(name = "stripe_publishable_key") val stripePublishableKey: String? = null,
  @Json(name = "stripe_secret_key") val stripeSecretKey: String? = null,
)
