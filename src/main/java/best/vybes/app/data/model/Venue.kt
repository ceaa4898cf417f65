/*
 * Venue record read and written as JSON by VenueJsonAdapter; id and name are required, every other
 * field defaults to null, and two use snake_case keys.
 */
package best.vybes.app.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Venue(
    val id: String,
    val name: String,
    val address: String? = null,
    val city: String? = null,
    val category: String? = null,
    @Json(name = "cost_level") val costLevel: String? = null,
    @Json(name = "indoor_outdoor") val indoorOutdoor: String? = null,
    val accessibility: String? = null,
    val notes: String? = null,
)
