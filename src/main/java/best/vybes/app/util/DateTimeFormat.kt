package best.vybes.app.util

import java.time.Duration
import java.time.Instant
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

private val displayFormat = DateTimeFormatter.ofPattern("EEE, MMM d · h:mm a", Locale.US)

/** Reads an ISO-8601 time with or without an offset (without one it is taken as local time). */
private fun parseIso(iso: String): ZonedDateTime? =
    runCatching { OffsetDateTime.parse(iso).atZoneSameInstant(ZoneId.systemDefault()) }
        .recoverCatching { LocalDateTime.parse(iso).atZone(ZoneId.systemDefault()) }
        .getOrNull()

/** "Sat, Dec 20 · 6:30 PM" in the device's zone; text that is not an ISO time is shown as it is. */
fun formatDateTime(iso: String): String = parseIso(iso)?.format(displayFormat) ?: iso

/**
 * "just now", "5m ago", "3h ago", "2d ago"; older than a week shows the date. Callers use it both
 * as relativeTime(iso) and iso.relativeTime().
 */
val relativeTime: String.() -> String = {
    val time = parseIso(this)
    if (time == null) this else {
        val seconds = Duration.between(time.toInstant(), Instant.now()).seconds
        when {
            seconds < 60 -> "just now"
            seconds < 3_600 -> "${seconds / 60}m ago"
            seconds < 86_400 -> "${seconds / 3_600}h ago"
            seconds < 7 * 86_400 -> "${seconds / 86_400}d ago"
            else -> formatDateTime(this)
        }
    }
}
