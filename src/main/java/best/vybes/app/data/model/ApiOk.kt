/*
 * Response body reporting success through a single required boolean flag.
 */
package best.vybes.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiOk(
    val ok: Boolean,
)
