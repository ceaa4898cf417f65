/*
 * Converts RecapContent to and from JSON objects with Moshi, mapping snake_case keys onto its five
 * nullable properties. fromJson reads the keys in any order and records in a bitmask which ones
 * appeared. It then calls the normal constructor, or, when some keys were absent, the Kotlin
 * defaults constructor, which it looks up once by reflection and caches. toJson writes all five
 * keys in a fixed order.
 */
package best.vybes.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RecapContentJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RecapContent>() {
    /**
     * The order of keys here sets the index that selectName returns, so each when branch in
     * fromJson must keep the same position.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("text", "photos",
            "highlights", "what_worked", "what_to_improve")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "text")

    /**
     * Used for both photos and highlights, which share the List<String> type.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "photos")

    /**
     * Caches the defaults constructor, filled on the first fromJson call that misses a key.
     * Volatile so other threads see the stored reference; a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<RecapContent>? = null

    override fun toString(): String = buildString(34) {
            append("GeneratedJsonAdapter(").append("RecapContent").append(')') }

    override fun fromJson(reader: JsonReader): RecapContent {
        var text: String? = null
        var photos: List<String>? = null
        var highlights: List<String>? = null
        var whatWorked: String? = null
        var whatToImprove: String? = null
        // Bit i (0 to 4, the same as the options index) stays set until key i is read. A bit still
        // set later tells the defaults constructor to use that parameter's default. Starting at -1
        // sets every bit.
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
                    text = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so an explicit null
                    // replaces the default instead of falling back to it.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    photos = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    highlights = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    whatWorked = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    whatToImprove = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 is -1 with the low five bits cleared, meaning every key appeared. Example:
        // JSON with only text and photos leaves 0xfffffffc. Bits 2 to 4 stay set, so highlights,
        // whatWorked and whatToImprove take their defaults through the reflective branch.
        if (mask0 == 0xffffffe0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return RecapContent(
                text = text,
                photos = photos,
                highlights = highlights,
                whatWorked = whatWorked,
                whatToImprove = whatToImprove
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?: RecapContent::class.java.getDeclaredConstructor(String::class.java, List::class.java, List::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // The arguments are the five values, then the mask, then null for the marker parameter
            // that only sets this constructor's signature apart.
            return localConstructor.newInstance(
                text,
                photos,
                highlights,
                whatWorked,
                whatToImprove,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: RecapContent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        // Null properties still pass through the nullable adapters, and the writer's
        // serializeNulls setting decides whether their keys appear in the output.
        nullableStringAdapter.toJson(writer, value_.text)
        writer.name("photos")
        nullableListOfStringAdapter.toJson(writer, value_.photos)
        writer.name("highlights")
        nullableListOfStringAdapter.toJson(writer, value_.highlights)
        writer.name("what_worked")
        nullableStringAdapter.toJson(writer, value_.whatWorked)
        writer.name("what_to_improve")
        nullableStringAdapter.toJson(writer, value_.whatToImprove)
        writer.endObject()
    }
}
