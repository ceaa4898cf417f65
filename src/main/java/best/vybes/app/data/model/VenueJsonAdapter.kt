/*
 * Reads and writes Venue as a JSON object whose keys match Venue's @Json names. fromJson requires
 * non-null id and name and throws on a JSON null or a missing key. It tracks which of the seven
 * optional keys appeared by clearing bits 2 to 8 of mask0. When all seven appeared it calls
 * Venue's constructor directly; otherwise it calls Kotlin's defaults constructor, cached in
 * constructorRef, so absent fields get their null default. toJson writes all nine fields in
 * options order.
 */
package best.vybes.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VenueJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Venue>() {
    /**
     * Index order fixes both the when branch numbers and the mask bits. id and name sit at indices
     * 0 and 1, so their bits are never cleared.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "address", "city",
        "category", "cost_level", "indoor_outdoor", "accessibility", "notes")

    /**
     * This adapter serves id and name, and fromJson still checks its result and throws
     * unexpectedNull if it is null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "address")

    /**
     * Caches the reflective defaults constructor after its first lookup; if two threads race, the
     * lookup is only repeated.
     */
    @Volatile
    private var constructorRef: Constructor<Venue>? = null

    /**
     * Capacity 27 matches the length of the label.
     */
    override fun toString(): String = buildString(27) {
            append("GeneratedJsonAdapter(").append("Venue").append(')') }

    override fun fromJson(reader: JsonReader): Venue {
        var id: String? = null
        var name: String? = null
        var address: String? = null
        var city: String? = null
        var category: String? = null
        var costLevel: String? = null
        var indoorOutdoor: String? = null
        var accessibility: String? = null
        var notes: String? = null
        // Starts at -1, with all bits set. Only optional keys clear bits, so even after a complete
        // object bits 0 and 1 remain set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for id fails here straight away, reporting the field and the
                    // reader's position. A missing id is caught after the loop instead.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                            "name", reader)
                }
                2 -> {
                    // An explicit null is stored and clears the bit, which for Venue gives the
                    // same null that the default would.
                    address = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    city = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    category = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    costLevel = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    indoorOutdoor = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    accessibility = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    notes = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                else -> Unit
            }
        }
        reader.endObject()
        // 0xfffffe03 has every bit set except bits 2 to 8, meaning all optional keys were seen.
        // For example, an object with only id, name and city clears bit 3 alone, giving
        // 0xfffffff7, so the reflective branch runs.
        if (mask0 == 0xfffffe03.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return Venue(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                address = address,
                city = city,
                category = category,
                costLevel = costLevel,
                indoorOutdoor = indoorOutdoor,
                accessibility = accessibility,
                notes = notes
            )
        } else {
            // Signature: nine Strings, then the int mask, then the marker, which is passed as
            // null. Bits still set for absent optional keys make Venue apply its defaults.
            @Suppress("UNCHECKED_CAST")
            var localConstructor = this.constructorRef
            if (localConstructor == null) {
                localConstructor = Venue::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                name ?: throw Util.missingProperty("name", "name", reader),
                address,
                city,
                category,
                costLevel,
                indoorOutdoor,
                accessibility,
                notes,
                mask0,
                null
            )
        }
    }

    /**
     * Writes id and name through the non-null adapter and the other seven through the nullable
     * one, with keys spelled as in options.
     */
    override fun toJson(writer: JsonWriter, value_: Venue?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("address")
        nullableStringAdapter.toJson(writer, value_.address)
        writer.name("city")
        nullableStringAdapter.toJson(writer, value_.city)
        writer.name("category")
        nullableStringAdapter.toJson(writer, value_.category)
        writer.name("cost_level")
        nullableStringAdapter.toJson(writer, value_.costLevel)
        writer.name("indoor_outdoor")
        nullableStringAdapter.toJson(writer, value_.indoorOutdoor)
        writer.name("accessibility")
        nullableStringAdapter.toJson(writer, value_.accessibility)
        writer.name("notes")
        nullableStringAdapter.toJson(writer, value_.notes)
        writer.endObject()
    }
}
