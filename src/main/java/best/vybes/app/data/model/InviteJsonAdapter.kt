/*
 * Converts Invite objects to and from JSON objects whose snake_case keys are matched through the
 * options table. fromJson reads keys in any order into locals and skips unknown ones. It records
 * in a bit mask which optional fields appeared, then picks a plain or a reflective constructor
 * from that mask. toJson writes all eight keys in a fixed order. The reflective constructor is
 * cached in a field that every call shares.
 */
package best.vybes.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class InviteJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Invite>() {
  /**
   * Key order sets the index that selectName returns, and fromJson's when-branches match those
   * indexes, so reordering keys means renumbering the branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "plan_id",
      "invited_email", "invited_user_id", "token", "status", "sent_at", "display")

  /**
   * Handles only the required id, so a JSON null there is rejected in fromJson rather than stored.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "planId")

  /**
   * Volatile so a constructor cached by one thread is seen by others; threads that race here each
   * look it up, which only repeats work.
   */
  @Volatile
  private var constructorRef: Constructor<Invite>? = null

  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Invite").append(')') }

  override fun fromJson(reader: JsonReader): Invite {
    var id: String? = null
    var planId: String? = null
    var invitedEmail: String? = null
    var invitedUserId: String? = null
    var token: String? = null
    var status: String? = null
    var sentAt: String? = null
    var display: String? = null
    // Starts with every bit set, and reading an optional key clears its bit (plan_id bit 1 through
    // display bit 7); bit 0 is never cleared, and a bit left set means that key was absent.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An id that is present but null throws at once, while the optional keys accept null.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> {
          planId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          invitedEmail = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          invitedUserId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          token = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          status = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          sentAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          display = nullableStringAdapter.fromJson(reader)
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
    // Clearing bits 1 to 7 from -1 leaves 0xffffff01, so this matches only when all seven optional
    // keys were seen and no defaults are needed.
    if (mask0 == 0xffffff01.toInt()) {
      return Invite(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        planId = planId,
        invitedEmail = invitedEmail,
        invitedUserId = invitedUserId,
        token = token,
        status = status,
        sentAt = sentAt,
        display = display
      )
    }
    // When a key was absent, Kotlin's default-argument constructor, which takes the extra Int mask
    // and marker parameters, is looked up once and cached; it applies Invite's defaults wherever a
    // mask bit is still set.
    val localConstructor: Constructor<Invite> = this.constructorRef ?:
        Invite::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The trailing null fills the marker parameter, and id is checked first, so a missing id
    // throws before any instance is built.
    return localConstructor.newInstance(
      id ?: throw Util.missingProperty("id", "id", reader),
      planId,
      invitedEmail,
      invitedUserId,
      token,
      status,
      sentAt,
      display,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value_: Invite?) {
    // Null is rejected rather than written as a JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written in the same order, whichever keys were present when the value was read.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("plan_id")
    nullableStringAdapter.toJson(writer, value_.planId)
    writer.name("invited_email")
    nullableStringAdapter.toJson(writer, value_.invitedEmail)
    writer.name("invited_user_id")
    nullableStringAdapter.toJson(writer, value_.invitedUserId)
    writer.name("token")
    nullableStringAdapter.toJson(writer, value_.token)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.name("sent_at")
    nullableStringAdapter.toJson(writer, value_.sentAt)
    writer.name("display")
    nullableStringAdapter.toJson(writer, value_.display)
    writer.endObject()
  }
}
