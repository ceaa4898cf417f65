/*
 * Builds a moving gradient brush and paints it into rounded placeholder bars, which two card
 * layouts stack inside a GlassCard to stand in for plan and list content. shimmerBrush reads the
 * theme and starts an infinite transition, so it can only be called during composition. Every
 * ShimmerBox call gets its own brush and transition.
 */
package best.vybes.app.ui.components

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import best.vybes.app.theme.LocalVybesColors

/**
 * Shimmer loading placeholders — animated sweep overlay for use while content
 * is loading.
 */

@Composable
fun shimmerBrush(): Brush {
    val colors = LocalVybesColors.current
    // The outer stops share one alpha, so the clamped areas on both sides of the band match and
    // only the fainter middle appears to move.
    val shimmerColors = listOf(
        colors.surface.copy(alpha = 0.6f),
        colors.surface.copy(alpha = 0.2f),
        colors.surface.copy(alpha = 0.6f)
    )
    val transition = rememberInfiniteTransition(label = "shimmer")
    // Climbs linearly from 0 to 1000 every 1200 ms, then jumps back to 0.
    val translateAnim by transition.animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1200, easing = LinearEasing)
        ),
        label = "shimmerTranslate"
    )
    // The band is 200 px wide and ends at translateAnim: at 600 ms it spans x 300 to 500.
    return Brush.linearGradient(
        colors = shimmerColors,
        start = Offset(translateAnim - 200f, 0f),
        end = Offset(translateAnim, 0f)
    )
}

@Composable
fun ShimmerBox(
    modifier: Modifier = Modifier,
    height: Dp = 16.dp,
    widthFraction: Float = 1f
) {
    val brush = shimmerBrush()
    // The caller's padding comes before the width fraction, so the fraction is taken from the
    // space inside that padding and the gap stays unpainted; clip precedes background so the
    // gradient fills the rounded shape.
    Box(
        modifier = modifier
            .fillMaxWidth(widthFraction)
            .height(height)
            .clip(RoundedCornerShape(6.dp))
            .background(brush = brush)
    )
}

@Composable
fun ShimmerPlanCard(modifier: Modifier = Modifier) {
    GlassCard(modifier = modifier) {
        Column(modifier = Modifier.padding(16.dp)) {
            ShimmerBox(modifier = Modifier.padding(bottom = 12.dp), height = 18.dp, widthFraction = 0.7f)
            ShimmerBox(modifier = Modifier.padding(bottom = 8.dp), height = 12.dp, widthFraction = 0.9f)
            ShimmerBox(modifier = Modifier.padding(bottom = 8.dp), height = 12.dp, widthFraction = 0.6f)
            ShimmerBox(modifier = Modifier.padding(), height = 32.dp, widthFraction = 0.5f)
        }
    }
}

@Composable
fun ShimmerListCard(modifier: Modifier = Modifier) {
    GlassCard(modifier = modifier) {
        Column(modifier = Modifier.padding(12.dp)) {
            // Only rows 0 and 1 get a bottom gap, so nothing trails the last row.
            repeat(3) { row ->
                ShimmerBox(
                    modifier = Modifier.padding(bottom = if (row < 2) 8.dp else 0.dp),
                    height = 14.dp,
                    widthFraction = 0.85f
                )
            }
        }
    }
}
