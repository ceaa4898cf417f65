/*
 * Describes one recap of a plan as read from JSON. Only id is required, and every other property
 * defaults to null when its key is absent. snippet exposes the nested content text, and it is null
 * when either content or text is missing.
 */
package best.vybes.app.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Recap(
    val id: String,
    @Json(name = "plan_id") val planId: String? = null,
    @Json(name = "created_by") val createdBy: String? = null,
    val type: String? = null,
    val content: RecapContent? = null,
    val visibility: String? = null,
    @Json(name = "created_at") val createdAt: String? = null,
    @Json(name = "plan_title") val planTitle: String? = null,
    @Json(name = "plan_id_str") val planIdStr: String? = null,
    @Json(name = "creator_name") val creatorName: String? = null
) {
    /** The recap text, as a list card shows it. */
    val snippet: String? get() = content?.text
}
