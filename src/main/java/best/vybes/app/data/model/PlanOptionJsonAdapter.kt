/*
 * Converts PlanOption objects to and from JSON objects with Moshi, mapping the snake_case keys
 * onto the Kotlin properties. The value-level work is done by adapters taken from the Moshi
 * instance at construction. fromJson collects each recognised key into a local and records in a
 * bit mask which defaulted properties it saw. It then calls either the plain constructor or the
 * Kotlin defaults constructor. That reflective constructor is looked up once and cached for later
 * reads.
 */
package best.vybes.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class PlanOptionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PlanOption>() {
    /**
     * The key order fixes the indices that selectName returns below, from 0 for "id" to 6 for
     * "votes", and each index n clears mask bit n.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "plan_id", "option_type",
        "label", "value", "vote_count", "votes")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "planId")

    /**
     * This is a primitive int adapter, so a JSON null for vote_count fails with unexpectedNull
     * instead of being stored.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
        "voteCount")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "votes")

    /**
     * It is filled on the first read that lacks some defaulted key. If two threads race here, each
     * looks up the constructor and the last write wins.
     */
    @Volatile
    private var constructorRef: Constructor<PlanOption>? = null

    /**
     * Capacity 32 is the exact length of "GeneratedJsonAdapter(PlanOption)": 21 + 10 + 1.
     */
    override fun toString(): String = buildString(32) {
            append("GeneratedJsonAdapter(").append("PlanOption").append(')')
        }

    override fun fromJson(reader: JsonReader): PlanOption {
        var id: String? = null
        var planId: String? = null
        var optionType: String? = null
        var label: String? = null
        var value: String? = null
        // The 0 is only a placeholder. When vote_count is absent, bit 5 stays set and the defaults
        // constructor ignores the passed 0.
        var voteCount: Int? = 0
        var votes: List<String>? = null
        // All bits start set, and a bit still set at the end means that property takes its
        // constructor default. Bit 0 belongs to id and is never cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for id fails here at once, while an absent id fails only after the
                // object ends. A repeated key just overwrites the earlier value.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                1 -> {
                    planId = nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and (0x1 shl 1).inv()
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    optionType = nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and (0x1 shl 2).inv()
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    label = nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and (0x1 shl 3).inv()
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    value = nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and (0x1 shl 4).inv()
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    voteCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("voteCount",
                        "vote_count", reader)
                    // $mask = $mask and (0x1 shl 5).inv()
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    votes = nullableListOfStringAdapter.fromJson(reader)
                    // $mask = $mask and (0x1 shl 6).inv()
                    mask0 = mask0 and 64.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffff81 is -1 with bits 1 to 6 cleared (2+4+8+16+32+64 = 126), so this branch runs
        // only when all six defaulted keys appeared. A key whose value was null still counts as
        // appeared. voteCount!! cannot fail here, because bit 5 is cleared only after a non-null
        // read.
        if (mask0 == 0xffffff81.toInt()) {
            // All parameters with defaults are set
            return PlanOption(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                planId = planId,
                optionType = optionType,
                label = label,
                value = value,
                voteCount = voteCount!!,
                votes = votes
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<PlanOption> = this.constructorRef ?:
                PlanOption::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The arguments follow the declared parameters, then the mask, then a null for the
            // marker. With only id and label present, only bit 3 is cleared, giving 0xfffffff7.
            // planId, optionType, value, voteCount and votes then take their defaults instead of
            // the passed nulls and 0.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                planId, optionType, label, value, voteCount, votes, mask0, null
            )
        }
    }

    /**
     * All seven keys are written in a fixed order. Null properties go through the nullable
     * adapters, so whether they appear in the output depends on the writer's serializeNulls
     * setting.
     */
    override fun toJson(writer: JsonWriter, value_: PlanOption?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("plan_id")
        nullableStringAdapter.toJson(writer, value_.planId)
        writer.name("option_type")
        nullableStringAdapter.toJson(writer, value_.optionType)
        writer.name("label")
        nullableStringAdapter.toJson(writer, value_.label)
        writer.name("value")
        nullableStringAdapter.toJson(writer, value_.value)
        writer.name("vote_count")
        intAdapter.toJson(writer, value_.voteCount)
        writer.name("votes")
        nullableListOfStringAdapter.toJson(writer, value_.votes)
        writer.endObject()
    }
}
