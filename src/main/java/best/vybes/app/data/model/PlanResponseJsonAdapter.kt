/*
 * Converts PlanResponse objects to and from JSON objects with Moshi, mapping snake_case keys such
 * as guest_name and payment_status onto the Kotlin properties. A required string adapter handles
 * id, and a single nullable string adapter handles the nine optional properties. fromJson reads
 * keys in any order and clears one mask bit per optional key it meets. The mask then decides
 * between the plain constructor and the defaults constructor, which is found by reflection once
 * and cached in constructorRef.
 */
package best.vybes.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class PlanResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PlanResponse>() {
    /**
     * selectName returns 0 to 9 in this key order. Index n clears mask bit n for the nine optional
     * properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "plan_id", "user_id",
        "invite_id", "guest_name", "user_name", "status", "note", "responded_at",
        "payment_status")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    /**
     * All nine optional string properties share this adapter, so a JSON null is stored as null
     * rather than rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "planId")

    /**
     * It stays null until a read lacks at least one optional key. Concurrent first reads may each
     * look it up, and the last write is kept.
     */
    @Volatile
    private var constructorRef: Constructor<PlanResponse>? = null

    /**
     * Capacity 34 is the exact length of "GeneratedJsonAdapter(PlanResponse)": 21 + 12 + 1.
     */
    override fun toString(): String = buildString(34) {
            append("GeneratedJsonAdapter(").append("PlanResponse").append(')')
        }

    override fun fromJson(reader: JsonReader): PlanResponse {
        var id: String? = null
        var planId: String? = null
        var userId: String? = null
        var inviteId: String? = null
        var guestName: String? = null
        var userName: String? = null
        var status: String? = null
        var note: String? = null
        var respondedAt: String? = null
        var paymentStatus: String? = null
        // -1 sets every bit. A bit left set after the loop tells the defaults constructor to use
        // that parameter's declared default, which is null for every optional property here.
        var mask0 = -1
        reader.beginObject()
        // Keys not listed in options are skipped together with their values, so extra fields do
        // not fail the read. A key seen twice keeps its last value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null id is rejected here. A missing id is caught only after
                // endObject, by missingProperty.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                1 -> {
                    planId = nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and (0x1 shl 1).inv()
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    userId = nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and (0x1 shl 2).inv()
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    inviteId = nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and (0x1 shl 3).inv()
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    guestName = nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and (0x1 shl 4).inv()
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    userName = nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and (0x1 shl 5).inv()
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and (0x1 shl 6).inv()
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    note = nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and (0x1 shl 7).inv()
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    respondedAt = nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and (0x1 shl 8).inv()
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    paymentStatus = nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and (0x1 shl 9).inv()
                    mask0 = mask0 and 512.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffc01 is -1 with bits 1 to 9 cleared (2+4+...+512 = 1022). It matches only when
        // every optional key was present, even with a null value, and then no reflection is used.
        if (mask0 == 0xfffffc01.toInt()) {
            // All parameters with defaults are set
            return PlanResponse(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                planId = planId,
                userId = userId,
                inviteId = inviteId,
                guestName = guestName,
                userName = userName,
                status = status,
                note = note,
                respondedAt = respondedAt,
                paymentStatus = paymentStatus
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<PlanResponse> = this.constructorRef ?:
                PlanResponse::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    // The constructor is cached so later reads skip getDeclaredConstructor.
                    this.constructorRef = it
                }
            // With only id and status in the JSON, only bit 6 is cleared, giving 0xffffffbf. The
            // constructor then takes status from the passed value and uses the null defaults for
            // the other eight properties. The trailing null fills the marker parameter.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                planId,
                userId,
                inviteId,
                guestName,
                userName,
                status,
                note,
                respondedAt,
                paymentStatus,
                mask0,
                null
            )
        }
    }

    /**
     * All ten keys are written in a fixed order, whatever order they had when read. Null optional
     * values go through the nullable adapter, so whether they appear depends on the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: PlanResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("plan_id")
        nullableStringAdapter.toJson(writer, value_.planId)
        writer.name("user_id")
        nullableStringAdapter.toJson(writer, value_.userId)
        writer.name("invite_id")
        nullableStringAdapter.toJson(writer, value_.inviteId)
        writer.name("guest_name")
        nullableStringAdapter.toJson(writer, value_.guestName)
        writer.name("user_name")
        nullableStringAdapter.toJson(writer, value_.userName)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.name("note")
        nullableStringAdapter.toJson(writer, value_.note)
        writer.name("responded_at")
        nullableStringAdapter.toJson(writer, value_.respondedAt)
        writer.name("payment_status")
        nullableStringAdapter.toJson(writer, value_.paymentStatus)
        writer.endObject()
    }
}
