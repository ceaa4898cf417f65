package best.vybes.app.ui.venues

import best.vybes.app.data.model.Venue

/**
 * Defaults describe an empty form; error stays null and isCreated false until copy() sets them.
 */
data class VenuesState(
    val venues: List<Venue> = emptyList(),
    val name: String = "",
    val address: String = "",
    val city: String = "",
    val category: String = "",
    val costLevel: String = "",
    val indoorOutdoor: String = "",
    val accessibilityNotes: String = "",
    val notes: String = "",
    val isLoading: Boolean = false,
    val error: String? = null,
    val isCreated: Boolean = false
)
