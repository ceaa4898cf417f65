/*
 * Reads and writes UserPreferences as a JSON object with nine snake_case keys, each mapped to one
 * constructor parameter. fromJson walks the object and dispatches each key through options to one
 * of two shared delegate adapters. It records which keys were seen by clearing bits in mask0. If
 * every key was seen it calls the constructor directly; otherwise it looks up Kotlin's defaults
 * constructor, caches it in constructorRef and calls it, so absent keys take their declared
 * defaults. toJson writes all nine keys in the same order as options.
 */
package best.vybes.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserPreferencesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserPreferences>() {
    /**
     * Order matters here: selectName returns the index into this list, the when branches in
     * fromJson are numbered by that index, and bit i of mask0 belongs to index i.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tz", "default_city",
        "notification_pref", "dietary", "accessibility", "budget_comfort", "activity_comfort",
        "stripe_publishable_key", "stripe_secret_key")

    /**
     * One adapter serves all six String fields; the trailing name is only used by Moshi in error
     * messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "tz")

    /**
     * One adapter serves the three List<String> fields, and a JSON null gives null for that field.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "dietary")

    /**
     * The defaults constructor is found by reflection the first time it is needed and then kept
     * here. Volatile makes the stored reference visible to other threads, and a race between
     * threads only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<UserPreferences>? = null

    /**
     * Capacity 37 is exactly the length of the label built here.
     */
    override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("UserPreferences").append(')') }

    override fun fromJson(reader: JsonReader): UserPreferences {
        var tz: String? = null
        var defaultCity: String? = null
        var notificationPref: String? = null
        var dietary: List<String>? = null
        var accessibility: List<String>? = null
        var budgetComfort: String? = null
        var activityComfort: List<String>? = null
        var stripePublishableKey: String? = null
        var stripeSecretKey: String? = null
        // Starts with all 32 bits set, and each key that is read clears its own bit, so a set bit
        // among the low nine means that key was absent. If a key appears twice, the last value
        // wins and its bit stays cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed along with their values, so the reader lands on
                    // the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null still counts as present: tz becomes null and its bit
                    // is cleared, so the parameter's default is not applied.
                    tz = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    defaultCity = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    notificationPref = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    dietary = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    accessibility = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    budgetComfort = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    activityComfort = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    stripePublishableKey = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    stripeSecretKey = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                else -> Unit
            }
        }
        reader.endObject()
        // This holds only when all nine low bits were cleared, meaning every key appeared. For
        // example, JSON with only tz and dietary clears bits 0 and 3, which leaves mask0 at
        // 0xfffffff6, so the reflective branch runs.
        if (mask0 == 0xfffffe00.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return UserPreferences(
                tz = tz,
                defaultCity = defaultCity,
                notificationPref = notificationPref,
                dietary = dietary,
                accessibility = accessibility,
                budgetComfort = budgetComfort,
                activityComfort = activityComfort,
                stripePublishableKey = stripePublishableKey,
                stripeSecretKey = stripeSecretKey
            )
        } else {
            // Kotlin's defaults constructor takes the nine values, then an int mask where a set
            // bit means that parameter uses its default, then a marker passed as null. The nulls
            // held for absent keys are replaced by their defaults.
            @Suppress("UNCHECKED_CAST")
            var localConstructor = this.constructorRef
            if (localConstructor == null) {
                localConstructor = UserPreferences::class.java.getDeclaredConstructor(java.lang.String::class.java, java.lang.String::class.java, java.lang.String::class.java, List::class.java, List::class.java, java.lang.String::class.java, List::class.java, java.lang.String::class.java, java.lang.String::class.java, java.lang.Integer.TYPE, com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            return localConstructor.newInstance(tz,
                defaultCity,
                notificationPref,
                dietary,
                accessibility,
                budgetComfort,
                activityComfort,
                stripePublishableKey,
                stripeSecretKey,
                mask0,
                null)
        }
    }

    /**
     * Writes every field under the same keys that fromJson accepts, in options order.
     */
    override fun toJson(writer: JsonWriter, value_: UserPreferences?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tz")
        nullableStringAdapter.toJson(writer, value_.tz)
        writer.name("default_city")
        nullableStringAdapter.toJson(writer, value_.defaultCity)
        writer.name("notification_pref")
        nullableStringAdapter.toJson(writer, value_.notificationPref)
        writer.name("dietary")
        nullableListOfStringAdapter.toJson(writer, value_.dietary)
        writer.name("accessibility")
        nullableListOfStringAdapter.toJson(writer, value_.accessibility)
        writer.name("budget_comfort")
        nullableStringAdapter.toJson(writer, value_.budgetComfort)
        writer.name("activity_comfort")
        nullableListOfStringAdapter.toJson(writer, value_.activityComfort)
        writer.name("stripe_publishable_key")
        nullableStringAdapter.toJson(writer, value_.stripePublishableKey)
        writer.name("stripe_secret_key")
        nullableStringAdapter.toJson(writer, value_.stripeSecretKey)
        writer.endObject()
    }
}
