/*
 * Holds a payment's status and id, mapping paymentId to payment_id.
 */
package best.vybes.app.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentConfirmation(
    val status: String,
    @Json(name = "payment_id") val paymentId: String
)
