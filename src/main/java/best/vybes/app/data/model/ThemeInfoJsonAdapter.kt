/*
 * Converts ThemeInfo to and from a JSON object with two required string fields, key and name,
 * using one String adapter for both. Reading collects values by matched name, skips unknown
 * entries, and builds ThemeInfo only after the object closes. Writing emits both fields in a fixed
 * order.
 */
package best.vybes.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ThemeInfoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ThemeInfo>() {
  /**
   * selectName returns the index in this list, so 0 means key, 1 means name and -1 anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key", "name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "key")

  /**
   * The capacity is the exact length: 21 prefix characters, 9 for ThemeInfo and 1 closing
   * parenthesis give 31.
   */
  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("ThemeInfo").append(')') }

  public override fun fromJson(reader: JsonReader): ThemeInfo {
    var key: String? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null throws here, while an absent key throws only at construction; a
          // repeated key keeps its last value.
          key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ThemeInfo(
        key = key ?: throw Util.missingProperty("key", "key", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ThemeInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    this.stringAdapter.toJson(writer, value_.key)
    writer.name("name")
    this.stringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }
}
