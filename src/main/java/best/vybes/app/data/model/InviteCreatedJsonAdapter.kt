/*
 * Converts InviteCreated to and from a JSON object with one required integer key, "created".
 * Reading fails if the key is absent or null, and unknown keys are skipped.
 */
package best.vybes.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused", "DEPRECATION", "CONFLICTING_OVERLOADS", "RedundantVisibilityModifier",
          "UNCHECKED_CAST", "UNUSED_ANONYMOUS_PARAMETER", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
public class InviteCreatedJsonAdapter(moshi: Moshi) : JsonAdapter<InviteCreated>() {
  private val options: JsonReader.Options = JsonReader.Options.of("created")

  /**
   * Uses the primitive int type, so the adapter reads JSON numbers as Int values.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "created")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("InviteCreated").append(')') }

  override fun fromJson(reader: JsonReader): InviteCreated {
    // Nullable so that null can stand for "key not yet seen" before the check at construction.
    var created: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // An explicit "created": null throws here with an unexpected-null error instead of being
        // treated as absent.
        0 -> created = this.intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("created", "created", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If no "created" key was read, construction fails with a missing-property error.
    return InviteCreated(
        created = created ?: throw Util.missingProperty("created", "created", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: InviteCreated?) {
    // Refuses a null value, since this adapter always writes an object. Callers that need to write
    // null must wrap it with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("created")
    this.intAdapter.toJson(writer, value.created)
    writer.endObject()
  }
}
