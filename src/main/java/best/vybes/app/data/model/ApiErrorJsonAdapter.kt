/*
 * Reads and writes ApiError JSON objects with the keys error and code, skipping unknown keys.
 * fromJson uses the ordinary constructor when code was present. Otherwise it uses the cached
 * reflective default-argument constructor, so code takes its declared default.
 */
package best.vybes.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiErrorJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApiError>() {
  private val options: JsonReader.Options = JsonReader.Options.of("error", "code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "error")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "code")

  /**
   * Filled on the first body that lacks code and reused for later ones.
   */
  @Volatile
  private var constructorRef: Constructor<ApiError>? = null

  /**
   * 30 equals the 21 + 8 + 1 characters of the result.
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("ApiError").append(')') }

  override fun fromJson(reader: JsonReader): ApiError {
    var error: String? = null
    var code: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            error = stringAdapter.fromJson(reader)
            if (error == null) {
                throw Util.unexpectedNull("error", "error", reader)
            }
        }
        1 -> {
            // Note: This has a nullable result type, so we don't have to call
            // `unexpectedNull()`
            code = nullableStringAdapter.fromJson(reader)
            // Clears bit 1, the code parameter, even for an explicit null.
            mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only bit 1 can be cleared, so this matches exactly when code appeared; for a body holding
    // just error, mask0 stays -1 and the reflective path below runs.
    if (mask0 == 0xfffffffd.toInt()) {
      // All parameters default value are missing, use the constructor directly.
      @Suppress("UNCHECKED_CAST")
      		return ApiError(
          error = error ?: throw Util.missingProperty("error", "error", reader),
          code = code
      )
    }
    // Takes the two String parameters, then the Int mask and the marker type of Kotlin's
    // default-argument constructor.
    val localConstructor = this.constructorRef ?: ApiError::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Passing mask0 = -1 marks code for its declared default; the final null fills the marker
    // slot.
    return localConstructor.newInstance(
        error ?: throw Util.missingProperty("error", "error", reader),
        code,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: ApiError?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("error")
    stringAdapter.toJson(writer, value.error)
    writer.name("code")
    nullableStringAdapter.toJson(writer, value.code)
    writer.endObject()
  }

}
