/*
 * Two pill-shaped chips for a timeline filter UI. TimelineFilterChip shows a filter label followed
 * by a close icon, and tapping anywhere on it calls onRemove. TimelineFilterOptionChip is a
 * selectable option whose background colour, text colour and font weight all follow the selected
 * flag. Both chips use noRippleClickable and take their colours from MtTheme.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.mythingsapp.ui.components.noRippleClickable
import com.example.mythingsapp.ui.theme.MtTheme

@Composable
fun TimelineFilterChip(
    label: String,
    onRemove: () -> Unit,
    isClearAll: Boolean = false
) {
    // The whole chip, not just the close icon, is the tap target for onRemove. The fixed 26dp
    // height matches the inner Row.
    Box(
        modifier = Modifier
            .height(26.dp)
            .noRippleClickable(onClick = onRemove),
        contentAlignment = Alignment.Center
    ) {
        // RoundedCornerShape(50) is a percentage, so the corner radius is half the height, giving
        // fully round ends (26dp tall gives a 13dp radius).
        Surface(shape = RoundedCornerShape(50), color = MtTheme.colors.card) {
            Row(
                modifier = Modifier.height(26.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // maxLines = 1 keeps the label on a single line inside the fixed 26dp height.
                Text(
                    text = label,
                    modifier = Modifier.padding(start = 9.dp),
                    color = MtTheme.colors.textSecondary,
                    fontSize = 12.sp,
                    maxLines = 1
                )
                // The horizontal layout runs 9dp start padding, label, 3dp gap, a 16dp icon slot
                // and a 7dp trailing spacer.
                Spacer(Modifier.width(3.dp))
                // The 13dp icon sits centred in a 16dp box, which leaves a small margin around the
                // glyph.
                Box(
                    modifier = Modifier.size(16.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(Icons.Default.Close, contentDescription = "清除",
                        modifier = Modifier.size(13.dp),
                        tint = MtTheme.colors.textTertiary)
                }
                Spacer(Modifier.width(7.dp))
            }
        }
    }
}

@Composable
fun TimelineFilterOptionChip(
    text: String,
    selected: Boolean,
    onClick: () -> Unit
) {
    val shape = RoundedCornerShape(50)
    Surface(
        modifier = Modifier.noRippleClickable(onClick = onClick),
        shape = shape,
        color = if (selected) MtTheme.colors.subtleSelectedBg else MtTheme.colors.card
    ) {
        // At 30dp tall, the 50-percent shape rounds the ends with a 15dp radius. The 12dp
        // horizontal padding sets the space on each side of the text.
        Row(
            modifier = Modifier
                .height(30.dp)
                .padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = text,
                color = if (selected) MtTheme.colors.subtleSelectedText else MtTheme.colors.textSecondary,
                fontSize = 14.sp,
                fontWeight = if (selected) FontWeight.Medium else FontWeight.Normal
            )
        }
    }
}
