/*
 * Converts between JSON objects and Plan instances for Moshi, mapping the snake_case keys in
 * options onto Plan's constructor parameters. Child adapters are looked up from the given Moshi
 * once, at construction, and one adapter serves every property of its type. fromJson collects
 * values into locals in whatever order keys arrive and records in a bit mask which defaultable
 * parameters were seen. It then calls either the plain constructor or a reflectively found
 * defaults constructor, cached in constructorRef. toJson writes the same 32 keys in the order of
 * options.
 */
package best.vybes.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("UNCHECKED_CAST")
class PlanJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Plan>() {
    /**
     * The index in this list is the case number in fromJson's when, so any reordering must be
     * matched there. The property when_ is read from and written to the key "when".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "description",
            "created_by", "group_id", "template_id", "state", "format", "recurrence",
            "when", "venue_text", "capacity", "city", "visibility", "price_cents", "currency",
            "quality", "updates", "created_at", "updated_at", "confirmed_at", "creator_name",
            "is_organizer", "responses", "options", "going_count", "maybe_count", "response_count",
            "user_response", "guest_response", "invite_status", "my_status")

    /**
     * Shared by the four required String properties id, title, createdBy and state. A JSON null
     * comes back as null here, which fromJson turns into an error. The "id" argument only names
     * the property in lookup errors.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    /**
     * Used for every optional String property, so a JSON null simply leaves that parameter null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "description")

    private val nullableRecurrenceAdapter: JsonAdapter<Recurrence?> =
            moshi.adapter(Recurrence::class.java, emptySet(), "recurrence")

    private val nullablePlanWhenAdapter: JsonAdapter<PlanWhen?> =
            moshi.adapter(PlanWhen::class.java, emptySet(), "when_")

    /**
     * Uses the boxed Integer type so capacity, priceCents and the three counts can hold null; a
     * JSON null yields null rather than failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "capacity")

    /**
     * Values are typed Any, so Moshi picks their runtime types from the JSON itself, such as
     * Double for numbers, List for arrays and Map for objects.
     */
    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            Any::class.java), emptySet(), "quality")

    private val nullableListOfPlanUpdateAdapter: JsonAdapter<List<PlanUpdate>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, PlanUpdate::class.java),
            emptySet(), "updates")

    /**
     * Uses boxed Boolean so that a null is_organizer stays null rather than becoming false.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isOrganizer")

    private val nullableListOfPlanResponseAdapter: JsonAdapter<List<PlanResponse>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, PlanResponse::class.java),
            emptySet(), "responses")

    private val nullableListOfPlanOptionAdapter: JsonAdapter<List<PlanOption>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, PlanOption::class.java),
            emptySet(), "options")

    /**
     * One adapter serves both userResponse and guestResponse.
     */
    private val nullablePlanResponseAdapter: JsonAdapter<PlanResponse?> =
            moshi.adapter(PlanResponse::class.java, emptySet(), "userResponse")

    @Volatile
    private var constructorRef: Constructor<Plan>? = null

    /**
     * The capacity 26 is the exact length of the result "GeneratedJsonAdapter(Plan)": 21
     * characters, then 4, then 1.
     */
    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Plan").append(')')
    }

    /**
     * Reads one JSON object. Unknown keys are skipped, and a key seen twice keeps its last value.
     * A required property throws at once on an explicit null. Its absence is reported only after
     * the whole object has been consumed.
     */
    override fun fromJson(reader: JsonReader): Plan {
        var id: String? = null
        var title: String? = null
        var description: String? = null
        var createdBy: String? = null
        var groupId: String? = null
        var templateId: String? = null
        var state: String? = null
        var format: String? = null
        var recurrence: Recurrence? = null
        var whenNode: PlanWhen? = null
        var venueText: String? = null
        var capacity: Int? = null
        var city: String? = null
        var visibility: String? = null
        var priceCents: Int? = null
        var currency: String? = null
        var quality: Map<String, Any>? = null
        var updates: List<PlanUpdate>? = null
        var createdAt: String? = null
        var updatedAt: String? = null
        var confirmedAt: String? = null
        var creatorName: String? = null
        var isOrganizer: Boolean? = null
        var responses: List<PlanResponse>? = null
        // The trailing underscore keeps this local apart from the options field, which still holds
        // the key names used by selectName.
        var options_: List<PlanOption>? = null
        var goingCount: Int? = null
        var maybeCount: Int? = null
        var responseCount: Int? = null
        var userResponse: PlanResponse? = null
        var guestResponse: PlanResponse? = null
        var inviteStatus: String? = null
        var myStatus: String? = null
        // Bit i stands for constructor parameter i. All 32 bits start set, meaning absent, and
        // each optional key clears its own bit when read. A key present with value null still
        // clears its bit, so the explicit null is passed instead of the property's default.
        // Required parameters 0, 1, 3 and 6 never clear theirs.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 when the key is not listed
            // there.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes a nested object or array whole, so the loop resumes at
                    // the next key.
                    reader.skipValue()
                }
                // An explicit JSON null for a required property fails here at once, naming both
                // the property and the JSON key.
                0 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                            "title", reader)
                }
                2 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    // -5 is ~(1 shl 2), which clears bit 2 to match description's position 2. Each
                    // later case uses ~(1 shl index) the same way, for example -17 for index 4.
                    mask0 = mask0 and -5
                }
                3 -> {
                    createdBy = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "createdBy", "created_by", reader)
                }
                4 -> {
                    groupId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -17
                }
                5 -> {
                    templateId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -33
                }
                6 -> {
                    state = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state",
                            "state", reader)
                }
                7 -> {
                    format = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -129
                }
                8 -> {
                    recurrence = nullableRecurrenceAdapter.fromJson(reader)
                    mask0 = mask0 and -257
                }
                9 -> {
                    whenNode = nullablePlanWhenAdapter.fromJson(reader)
                    mask0 = mask0 and -513
                }
                10 -> {
                    venueText = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -1025
                }
                11 -> {
                    capacity = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and -2049
                }
                12 -> {
                    city = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -4097
                }
                13 -> {
                    visibility = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -8193
                }
                14 -> {
                    priceCents = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and -16385
                }
                15 -> {
                    currency = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -32769
                }
                16 -> {
                    quality = nullableMapOfStringAnyAdapter.fromJson(reader)
                    mask0 = mask0 and -65537
                }
                17 -> {
                    updates = nullableListOfPlanUpdateAdapter.fromJson(reader)
                    mask0 = mask0 and -131073
                }
                18 -> {
                    createdAt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -262145
                }
                19 -> {
                    updatedAt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -524289
                }
                20 -> {
                    confirmedAt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -1048577
                }
                21 -> {
                    creatorName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -2097153
                }
                22 -> {
                    isOrganizer = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and -4194305
                }
                23 -> {
                    responses = nullableListOfPlanResponseAdapter.fromJson(reader)
                    mask0 = mask0 and -8388609
                }
                24 -> {
                    options_ = nullableListOfPlanOptionAdapter.fromJson(reader)
                    mask0 = mask0 and -16777217
                }
                25 -> {
                    goingCount = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and -33554433
                }
                26 -> {
                    maybeCount = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and -67108865
                }
                27 -> {
                    responseCount = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and -134217729
                }
                28 -> {
                    userResponse = nullablePlanResponseAdapter.fromJson(reader)
                    mask0 = mask0 and -268435457
                }
                29 -> {
                    guestResponse = nullablePlanResponseAdapter.fromJson(reader)
                    mask0 = mask0 and -536870913
                }
                30 -> {
                    inviteStatus = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -1073741825
                }
                31 -> {
                    myStatus = nullableStringAdapter.fromJson(reader)
                    // For index 31 the bit is the sign bit, so ~(1 shl 31) equals Int.MAX_VALUE.
                    mask0 = mask0 and Int.MAX_VALUE
                }
            }
        }
        // The missing-property checks below run only after this, once every key has had its chance
        // to appear.
        reader.endObject()
        // 0x4B is 75 = 1 + 2 + 8 + 64, which is bits 0, 1, 3 and 6: the required parameters that
        // never clear. The mask equals this value only when every optional key appeared and no
        // default needs applying. If, say, city (index 12) is absent, bit 12 stays set, the mask
        // is 0x104B, and the reflective path below runs.
        if (mask0 == 0x0000004B) {
            // All parameters with defaults are provided, evaluate the constructor directly.
            return Plan(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                description = description,
                createdBy = createdBy ?: throw Util.missingProperty("createdBy", "created_by",
                        reader),
                groupId = groupId,
                templateId = templateId,
                state = state ?: throw Util.missingProperty("state", "state", reader),
                format = format,
                recurrence = recurrence,
                when_ = whenNode,
                venueText = venueText,
                capacity = capacity,
                city = city,
                visibility = visibility,
                priceCents = priceCents,
                currency = currency,
                quality = quality,
                updates = updates,
                createdAt = createdAt,
                updatedAt = updatedAt,
                confirmedAt = confirmedAt,
                creatorName = creatorName,
                isOrganizer = isOrganizer,
                responses = responses,
                options = options_,
                goingCount = goingCount,
                maybeCount = maybeCount,
                responseCount = responseCount,
                userResponse = userResponse,
                guestResponse = guestResponse,
                inviteStatus = inviteStatus,
                myStatus = myStatus
            )
        }
        // Reflectively invoke the synthetic defaults constructor, which applies defaults for absent parameters.
        val localConstructor: Constructor<Plan> = this.constructorRef ?: Plan::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Recurrence::class.java, PlanWhen::class.java, String::class.java, Int::class.javaObjectType, String::class.java, String::class.java, Int::class.javaObjectType, String::class.java, Map::class.java, List::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType, List::class.java, List::class.java, Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType, PlanResponse::class.java, PlanResponse::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            // Caches the lookup. The parameter list is the 32 property types, then an Int for the
            // mask and the marker type that the synthetic constructor takes.
            this.constructorRef = it
        }
        // Arguments follow parameter order. mask0 tells the constructor which optional parameters
        // to replace with their defaults, and the trailing null fills the marker slot. Required
        // values are still checked for absence before the call.
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            title ?: throw Util.missingProperty("title", "title", reader),
            description,
            createdBy ?: throw Util.missingProperty("createdBy", "created_by", reader),
            groupId,
            templateId,
            state ?: throw Util.missingProperty("state", "state", reader),
            format,
            recurrence,
            whenNode,
            venueText,
            capacity,
            city,
            visibility,
            priceCents,
            currency,
            quality,
            updates,
            createdAt,
            updatedAt,
            confirmedAt,
            creatorName,
            isOrganizer,
            responses,
            options_,
            goingCount,
            maybeCount,
            responseCount,
            userResponse,
            guestResponse,
            inviteStatus,
            myStatus,
            mask0,
            null
        )
    }

    /**
     * Writes each property under the same key that fromJson reads, using the matching child
     * adapter.
     */
    override fun toJson(writer: JsonWriter, value: Plan?) {
        if (value == null) {
            // Plan itself must be non-null here; callers needing null output must wrap this
            // adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("description")
        // A null-valued property goes through writer.nullValue(). A writer with serializeNulls off
        // then drops its name, so the output may omit such keys.
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("created_by")
        stringAdapter.toJson(writer, value.createdBy)
        writer.name("group_id")
        nullableStringAdapter.toJson(writer, value.groupId)
        writer.name("template_id")
        nullableStringAdapter.toJson(writer, value.templateId)
        writer.name("state")
        stringAdapter.toJson(writer, value.state)
        writer.name("format")
        nullableStringAdapter.toJson(writer, value.format)
        writer.name("recurrence")
        nullableRecurrenceAdapter.toJson(writer, value.recurrence)
        writer.name("when")
        nullablePlanWhenAdapter.toJson(writer, value.when_)
        writer.name("venue_text")
        nullableStringAdapter.toJson(writer, value.venueText)
        writer.name("capacity")
        nullableIntAdapter.toJson(writer, value.capacity)
        writer.name("city")
        nullableStringAdapter.toJson(writer, value.city)
        writer.name("visibility")
        nullableStringAdapter.toJson(writer, value.visibility)
        writer.name("price_cents")
        nullableIntAdapter.toJson(writer, value.priceCents)
        writer.name("currency")
        nullableStringAdapter.toJson(writer, value.currency)
        writer.name("quality")
        nullableMapOfStringAnyAdapter.toJson(writer, value.quality)
        writer.name("updates")
        nullableListOfPlanUpdateAdapter.toJson(writer, value.updates)
        writer.name("created_at")
        nullableStringAdapter.toJson(writer, value.createdAt)
        writer.name("updated_at")
        nullableStringAdapter.toJson(writer, value.updatedAt)
        writer.name("confirmed_at")
        nullableStringAdapter.toJson(writer, value.confirmedAt)
        writer.name("creator_name")
        nullableStringAdapter.toJson(writer, value.creatorName)
        writer.name("is_organizer")
        nullableBooleanAdapter.toJson(writer, value.isOrganizer)
        writer.name("responses")
        nullableListOfPlanResponseAdapter.toJson(writer, value.responses)
        writer.name("options")
        nullableListOfPlanOptionAdapter.toJson(writer, value.options)
        writer.name("going_count")
        nullableIntAdapter.toJson(writer, value.goingCount)
        writer.name("maybe_count")
        nullableIntAdapter.toJson(writer, value.maybeCount)
        writer.name("response_count")
        nullableIntAdapter.toJson(writer, value.responseCount)
        writer.name("user_response")
        nullablePlanResponseAdapter.toJson(writer, value.userResponse)
        writer.name("guest_response")
        nullablePlanResponseAdapter.toJson(writer, value.guestResponse)
        writer.name("invite_status")
        nullableStringAdapter.toJson(writer, value.inviteStatus)
        writer.name("my_status")
        nullableStringAdapter.toJson(writer, value.myStatus)
        writer.endObject()
    }
}
