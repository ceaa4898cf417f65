/*
 * A theme with a required key and name; neither has a default.
 */
package best.vybes.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ThemeInfo(
    val key: String,
    val name: String,
)
