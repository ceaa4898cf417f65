/*
 * Converts HealthCheck to and from a JSON object with a required "status" string and a required
 * "checks" string-to-string map. fromJson keeps each value in a nullable local and only builds the
 * object after the whole JSON object has been read. An explicit null and a missing key both fail,
 * but with different errors.
 */
package best.vybes.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused", "DEPRECATION", "CONFLICTING_OVERLOADS", "RedundantVisibilityModifier",
          "UNCHECKED_CAST", "UNUSED_ANONYMOUS_PARAMETER", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
public class HealthCheckJsonAdapter(moshi: Moshi) : JsonAdapter<HealthCheck>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status", "checks")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "status")

  /**
   * The map's key and value types are passed as a parameterized type, so the adapter Moshi returns
   * handles Map<String, String>.
   */
  private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "checks")

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("HealthCheck").append(')') }

  override fun fromJson(reader: JsonReader): HealthCheck {
    var status: String? = null
    var checks: Map<String, String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // A "status" key sent as JSON null throws at once rather than waiting for the end of the
        // object. A repeated key keeps the last value read.
        0 -> status = this.stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("status", "status", reader)
        1 -> checks = this.mapOfStringStringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("checks", "checks", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped together with their whole value, so extra fields in the
          // response do not fail parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reaching this point with either local still null means that key never appeared, which fails
    // with a missing-property error.
    return HealthCheck(
        status = status ?: throw Util.missingProperty("status", "status", reader),
        checks = checks ?: throw Util.missingProperty("checks", "checks", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: HealthCheck?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    this.stringAdapter.toJson(writer, value.status)
    writer.name("checks")
    this.mapOfStringStringAdapter.toJson(writer, value.checks)
    writer.endObject()
  }
}
