/*
 * Converts User to and from a JSON object, using a String adapter for the three required fields
 * and nullable adapters for created_at and preferences. Reading tracks which optional fields
 * appeared in a bitmask, then either calls the primary constructor when both appeared or calls the
 * default-argument constructor with that mask so that absent ones take their defaults. That
 * constructor is looked up by reflection once and cached. Writing emits all five names in a fixed
 * order.
 */
package best.vybes.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<User>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "email", "display_name",
      "created_at", "preferences")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "createdAt")

  private val nullableUserPreferencesAdapter: JsonAdapter<UserPreferences?> =
      moshi.adapter(UserPreferences::class.java, emptySet(), "preferences")

  /**
   * Cache for the reflective lookup; threads racing on first use may each look it up, and
   * whichever result is stored last is kept.
   */
  @Volatile
  private var constructorRef: Constructor<User>? = null

  public override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("User").append(')') }

  public override fun fromJson(reader: JsonReader): User {
    var id: String? = null
    var email: String? = null
    var displayName: String? = null
    var createdAt: String? = null
    var preferences: UserPreferences? = null
    // All bits start set; bit 3 (created_at, parameter index 3) and bit 4 (preferences, index 4)
    // are cleared when seen. With both present, -1 loses 8 and 16 to give -25, the value tested
    // after the loop.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
              reader)
        }
        2 -> {
          displayName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayName",
              "display_name", reader)
        }
        3 -> {
          createdAt = nullableStringAdapter.fromJson(reader)
          // A JSON null still counts as present here, so createdAt stays null rather than taking
          // the default.
          mask0 = mask0 and 0x0000_0008.inv()
        }
        4 -> {
          preferences = nullableUserPreferencesAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000_0010.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both optional properties were present, so the primary constructor can be used.
    if (mask0 == -25) {
      return User(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          email = email ?: throw Util.missingProperty("email", "email", reader),
          displayName = displayName ?: throw Util.missingProperty("displayName", "display_name",
              reader),
          createdAt = createdAt,
          preferences = preferences
      )
    } else {
      // A set bit in the mask tells this constructor to use the default for that parameter.
      // Example: only created_at present gives -17, bit 4 still set, so preferences takes its
      // default; the trailing null fills the marker parameter.
      val localConstructor: Constructor<User> = this.constructorRef ?:
          User::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, UserPreferences::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          email ?: throw Util.missingProperty("email", "email", reader),
          displayName ?: throw Util.missingProperty("displayName", "display_name", reader),
          createdAt,
          preferences,
          mask0,
          null
      )
    }
  }

  /**
   * Writes preferences through its own adapter, nested as an object when not null.
   */
  public override fun toJson(writer: JsonWriter, value_: User?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    this.stringAdapter.toJson(writer, value_.id)
    writer.name("email")
    this.stringAdapter.toJson(writer, value_.email)
    writer.name("display_name")
    this.stringAdapter.toJson(writer, value_.displayName)
    writer.name("created_at")
    this.nullableStringAdapter.toJson(writer, value_.createdAt)
    writer.name("preferences")
    this.nullableUserPreferencesAdapter.toJson(writer, value_.preferences)
    writer.endObject()
  }
}
