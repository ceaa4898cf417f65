/*
 * Reads and writes PaymentConfirmation as a JSON object whose two keys, status and payment_id, are
 * both required strings. fromJson collects values in any key order and skips unknown keys. It
 * throws if either value is null or absent. toJson writes both keys in a fixed order.
 */
package best.vybes.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PaymentConfirmationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PaymentConfirmation>() {
  /**
   * Indexes 0 and 1 here are the when-branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status", "payment_id")

  /**
   * One String adapter serves both fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "status")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("PaymentConfirmation").append(')') }

  override fun fromJson(reader: JsonReader): PaymentConfirmation {
    var status: String? = null
    var paymentId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null throws unexpectedNull here, which is kept apart from the
        // missingProperty error raised after the loop for an absent key.
        0 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
            reader)
        1 -> paymentId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentId",
            "payment_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Status is checked before paymentId, so when both are missing the error names status.
    return PaymentConfirmation(
      status = status ?: throw Util.missingProperty("status", "status", reader),
      paymentId = paymentId ?: throw Util.missingProperty("paymentId", "payment_id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PaymentConfirmation?) {
    // Null is rejected rather than written as a JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.name("payment_id")
    stringAdapter.toJson(writer, value_.paymentId)
    writer.endObject()
  }
}
