/*
 * Holds the client secret, payment id and publishable key, each mapped to a snake_case JSON key.
 */
package best.vybes.app.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentIntentData(
    @Json(name = "client_secret") val clientSecret: String,
    @Json(name = "payment_id") val paymentId: String,
    @Json(name = "publishable_key") val publishableKey: String
)
