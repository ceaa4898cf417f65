package best.vybes.app.data.model

import com.squareup.moshi.JsonClass

/**
 * Envelope for a body of the form `{ "data": ... }`.
 */
@JsonClass(generateAdapter = true)
data class ApiData<T>(
    val data: T,
)
