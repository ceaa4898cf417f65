package best.vybes.app.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

// ─── Plan Update ─────────────────────────────────────────────────────────────────

@JsonClass(generateAdapter = true)
data class PlanUpdate(
    val message: String? = null,
    @Json(name = "posted_at") val postedAt: String? = null,
    @Json(name = "posted_by") val postedBy: String? = null
)
