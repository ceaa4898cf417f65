/*
 * Converts GroupMember to and from a JSON object whose keys are "id", "user_id", "display_name"
 * and "role", each read and written by one shared nullable String adapter. fromJson records which
 * keys it saw in a bit mask and picks a constructor from it. It reflectively looks up the
 * defaults-aware constructor on first need and caches it for later calls.
 */
package best.vybes.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused", "DEPRECATION", "CONFLICTING_OVERLOADS", "RedundantVisibilityModifier",
          "UNCHECKED_CAST", "UNUSED_ANONYMOUS_PARAMETER", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
public class GroupMemberJsonAdapter(moshi: Moshi) : JsonAdapter<GroupMember>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "user_id",
      "display_name", "role")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  @Volatile
  private var constructorRef: Constructor<GroupMember>? = null

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("GroupMember").append(')') }

  override fun fromJson(reader: JsonReader): GroupMember {
    // Starts with every bit set, and each key found clears its own bit. A key sent with an
    // explicit JSON null still counts as present. A repeated key overwrites the earlier value.
    var mask0 = -1
    var id: String? = null
    var userId: String? = null
    var displayName: String? = null
    var role: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          id = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1).inv()
        }
        1 -> {
          userId = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          displayName = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          role = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only the low four bits can be cleared, so 0xfffffff0 means all four keys arrived. If only
    // "id" and "role" came, the mask is 0xfffffff6, and bits 1 and 2 leave userId and displayName
    // to their defaults.
    if (mask0 == 0xfffffff0.toInt()) {
      // All properties were present, use the primary constructor.
      return GroupMember(
        id = id,
        userId = userId,
        displayName = displayName,
        role = role
      )
    }
    // The lookup result is cached in a volatile field, so calls that race may each look it up, but
    // they store equivalent constructors.
    val localConstructor: Constructor<GroupMember> = this.constructorRef ?:
        GroupMember::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // Kotlin's defaults constructor takes the mask as its Int argument and a null marker as its
    // last argument. Set bits make a parameter use its declared default, which is null here.
    return localConstructor.newInstance(
      id,
      userId,
      displayName,
      role,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value: GroupMember?) {
    // Writes all four names even when values are null; whether those nulls appear depends on the
    // writer's serializeNulls setting.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    this.nullableStringAdapter.toJson(writer, value.id)
    writer.name("user_id")
    this.nullableStringAdapter.toJson(writer, value.userId)
    writer.name("display_name")
    this.nullableStringAdapter.toJson(writer, value.displayName)
    writer.name("role")
    this.nullableStringAdapter.toJson(writer, value.role)
    writer.endObject()
  }
}
