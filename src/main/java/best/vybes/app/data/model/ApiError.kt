/*
 * Error body with a required message and an optional code defaulting to null.
 */
package best.vybes.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiError(
    val error: String,
    val code: String? = null,
)
