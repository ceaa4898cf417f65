/*
 * Decodes and encodes the generic data envelope, delegating the inner value to an adapter resolved
 * for the single type argument passed in types. fromJson requires the data key with a non-null
 * value and skips any other keys.
 */
package best.vybes.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

class ApiDataJsonAdapter<T>(
  moshi: Moshi,
  types: Array<Type>
) : JsonAdapter<ApiData<T>>() {
  /**
   * types holds the actual type arguments for T, so exactly one is accepted; passing two fails
   * with a message ending in "but received 2".
   */
  init {
      require(types.size == 1) {
          buildString {
              append("TypeVariable mismatch: Expecting ")
              append(1)
              append(" type for generic type variables [")
              append("T")
              append("], but received ")
              append(types.size)
          }
      }
  }

  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val dataAdapter: JsonAdapter<T> = moshi.adapter(types[0], emptySet(), "data")

  /**
   * 29 is the exact length of the result: 21 + 7 + 1 characters.
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("ApiData").append(')') }

  override fun fromJson(reader: JsonReader): ApiData<T> {
    var data_: T? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            data_ = dataAdapter.fromJson(reader)
            if (data_ == null) {
                throw Util.unexpectedNull("data_", "data", reader)
            }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent data key throws missingProperty here, while an explicit null was already rejected
    // by unexpectedNull in the loop.
    return ApiData<T>(
        data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ApiData<T>?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value.data)
    writer.endObject()
  }
}
