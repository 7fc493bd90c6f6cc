/*
 * Draws one theme choice as a circular swatch with its label below, and a tap anywhere in the
 * column calls onClick. The swatch shows the palette's primary colour as a ring around its
 * background colour, with a primaryDark outline only when selected. A custom theme with onDelete
 * also gets a delete badge in the top-right corner.
 */
package com.example.mythingsapp.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.mythingsapp.ui.theme.AppThemePalette
import com.example.mythingsapp.ui.theme.MtTheme

/** One theme of the settings theme row: a colour ring of [palette], ringed when selected, and its name. */
@Composable
fun ThemePreviewCard(
    label: String,
    palette: AppThemePalette,
    isSelected: Boolean,
    onClick: () -> Unit,
    isCustom: Boolean = false,
    onDelete: (() -> Unit)? = null,
) {
    Column(
        modifier = Modifier.noRippleClickable(onClick),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The 50 dp outer box is larger than the 44 dp swatch, which leaves room at the top-right
        // corner for the 18 dp badge to overlap the swatch edge.
        Box(modifier = Modifier.size(50.dp)) {
            // The modifier order builds the rings from the outside in: a 2 dp border, a 4 dp gap,
            // the primary fill, then a 10 dp inset for the background-coloured centre. When not
            // selected, the border is still drawn but transparent, so selection never changes the
            // swatch size.
            Box(
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(44.dp)
                    .border(2.dp, if (isSelected) palette.primaryDark else Color.Transparent, CircleShape)
                    .padding(4.dp)
                    .background(palette.primary, CircleShape)
                    .padding(10.dp)
                    .background(palette.background, CircleShape)
            )
            // Custom themes carry a small delete badge
            if (isCustom && onDelete != null) {
                // The badge has its own click handler, so a tap on it calls onDelete and does not
                // select the theme.
                Box(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .size(18.dp)
                        .background(MtTheme.colors.card, CircleShape)
                        .noRippleClickable(onDelete),
                    contentAlignment = Alignment.Center
                ) {
                    ComponentSlots.ThemePreviewCardSlots.deleteBadgeIcon()
                }
            }
        }
        Spacer(Modifier.height(6.dp))
        // maxLines = 1 keeps every label on a single line, so long names cannot make one card
        // taller than the others in the row.
        Text(
            label,
            color = if (isSelected) MtTheme.colors.textPrimary else MtTheme.colors.textSecondary,
            fontSize = 12.sp,
            maxLines = 1
        )
    }
}
