/*
 * Converts PlanUpdate to and from a JSON object with the keys message, posted_at and posted_by,
 * reading and writing each value through one shared nullable String adapter. fromJson records in a
 * bitmask which keys it saw. When all three appear it calls the constructor directly. Otherwise it
 * reaches the defaults-aware constructor through reflection and caches it. toJson writes all three
 * keys every time, including null values.
 */
package best.vybes.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PlanUpdateJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PlanUpdate>() {
  /**
   * The index order must match the when branches in fromJson: 0 is message, 1 is posted_at and 2
   * is posted_by.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("message", "posted_at",
      "posted_by")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "message")

  @Volatile
  private var constructorRef: Constructor<PlanUpdate>? = null

  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("PlanUpdate").append(')')
    }

  @Suppress("UNCHECKED_CAST", "RedundantNullableReturnType")
  public override fun fromJson(reader: JsonReader): PlanUpdate {
    var message: String? = null
    var postedAt: String? = null
    var postedBy: String? = null
    // Every bit starts set, and reading a key clears its bit, so a bit still set tells the
    // constructor to apply that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          message = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x01.inv()
        }
        1 -> {
          postedAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x02.inv()
        }
        2 -> {
          postedBy = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x04.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All three properties were present: no defaults needed.
    if (mask0 == 0xFFFFFFF8.toInt()) {
      return PlanUpdate(
        message = message,
        postedAt = postedAt,
        postedBy = postedBy
      )
    }
    // The synthetic constructor takes the three values plus the mask and a marker argument. The
    // lookup result is stored in the volatile field, so later calls skip the reflection.
    val localConstructor: Constructor<PlanUpdate> = this.constructorRef ?:
        PlanUpdate::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    return localConstructor.newInstance(
      message,
      postedAt,
      postedBy,
      mask0,
      null
    )
  }

  /**
   * Nulls are rejected here, so callers that may pass null must wrap this adapter with nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value_: PlanUpdate?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.name("posted_at")
    nullableStringAdapter.toJson(writer, value_.postedAt)
    writer.name("posted_by")
    nullableStringAdapter.toJson(writer, value_.postedBy)
    writer.endObject()
  }
}
