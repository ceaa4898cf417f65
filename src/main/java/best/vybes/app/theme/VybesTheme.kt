/*
 * Holds a fixed list of named color palettes, indexes them by key, and turns a chosen palette into
 * a Material 3 ColorScheme. VybesTheme resolves a key to a palette, builds the scheme from it, and
 * then exposes both: the raw palette through LocalVybesColors and the derived scheme through
 * MaterialTheme. Code inside the theme can therefore read Material roles or palette fields that
 * have no Material slot, such as success or warning. The first list entry is the default in two
 * places: when no provider is present and when a key is unknown.
 */
package best.vybes.app.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * The lambda only runs when this local is read with no provider above it, so it does not matter
 * that allThemes is declared further down. A static local makes the whole provided subtree
 * recompose when the value changes, instead of tracking each individual read.
 */
val LocalVybesColors = staticCompositionLocalOf { allThemes[0] }

/**
 * The position of each entry matters. Index 0 is the fallback palette, and the key in each entry
 * is what VybesTheme looks up. There are 19 entries, with keys theme-01 through theme-19. Each key
 * must stay unique for themeMap to return the intended palette.
 */
val allThemes = listOf(
    // 1. Nordic Frost
    VybesColors("theme-01","Nordic Frost",false,
        Color(0xFF5E81AC),Color(0xFF88C0D0),Color(0xFFB48EAD),Color(0xFFECEFF4),Color(0xFFF7F9FC),
        Color(0xFF2E3440),Color(0xFF4C566A),Color(0xFFD8DEE9),Color(0xFFA3BE8C),Color(0xFFEBCB8B),
        Color(0xFFBF616A),Color.White),
    // 2. Solarized Canvas
    VybesColors("theme-02","Solarized Canvas",false,
        Color(0xFF268BD2),Color(0xFF2AA198),Color(0xFFD33682),Color(0xFFFDF6E3),Color(0xFFFFFBF0),
        Color(0xFF073642),Color(0xFF586E75),Color(0xFFEEE8D5),Color(0xFF859900),Color(0xFFB58900),
        Color(0xFFDC322F),Color.White),
    // 3. Latte Bloom
    VybesColors("theme-03","Latte Bloom",false,
        Color(0xFF8839EF),Color(0xFFE64553),Color(0xFFFE640B),Color(0xFFEFF1F5),Color(0xFFFAFAFC),
        Color(0xFF4C4F69),Color(0xFF6C6F85),Color(0xFFDCE0E8),Color(0xFF40A02B),Color(0xFFDF8E1D),
        Color(0xFFD20F39),Color.White),
    // 4. Rosé Pine Dawn
    VybesColors("theme-04","Rosé Pine Dawn",false,
        Color(0xFF907AA9),Color(0xFFD7827E),Color(0xFFEA9D34),Color(0xFFFAF4ED),Color(0xFFFFFAF3),
        Color(0xFF575279),Color(0xFF797593),Color(0xFFF2E9DE),Color(0xFF56949F),Color(0xFFEA9D34),
        Color(0xFFB4637A),Color.White),
    // 5. Summer Dream
    VybesColors("theme-05","Summer Dream",false,
        Color(0xFFFF6B6B),Color(0xFF4ECDC4),Color(0xFFFFE66D),Color(0xFFF7FFF7),Color(0xFFFFFFFF),
        Color(0xFF2C3E50),Color(0xFF7F8C8D),Color(0xFFECF0F1),Color(0xFF2ECC71),Color(0xFFF39C12),
        Color(0xFFE74C3C),Color.White),
    // 6. Ocean Sunset
    VybesColors("theme-06","Ocean Sunset",false,
        Color(0xFFFC5C7D),Color(0xFF6A82FB),Color(0xFFFCB045),Color(0xFFFFF5F5),Color(0xFFFFFFFF),
        Color(0xFF2D3436),Color(0xFF636E72),Color(0xFFDFE6E9),Color(0xFF00B894),Color(0xFFFDCB6E),
        Color(0xFFD63031),Color.White),
    // 7. Sweet Summer Melody
    VybesColors("theme-07","Sweet Summer Melody",false,
        Color(0xFFE91E63),Color(0xFF9C27B0),Color(0xFFFF9800),Color(0xFFFFF8E1),Color(0xFFFFFFFF),
        Color(0xFF212121),Color(0xFF757575),Color(0xFFEEEEEE),Color(0xFF4CAF50),Color(0xFFFFC107),
        Color(0xFFF44336),Color.White),
    // 8. Whimsical Greens
    VybesColors("theme-08","Whimsical Greens",false,
        Color(0xFF2E7D32),Color(0xFF66BB6A),Color(0xFFFFA726),Color(0xFFF1F8E9),Color(0xFFFAFFF5),
        Color(0xFF1B5E20),Color(0xFF558B2F),Color(0xFFC8E6C9),Color(0xFF43A047),Color(0xFFFF8F00),
        Color(0xFFD32F2F),Color.White),
    // 9. Oceanic Cactus
    VybesColors("theme-09","Oceanic Cactus",false,
        Color(0xFF00897B),Color(0xFF26A69A),Color(0xFFFF7043),Color(0xFFE0F2F1),Color(0xFFF5FFFD),
        Color(0xFF004D40),Color(0xFF00695C),Color(0xFFB2DFDB),Color(0xFF00C853),Color(0xFFFFAB00),
        Color(0xFFFF5252),Color.White),
    // 10. Sunny Beach Day
    VybesColors("theme-10","Sunny Beach Day",false,
        Color(0xFFF4511E),Color(0xFFFFB300),Color(0xFF00BCD4),Color(0xFFFFF3E0),Color(0xFFFFFFFF),
        Color(0xFF3E2723),Color(0xFF795548),Color(0xFFFFE0B2),Color(0xFF66BB6A),Color(0xFFFFA000),
        Color(0xFFE53935),Color.White),
    // 11. Sunset Glow (Dark)
    VybesColors("theme-11","Sunset Glow",true,
        Color(0xFFFF7043),Color(0xFFFFAB40),Color(0xFFFF4081),Color(0xFF1A1A2E),Color(0xFF16213E),
        Color(0xFFE0E0E0),Color(0xFF9E9E9E),Color(0xFF2A2A4A),Color(0xFF66BB6A),Color(0xFFFFCA28),
        Color(0xFFEF5350),Color.White),
    // 12. Moonlit Tide (Dark)
    VybesColors("theme-12","Moonlit Tide",true,
        Color(0xFF64B5F6),Color(0xFF4DD0E1),Color(0xFFBA68C8),Color(0xFF0D1B2A),Color(0xFF1B2838),
        Color(0xFFE0E0E0),Color(0xFF90A4AE),Color(0xFF1E3A5F),Color(0xFF69F0AE),Color(0xFFFFD54F),
        Color(0xFFEF5350),Color.White),
    // 13. Dracula Velvet (Dark)
    VybesColors("theme-13","Dracula Velvet",true,
        Color(0xFFBD93F9),Color(0xFF50FA7B),Color(0xFFFF79C6),Color(0xFF282A36),Color(0xFF44475A),
        Color(0xFFF8F8F2),Color(0xFF6272A4),Color(0xFF44475A),Color(0xFF50FA7B),Color(0xFFF1FA8C),
        Color(0xFFFF5555),Color(0xFF282A36)),
    // 14. Gruvbox Retro (Dark)
    VybesColors("theme-14","Gruvbox Retro",true,
        Color(0xFFFE8019),Color(0xFFB8BB26),Color(0xFFD3869B),Color(0xFF282828),Color(0xFF3C3836),
        Color(0xFFEBDBB2),Color(0xFFA89984),Color(0xFF504945),Color(0xFFB8BB26),Color(0xFFFABD2F),
        Color(0xFFFB4934),Color(0xFF282828)),
    // 15. Soft Pink Delight
    VybesColors("theme-15","Soft Pink Delight",false,
        Color(0xFFE91E63),Color(0xFFF48FB1),Color(0xFFCE93D8),Color(0xFFFCE4EC),Color(0xFFFFF0F5),
        Color(0xFF880E4F),Color(0xFFAD1457),Color(0xFFF8BBD0),Color(0xFF66BB6A),Color(0xFFFFB74D),
        Color(0xFFE53935),Color.White),
    // 16. Pride Spectrum
    VybesColors("theme-16","Pride Spectrum",false,
        Color(0xFF9C27B0),Color(0xFF2196F3),Color(0xFFFF5722),Color(0xFFF3E5F5),Color(0xFFFFF8FF),
        Color(0xFF311B92),Color(0xFF5C6BC0),Color(0xFFE1BEE7),Color(0xFF4CAF50),Color(0xFFFFC107),
        Color(0xFFF44336),Color.White),
    // 17. Cyberpunk Neon (Dark)
    VybesColors("theme-17","Cyberpunk Neon",true,
        Color(0xFFE040FB),Color(0xFF00E5FF),Color(0xFFFFEA00),Color(0xFF0A0A1A),Color(0xFF1A1A2E),
        Color(0xFFE0E0E0),Color(0xFF7C4DFF),Color(0xFF2A2A4A),Color(0xFF00E676),Color(0xFFFFD600),
        Color(0xFFFF1744),Color(0xFF0A0A1A)),
    // 18. Deep Blue Sea (Dark)
    VybesColors("theme-18","Deep Blue Sea",true,
        Color(0xFF42A5F5),Color(0xFF26C6DA),Color(0xFF7E57C2),Color(0xFF0D1B2A),Color(0xFF1B2838),
        Color(0xFFE3F2FD),Color(0xFF90CAF9),Color(0xFF1E3A5F),Color(0xFF66BB6A),Color(0xFFFFCA28),
        Color(0xFFEF5350),Color.White),
    // 19. Hot Pink Riot (Dark)
    VybesColors("theme-19","Hot Pink Riot",true,
        Color(0xFFFF1493),Color(0xFFFF69B4),Color(0xFFFF6347),Color(0xFF1A0A14),Color(0xFF2D1424),
        Color(0xFFFFC0CB),Color(0xFFFF69B4),Color(0xFF3D1F33),Color(0xFF00FF7F),Color(0xFFFFD700),
        Color(0xFFFF4500),Color(0xFF1A0A14))
)

