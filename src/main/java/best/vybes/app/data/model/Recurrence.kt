/*
 * Holds an optional recurrence schedule; every field is nullable and defaults to null.
 */
package best.vybes.app.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Recurrence(
    val frequency: String? = null,
    @Json(name = "day_of_week") val dayOfWeek: Int? = null,
    val time: String? = null,
)
