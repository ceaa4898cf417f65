package best.vybes.app.theme

import androidx.compose.ui.graphics.Color

/**
 * One named palette. The constructor order is the order allThemes passes the colors in.
 */
data class VybesColors(
    val key: String,
    val name: String,
    val isDark: Boolean,
    val primary: Color,
    val secondary: Color,
    val accent: Color,
    val background: Color,
    val surface: Color,
    val text: Color,
    val muted: Color,
    val border: Color,
    val success: Color,
    val warn: Color,
    val danger: Color,
    val onPrimary: Color,
)