/**
 * associateBy keeps the last entry for a repeated key, so a duplicated key would silently hide the
 * earlier palette. A key not in this map makes VybesTheme fall back to the first palette.
 */
val themeMap = allThemes.associateBy { it.key }

/**
 * Maps palette fields onto Material roles. onPrimary is reused as the content color for secondary
 * and tertiary, and surface also fills surfaceVariant. Any role not named here, such as
 * primaryContainer or inverseSurface, keeps the default from the chosen light or dark builder.
 */
fun VybesColors.toColorScheme(): ColorScheme {
    // The isDark flag only picks which builder supplies defaults for the unset roles. Both
    // branches pass the same explicit mapping, so a change to one branch usually has to be made in
    // the other.
    return if (isDark) {
        // For example, theme-13 is constructed with true, so its unset roles come from Material's
        // dark defaults.
        darkColorScheme(
            primary = primary, onPrimary = onPrimary,
            secondary = secondary, onSecondary = onPrimary,
            tertiary = accent, onTertiary = onPrimary,
            background = background, onBackground = text,
            surface = surface, onSurface = text,
            surfaceVariant = surface, onSurfaceVariant = muted,
            error = danger, outline = border,
        )
    } else {
        // Light palettes, such as theme-01, get Material's light defaults for every role not
        // listed.
        lightColorScheme(
            primary = primary, onPrimary = onPrimary,
            secondary = secondary, onSecondary = onPrimary,
            tertiary = accent, onTertiary = onPrimary,
            background = background, onBackground = text,
            surface = surface, onSurface = text,
            surfaceVariant = surface, onSurfaceVariant = muted,
            error = danger, outline = border,
        )
    }
}

/**
 * The default key "theme-01" names the first entry, which matches the fallback used below.
 */
@Composable
fun VybesTheme(
    themeKey: String = "theme-01",
    content: @Composable () -> Unit
) {
    // An unknown key, for example "theme-99", resolves to allThemes[0] (Nordic Frost) instead of
    // failing.
    val vybesColors = themeMap[themeKey] ?: allThemes[0]
    // The scheme is rebuilt on every recomposition of VybesTheme because it is not remembered. It
    // is cheap, since it only copies color values.
    val colorScheme = vybesColors.toColorScheme()

    // The provider wraps MaterialTheme so that content sees both the palette and the scheme built
    // from that same palette.
    CompositionLocalProvider(LocalVybesColors provides vybesColors) {
        // Content reads the mapped roles through MaterialTheme.colorScheme. Palette fields with no
        // Material role are available only through LocalVybesColors.current.
        MaterialTheme(colorScheme = colorScheme, content = content)
    }
}
