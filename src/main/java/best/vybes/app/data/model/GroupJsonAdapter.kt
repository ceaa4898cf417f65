/*
 * Maps Group to and from a JSON object with ten named fields. fromJson reads fields in any order
 * and records in a bit mask which defaulted fields were actually present. If all of them were
 * present, it calls the primary constructor directly. If any were absent, it calls Kotlin's
 * defaults constructor with that mask, which fills in the declared defaults. toJson writes the
 * fields back in the order of options.
 */
package best.vybes.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class GroupJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Group>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "description",
      "created_by", "member_count", "created_at", "is_owner", "members", "plans", "my_role")

  /**
   * One String adapter serves both required fields, id and name. The nullable variant covers the
   * four optional strings: description, created_by, created_at and my_role.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "description")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "memberCount")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isOwner")

  private val nullableListOfGroupMemberAdapter: JsonAdapter<List<GroupMember>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GroupMember::class.java),
      emptySet(), "members")

  private val nullableListOfPlanAdapter: JsonAdapter<List<Plan>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Plan::class.java), emptySet(),
      "plans")

  @Volatile
  private var constructorRef: Constructor<Group>? = null

  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Group").append(')') }

  public override fun fromJson(reader: JsonReader): Group {
    var id: String? = null
    var name: String? = null
    var description: String? = null
    var createdBy: String? = null
    // Starts at 0 only as a placeholder. When member_count is absent, its mask bit stays set and
    // the defaults constructor substitutes the declared default.
    var memberCount: Int? = 0
    var createdAt: String? = null
    var isOwner: Boolean? = null
    var members: List<GroupMember>? = null
    var plans: List<Plan>? = null
    var myRole: String? = null
    // Each bit stands for one constructor parameter in declaration order. All bits start set, and
    // reading an optional field clears its bit. For example, description is parameter 2, so it
    // clears 0x4.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
             id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
             name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                reader)
        }
        2 -> {
            description = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
            createdBy = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
             // A member_count that is present but null throws here, because the property is a
             // non-null Int.
             memberCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("memberCount",
                "member_count", reader)
             mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
            createdAt = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x00000020.inv()
        }
        6 -> {
            isOwner = nullableBooleanAdapter.fromJson(reader)
            mask0 = mask0 and 0x00000040.inv()
        }
        7 -> {
            members = nullableListOfGroupMemberAdapter.fromJson(reader)
            mask0 = mask0 and 0x00000080.inv()
        }
        8 -> {
            plans = nullableListOfPlanAdapter.fromJson(reader)
            mask0 = mask0 and 0x00000100.inv()
        }
        9 -> {
            myRole = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x00000200.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffc03 is all ones with bits 2 through 9 cleared, which are the eight optional
    // parameters. Equality means every optional field was read, so no default is needed. If only
    // description is missing, bit 0x4 stays set, the mask is 0xfffffc07, and the reflective path
    // runs instead.
    if (mask0 == 0xfffffc03.toInt()) {
      // All optional properties were present, so the primary constructor can be used.
      return Group(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          name = name ?: throw Util.missingProperty("name", "name", reader),
          description = description,
          createdBy = createdBy,
          memberCount = memberCount as Int,
          createdAt = createdAt,
          isOwner = isOwner,
          members = members,
          plans = plans,
          myRole = myRole
      )
    } else {
      // The parameter types are the ten properties in order, followed by an int mask and the
      // marker that the defaults constructor takes. Any change to Group's properties must update
      // this list and the mask constant together.
      val localConstructor: Constructor<Group> = this.constructorRef ?:
          Group::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          String::class.java, Boolean::class.javaObjectType, List::class.java, List::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // Arguments go in declaration order, then mask0 so the constructor knows which slots get
      // defaults, then null for the marker. Missing required fields still throw here.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          name ?: throw Util.missingProperty("name", "name", reader),
          description,
          createdBy,
          memberCount,
          createdAt,
          isOwner,
          members,
          plans,
          myRole,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: Group?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Names are written in the same order as options. Whether null optional fields appear in the
    // output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("created_by")
    nullableStringAdapter.toJson(writer, value_.createdBy)
    writer.name("member_count")
    intAdapter.toJson(writer, value_.memberCount)
    writer.name("created_at")
    nullableStringAdapter.toJson(writer, value_.createdAt)
    writer.name("is_owner")
    nullableBooleanAdapter.toJson(writer, value_.isOwner)
    writer.name("members")
    nullableListOfGroupMemberAdapter.toJson(writer, value_.members)
    writer.name("plans")
    nullableListOfPlanAdapter.toJson(writer, value_.plans)
    writer.name("my_role")
    nullableStringAdapter.toJson(writer, value_.myRole)
    writer.endObject()
  }
}
