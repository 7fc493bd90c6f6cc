/*
 * Draws the home screen's top bar in one of two layouts, chosen by isSelectionMode: a selection
 * header with a count and a conditional delete action, or the normal header with a title, reminder
 * and search buttons. The composable holds no state of its own and reports every tap through its
 * callback parameters. The caller therefore owns selection mode, the count and the reminder flag,
 * and must recompose with new values for the bar to change.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.outlined.Notifications
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.mythingsapp.ui.components.MtHeaderIconButton
import com.example.mythingsapp.ui.components.noRippleClickable
import com.example.mythingsapp.ui.theme.MtTheme
import com.example.mythingsapp.ui.theme.mtIconSize
import com.example.mythingsapp.ui.theme.mtReminderDot
import com.example.mythingsapp.ui.theme.mtTopBarHeight

/**
 * selectedItemsCount matters only in selection mode, where it fills the header text and decides
 * whether delete shows; hasReminderDot and the reminder, search and spacer callbacks matter only
 * outside it.
 */
@Composable
fun HomeTopBar(
    isSelectionMode: Boolean,
    selectedItemsCount: Int,
    hasReminderDot: Boolean,
    onCancelSelection: () -> Unit,
    onBatchDeleteClick: () -> Unit,
    onReminderClick: () -> Unit,
    onSearchClick: () -> Unit,
    onSpacerClick: () -> Unit
) {
    if (isSelectionMode) {
        // Both layouts use the full width and mtTopBarHeight, so switching modes never changes the
        // bar's height; SpaceBetween places the cancel-and-count group at the start and the action
        // group at the end.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(mtTopBarHeight),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Cancelling only invokes onCancelSelection; leaving selection mode depends on the
                // caller flipping isSelectionMode.
                IconButton(onClick = onCancelSelection) {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = "取消",
                        tint = MtTheme.colors.textPrimary
                    )
                }
                Text(
                    text = "已选 ${selectedItemsCount} 项",
                    color = MtTheme.colors.textPrimary,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Delete appears only when at least one item is chosen: a count of 3 shows it,
                // while a count of 0 leaves this row empty but still holding the end slot.
                if (selectedItemsCount > 0) {
                    TextButton(onClick = onBatchDeleteClick) {
                        Text(text = "删除", color = MtTheme.colors.danger)
                    }
                }
            }
        }
    } else {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(mtTopBarHeight),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "MT",
                color = MtTheme.colors.textPrimary,
                fontSize = 28.sp,
                fontWeight = FontWeight.Bold
            )
            // 点击空白区域触发 onSpacerClick（无水波纹）
            Spacer(
                Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .noRippleClickable { onSpacerClick() }
            )
            // The weighted spacer before this button takes all width left after the title and the
            // two buttons, so both buttons sit against the right edge and SpaceBetween has no
            // spare room to spread.
            MtHeaderIconButton(onClick = onReminderClick) {
                Icon(
                    imageVector = Icons.Outlined.Notifications,
                    contentDescription = "提醒",
                    modifier = Modifier.size(mtIconSize),
                    tint = MtTheme.colors.textPrimary
                )
                // The dot appears only when hasReminderDot is true, as a 6 dp circle filled with
                // mtReminderDot and pinned to the top-end corner over the bell; the button's click
                // still goes to onReminderClick either way.
                if (hasReminderDot) {
                    Box(
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .size(6.dp)
                            .background(mtReminderDot, CircleShape)
                    )
                }
            }
            // Search is the last child, so it sits at the far right edge of the bar.
            MtHeaderIconButton(onClick = onSearchClick) {
                Icon(
                    imageVector = Icons.Default.Search,
                    contentDescription = "搜索",
                    modifier = Modifier.size(mtIconSize),
                    tint = MtTheme.colors.textPrimary
                )
            }
        }
    }
}
