/*
 * Builds the bottom-sheet pieces used in the Compose UI: a titled sheet, a drag-handle bar, and a
 * pill-shaped filter chip. The titled sheet places a header row, the caller's content and fixed
 * spacing inside MtBottomSheetShell, which receives the dismiss callback and padding. The chip's
 * colors, and the handle's color, come from MtTheme, so they follow the app theme.
 */
package com.example.mythingsapp.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.mythingsapp.ui.theme.MtTheme

@Composable
fun MtBottomSheet(
    onDismissRequest: () -> Unit,
    title: String,
    actionText: String? = null,
    onActionClick: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
    titleActions: @Composable RowScope.() -> Unit = ComponentSlots.MtBottomSheetSlots.noTitleActions,
    content: @Composable ColumnScope.() -> Unit
) {
    // The lambda below is the shell's column content, which is why the ColumnScope content slot
    // can be invoked directly.
    MtBottomSheetShell(
        onDismissRequest = onDismissRequest,
        horizontalPadding = 20.dp,
        topPadding = 4.dp
    ) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(title, color = MtTheme.colors.textPrimary, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
            // The weighted spacer absorbs all leftover row width, keeping the title at the start
            // and pushing the action button and titleActions to the trailing edge.
            Spacer(Modifier.weight(1f))
            // The action button is shown only when both its label and handler are given
            if (actionText != null && onActionClick != null) {
                TextButton(onClick = onActionClick) {
                    Text(actionText)
                }
            }
            // Slot items are placed after the optional action button, so they end up at the far
            // end of the row.
            titleActions()
        }
        Spacer(Modifier.height(6.dp))
        content()
        Spacer(Modifier.height(36.dp))
    }
}

@Composable
fun MtBottomSheetDragHandle() {
    Box(Modifier.fillMaxWidth().padding(bottom = 12.dp), contentAlignment = Alignment.Center) {
        Box(
            Modifier
                .width(36.dp)
                .height(4.dp)
                .clip(RoundedCornerShape(50))
                .background(MtTheme.colors.divider)
        )
    }
}

@Composable
fun MtFilterOptionChip(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The selected flag drives both the background here and the text color and weight below.
    val backgroundColor = if (selected) MtTheme.colors.subtleSelectedBg else MtTheme.colors.card
    Box(
        modifier = modifier
            .height(34.dp)
            .clip(RoundedCornerShape(50))
            .background(backgroundColor)
            .noRippleClickable(onClick = { onClick() })
            .padding(horizontal = 8.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = if (selected) MtTheme.colors.subtleSelectedText else MtTheme.colors.textSecondary,
            fontSize = 13.sp,
            fontWeight = if (selected) FontWeight.Medium else FontWeight.Normal,
            maxLines = 1
        )
    }
}
