/*
 * Converts ActivityTemplate to and from a JSON object by hand, mapping snake_case keys to the
 * eight constructor parameters. fromJson reads keys in any order into locals and tracks in a
 * bitmask which defaulted fields appeared. It then builds the object through the plain
 * constructor, or, when some of those fields were absent, through Kotlin's synthetic
 * default-argument constructor, found by reflection and cached. toJson writes every field under
 * its JSON key in a fixed order. The three delegate adapters are obtained once from the Moshi
 * instance at construction.
 */
package best.vybes.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ActivityTemplateJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ActivityTemplate>() {
  /**
   * The key order here fixes the indices that selectName returns, so the when branches in fromJson
   * must match it; an unknown key yields -1.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("id", "template_id", "name", "category", "description",
      "default_duration_min", "default_capacity", "format")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "templateId")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "defaultDurationMin")

  @Volatile
  private var constructorRef: Constructor<ActivityTemplate>? = null

  /**
   * Capacity 38 is the exact length of the result: 21 for the prefix, 16 for the class name and 1
   * for the closing parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ActivityTemplate").append(')') }

  override fun fromJson(reader: JsonReader): ActivityTemplate {
    var id: String? = null
    var templateId: String? = null
    var name: String? = null
    var category: String? = null
    var description: String? = null
    var defaultDurationMin: Int? = null
    var defaultCapacity: Int? = null
    var format: String? = null
    // Starts with every bit set; bit i stands for constructor parameter i and is cleared when that
    // defaulted field is read, so a bit still set means use the default.
    var mask0 = -1
    reader.beginObject()
    // A repeated key simply overwrites the value read earlier.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            id = stringAdapter.fromJson(reader)
            // A key present with a JSON null is rejected here; an absent key is rejected later by
            // missingProperty.
            if (id == null) {
                throw Util.unexpectedNull("id", "id", reader)
            }
        }
        1 -> {
            // Note: This has a nullable result type, so we don't have to call
            // `unexpectedNull()`
            templateId = nullableStringAdapter.fromJson(reader)
            // Clears bit 1 (templateId) even when the value read is null, so an explicit null
            // counts as supplied rather than defaulted.
            mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
            name = stringAdapter.fromJson(reader)
            if (name == null) {
                throw Util.unexpectedNull("name", "name", reader)
            }
        }
        3 -> {
            // Note: This has a nullable result type, so we don't have to call
            // `unexpectedNull()`
            category = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
            // Note: This has a nullable result type, so we don't have to call
            // `unexpectedNull()`
            description = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
            // Note: This has a nullable result type, so we don't have to call
            // `unexpectedNull()`
            defaultDurationMin = nullableIntAdapter.fromJson(reader)
            mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
            // Note: This has a nullable result type, so we don't have to call
            // `unexpectedNull()`
            defaultCapacity = nullableIntAdapter.fromJson(reader)
            mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
            // Note: This has a nullable result type, so we don't have to call
            // `unexpectedNull()`
            format = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xffffff7f.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff05 keeps only bits 0 and 2 (id and name, which are never cleared), so this matches
    // only when all six defaulted keys appeared. For example, a body with only id, name and
    // category leaves mask0 at 0xfffffff7, fails this test and takes the reflective path below.
    if (mask0 == 0xffffff05.toInt()) {
      // All parameters default value are missing, use the constructor directly.
      @Suppress("UNCHECKED_CAST")
      		return ActivityTemplate(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          templateId = templateId,
          name = name ?: throw Util.missingProperty("name", "name", reader),
          category = category,
          description = description,
          defaultDurationMin = defaultDurationMin,
          defaultCapacity = defaultCapacity,
          format = format
      )
    }
    // The parameter list is the eight field types, then the Int mask and the marker type that
    // Kotlin adds to its default-argument constructor.
    val localConstructor = this.constructorRef ?: ActivityTemplate::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
        Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The mask tells that constructor which parameters get their declared defaults; the trailing
    // null fills the marker slot.
    return localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        templateId,
        name ?: throw Util.missingProperty("name", "name", reader),
        category,
        description,
        defaultDurationMin,
        defaultCapacity,
        format,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: ActivityTemplate?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written in declaration order; whether null values appear in the output depends
    // on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("template_id")
    nullableStringAdapter.toJson(writer, value.templateId)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("category")
    nullableStringAdapter.toJson(writer, value.category)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)
    writer.name("default_duration_min")
    nullableIntAdapter.toJson(writer, value.defaultDurationMin)
    writer.name("default_capacity")
    nullableIntAdapter.toJson(writer, value.defaultCapacity)
    writer.name("format")
    nullableStringAdapter.toJson(writer, value.format)
    writer.endObject()
  }

}
