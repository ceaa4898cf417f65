/*
 * Holds one option of a plan, read and written through a Moshi-generated adapter; only id is
 * required, and voteCount defaults to 0.
 */
package best.vybes.app.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlanOption(
    val id: String,
    @Json(name = "plan_id") val planId: String? = null,
    @Json(name = "option_type") val optionType: String? = null,
    val label: String? = null,
    val value: String? = null,
    @Json(name = "vote_count") val voteCount: Int = 0,
    val votes: List<String>? = null,
)
