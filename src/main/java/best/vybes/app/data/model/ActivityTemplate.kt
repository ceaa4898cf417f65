/*
 * Holds one activity template decoded from JSON. Only id and name are required, and the other six
 * fields default to null when absent.
 */
package best.vybes.app.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActivityTemplate(
    val id: String,
    @Json(name = "template_id") val templateId: String? = null,
    val name: String,
    val category: String? = null,
    val description: String? = null,
    @Json(name = "default_duration_min") val defaultDurationMin: Int? = null,
    @Json(name = "default_capacity") val defaultCapacity: Int? = null,
    val format: String? = null,
)
