/*
 * Bundles a category's key, label, description, vector icon and Compose tint color into one
 * read-only value.
 */
package best.vybes.app.ui.plans

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

data class CategoryInfo(
    val key: String,
    val label: String,
    val description: String,
    val icon: ImageVector,
    val tint: Color
)
