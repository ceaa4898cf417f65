/*
 * Converts Recurrence to and from JSON objects with Moshi, mapping frequency, day_of_week and time
 * onto its three nullable properties. fromJson accepts the keys in any order, skips unknown ones
 * and notes in a bitmask which keys it saw. With all three present it calls the constructor
 * directly. Otherwise it uses the cached Kotlin defaults constructor, so absent keys keep their
 * default values. toJson writes all three keys back.
 */
package best.vybes.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RecurrenceJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Recurrence>() {
    private val options: JsonReader.Options = JsonReader.Options.of("frequency",
            "day_of_week", "time")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "frequency")

    /**
     * Uses the boxed Integer type, so a JSON null for day_of_week gives null instead of failing as
     * a primitive int would.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "dayOfWeek")

    /**
     * Caches the reflective constructor, filled on the first read that lacks a key.
     */
    @Volatile
    private var constructorRef: Constructor<Recurrence>? = null

    override fun toString(): String = buildString(32) {
            append("GeneratedJsonAdapter(").append("Recurrence").append(')') }

    override fun fromJson(reader: JsonReader): Recurrence {
        var frequency: String? = null
        var dayOfWeek: Int? = null
        var time: String? = null
        // Bits 0 to 2 match the options index, and each stays set until its key is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    frequency = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    dayOfWeek = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    time = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 is -1 with bits 0 to 2 cleared. Example: JSON with only frequency clears bit
        // 0 and leaves 0xfffffffe, so dayOfWeek and time take their defaults through the
        // reflective branch.
        if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return Recurrence(
                frequency = frequency,
                dayOfWeek = dayOfWeek,
                time = time
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?: Recurrence::class.java.getDeclaredConstructor(String::class.java, Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // The nullable dayOfWeek matches the boxed Int parameter in the lookup. The mask and a
            // null marker follow the three values.
            return localConstructor.newInstance(
                frequency,
                dayOfWeek,
                time,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Recurrence?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in options order. Null values go through the nullable adapters and
        // follow the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("frequency")
        nullableStringAdapter.toJson(writer, value_.frequency)
        writer.name("day_of_week")
        nullableIntAdapter.toJson(writer, value_.dayOfWeek)
        writer.name("time")
        nullableStringAdapter.toJson(writer, value_.time)
        writer.endObject()
    }
}
