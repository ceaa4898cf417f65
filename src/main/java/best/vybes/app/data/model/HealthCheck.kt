/*
 * Holds a status string and a map of named check results.
 */
package best.vybes.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HealthCheck(val status: String, val checks: Map<String, String>)
