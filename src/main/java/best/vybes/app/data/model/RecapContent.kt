/*
 * Holds the body of a recap: text, photo and highlight string lists, and two notes. Every property
 * is optional.
 */
package best.vybes.app.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecapContent(
    val text: String? = null,
    val photos: List<String>? = null,
    val highlights: List<String>? = null,
    @Json(name = "what_worked") val whatWorked: String? = null,
    @Json(name = "what_to_improve") val whatToImprove: String? = null
)
