/*
 * Converts Recap to and from JSON objects with Moshi, mapping ten snake_case keys onto its
 * properties. The nested content object goes to whatever RecapContent adapter the same Moshi
 * instance supplies. id is the only required key: a JSON null or a missing id makes fromJson
 * throw. The other nine keys are optional; fromJson records which ones appeared in a bitmask and,
 * if any are absent, builds the object through the cached Kotlin defaults constructor. toJson
 * writes all ten keys in the options order.
 */
package best.vybes.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RecapJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Recap>() {
    /**
     * Positions 0 to 9 must line up with the when branches in fromJson and with the mask bits,
     * where bit i belongs to key i.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "plan_id",
            "created_by", "type", "content", "visibility", "created_at", "plan_title",
            "plan_id_str", "creator_name")

    /**
     * A non-null adapter, used only for id; the other string fields go through
     * nullableStringAdapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "planId")

    /**
     * Resolved through Moshi instead of being built here, so content is parsed by whatever adapter
     * Moshi has for RecapContent, and a null content value is allowed.
     */
    private val nullableRecapContentAdapter: JsonAdapter<RecapContent?> =
            moshi.adapter(RecapContent::class.java, emptySet(), "content")

    /**
     * Caches the defaults constructor, looked up on the first fromJson call where an optional key
     * is missing and reused afterwards.
     */
    @Volatile
    private var constructorRef: Constructor<Recap>? = null

    override fun toString(): String = buildString(27) { append("GeneratedJsonAdapter(").append("Recap").append(')') }

    override fun fromJson(reader: JsonReader): Recap {
        var id: String? = null
        var planId: String? = null
        var createdBy: String? = null
        var type: String? = null
        var content: RecapContent? = null
        var visibility: String? = null
        var createdAt: String? = null
        var planTitle: String? = null
        var planIdStr: String? = null
        var creatorName: String? = null
        // Bit i tracks key i. Only bits 1 to 9 are ever cleared, because id has no default and is
        // checked separately.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // A present but null id fails here at once, before any construction is attempted.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> {
                    planId = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even for a JSON null, so an explicit null replaces the
                    // default value.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    createdBy = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    content = nullableRecapContentAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    visibility = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    createdAt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    planTitle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    planIdStr = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    creatorName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffc01 means bits 1 to 9 are cleared and bit 0 is still set, since id never clears
        // its bit. Example: a body with only id and content gives 0xffffffef, which falls to the
        // reflective branch, so the eight absent properties get their defaults.
        if (mask0 == 0xfffffc01.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return Recap(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                planId = planId,
                createdBy = createdBy,
                type = type,
                content = content,
                visibility = visibility,
                createdAt = createdAt,
                planTitle = planTitle,
                planIdStr = planIdStr,
                creatorName = creatorName
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?: Recap::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, RecapContent::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // The id check is repeated because the key may be missing altogether, which the loop
            // cannot detect. The mask and a null marker follow the ten values.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                planId,
                createdBy,
                type,
                content,
                visibility,
                createdAt,
                planTitle,
                planIdStr,
                creatorName,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Recap?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in options order. Null values go through the nullable adapters, and the
        // writer's serializeNulls setting decides whether their keys appear.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("plan_id")
        nullableStringAdapter.toJson(writer, value_.planId)
        writer.name("created_by")
        nullableStringAdapter.toJson(writer, value_.createdBy)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("content")
        nullableRecapContentAdapter.toJson(writer, value_.content)
        writer.name("visibility")
        nullableStringAdapter.toJson(writer, value_.visibility)
        writer.name("created_at")
        nullableStringAdapter.toJson(writer, value_.createdAt)
        writer.name("plan_title")
        nullableStringAdapter.toJson(writer, value_.planTitle)
        writer.name("plan_id_str")
        nullableStringAdapter.toJson(writer, value_.planIdStr)
        writer.name("creator_name")
        nullableStringAdapter.toJson(writer, value_.creatorName)
        writer.endObject()
    }
}
