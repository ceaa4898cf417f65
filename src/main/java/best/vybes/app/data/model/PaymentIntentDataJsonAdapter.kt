/*
 * Reads and writes PaymentIntentData as a JSON object with keys client_secret, payment_id and
 * publishable_key, each a required string. fromJson accepts the keys in any order and ignores
 * extra ones. It throws if any value is null or absent. toJson writes the three keys in a fixed
 * order.
 */
package best.vybes.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PaymentIntentDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PaymentIntentData>() {
  /**
   * The position of each key is the index that selectName returns for the when-branches in
   * fromJson.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("client_secret", "payment_id", "publishable_key")

  /**
   * A single non-null String adapter handles all three fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "clientSecret")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("PaymentIntentData").append(')') }

  override fun fromJson(reader: JsonReader): PaymentIntentData {
    var clientSecret: String? = null
    var paymentId: String? = null
    var publishableKey: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that is present with a null value fails here with unexpectedNull, before any later
        // keys are read.
        0 -> clientSecret = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientSecret",
            "client_secret", reader)
        1 -> paymentId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentId",
            "payment_id", reader)
        2 -> publishableKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("publishableKey",
            "publishable_key", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Dropping both the name and its whole value, even a nested object, keeps the reader
          // aligned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys are reported in declaration order, so a body missing everything names
    // client_secret.
    return PaymentIntentData(
      clientSecret = clientSecret ?: throw Util.missingProperty("clientSecret", "client_secret",
          reader),
      paymentId = paymentId ?: throw Util.missingProperty("paymentId", "payment_id", reader),
      publishableKey = publishableKey ?: throw Util.missingProperty("publishableKey",
          "publishable_key", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PaymentIntentData?) {
    // Null is rejected rather than written as a JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("client_secret")
    stringAdapter.toJson(writer, value_.clientSecret)
    writer.name("payment_id")
    stringAdapter.toJson(writer, value_.paymentId)
    writer.name("publishable_key")
    stringAdapter.toJson(writer, value_.publishableKey)
    writer.endObject()
  }
}
