/*
 * Converts PlanWhen to and from a JSON object with the keys start_at and end_at, using one shared
 * nullable String adapter for both. fromJson clears a mask bit for each key it reads and skips
 * unknown keys. If both keys appeared, it builds the object directly. If not, it passes the mask
 * to a reflectively found constructor so the missing fields take their defaults. That constructor
 * is cached after the first lookup.
 */
package best.vybes.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PlanWhenJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PlanWhen>() {
  private val options: JsonReader.Options = JsonReader.Options.of("start_at", "end_at")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "startAt")

  @Volatile
  private var constructorRef: Constructor<PlanWhen>? = null

  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("PlanWhen").append(')')
    }

  @Suppress("UNCHECKED_CAST", "RedundantNullableReturnType")
  public override fun fromJson(reader: JsonReader): PlanWhen {
    var startAt: String? = null
    var endAt: String? = null
    // Bit 0 tracks start_at and bit 1 tracks end_at. A bit left set means the key never appeared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          startAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x01.inv()
        }
        1 -> {
          endAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x02.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both properties were present: no defaults needed.
    if (mask0 == 0xFFFFFFFC.toInt()) {
      return PlanWhen(
        startAt = startAt,
        endAt = endAt
      )
    }
    // The constructor signature is two Strings, the int mask and the marker. This must stay in
    // step with PlanWhen's parameters.
    val localConstructor: Constructor<PlanWhen> = this.constructorRef ?:
        PlanWhen::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    return localConstructor.newInstance(
      startAt,
      endAt,
      mask0,
      null
    )
  }

  /**
   * Both keys are always written, so an absent value comes out as an explicit null rather than
   * being omitted.
   */
  public override fun toJson(writer: JsonWriter, value_: PlanWhen?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("start_at")
    nullableStringAdapter.toJson(writer, value_.startAt)
    writer.name("end_at")
    nullableStringAdapter.toJson(writer, value_.endAt)
    writer.endObject()
  }
}
