package best.vybes.app.data.model

import com.squareup.moshi.JsonClass

/** Number of invites created. */
@JsonClass(generateAdapter = true)
data class InviteCreated(val created: Int)
