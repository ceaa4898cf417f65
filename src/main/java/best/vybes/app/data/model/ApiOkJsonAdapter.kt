/*
 * Converts ApiOk to and from a JSON object with a single boolean field, ok, and uses a Moshi
 * boolean adapter for the value. Reading loops over the names, keeps the last ok it sees and skips
 * every other name. Writing always emits exactly that one field.
 */
package best.vybes.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiOkJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApiOk>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ok")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "ok")

  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("ApiOk").append(')') }

  public override fun fromJson(reader: JsonReader): ApiOk {
    var ok: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
             // A JSON null for ok is rejected here rather than stored, because the property is a
             // non-null Boolean.
             ok = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ok", "ok",
                reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the object had no ok name at all, the variable is still null and construction fails with
    // a missing-property error.
    return ApiOk(
        ok = ok ?: throw Util.missingProperty("ok", "ok", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ApiOk?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ok")
    booleanAdapter.toJson(writer, value_.ok)
    writer.endObject()
  }
}
