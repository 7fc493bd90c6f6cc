/*
 * Small Compose pieces that give the add/edit form sections one shared look: a heading row, a
 * rounded card with hairline dividers, a tinted box for entries already added, 22 dp circular plus
 * and minus buttons, and a compact delete confirmation dialog. Each piece reads its colors from
 * MtTheme.colors, so it follows the current theme. The card and the tinted box pass their
 * ColumnScope content straight to an inner Column, so callers stack rows and CardDivider calls
 * directly inside them.
 */
package com.example.mythingsapp.ui.screens.addedit

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.mythingsapp.ui.components.noRippleClickable
import com.example.mythingsapp.ui.theme.MtCardPadding
import com.example.mythingsapp.ui.theme.MtCornerCard
import com.example.mythingsapp.ui.theme.MtSectionTitleBottomSpacing
import com.example.mythingsapp.ui.theme.MtTheme
import com.example.mythingsapp.ui.theme.mtCornerField

// Building blocks shared by the add/edit form sections.

/** Section heading above a card, with an optional action (such as a plus button) on the right. */
@Composable
fun SectionTitle(text: String, action: (@Composable () -> Unit)? = null) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 4.dp, bottom = MtSectionTitleBottomSpacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text, color = MtTheme.colors.textSecondary, fontSize = 14.sp, fontWeight = FontWeight.Medium)
        // The weighted spacer takes all the leftover width and pushes the action to the right
        // edge; with a null action the row holds only the text.
        Spacer(Modifier.weight(1f))
        action?.invoke()
    }
}

/** The white rounded card that holds a section's rows. */
@Composable
fun InfoCard(content: @Composable ColumnScope.() -> Unit) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(MtCornerCard),
        color = MtTheme.colors.card
    ) {
        // Vertical padding is only 6 dp because each row inside sets its own height; the
        // horizontal padding comes from the theme constant.
        Column(modifier = Modifier.padding(horizontal = MtCardPadding, vertical = 6.dp), content = content)
    }
}

/**
 * Hairline 0.5 dp separator in the theme's divider color, placed between the rows of an InfoCard
 * but not after the last one.
 */
@Composable
fun CardDivider() {
    HorizontalDivider(thickness = 0.5.dp, color = MtTheme.colors.divider)
}

/** Tinted box listing the entries already added to a section (costs, linked items, reminders). */
@Composable
fun ExistingItemContainer(content: @Composable ColumnScope.() -> Unit) {
    // Uses the screen background color instead of the card color, so the box shows as a tinted
    // inset inside an InfoCard. The 6 dp outer vertical padding spaces it from the neighbouring
    // rows.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 6.dp),
        shape = RoundedCornerShape(mtCornerField),
        color = MtTheme.colors.background
    ) {
        Column(modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp), content = content)
    }
}

@Composable
fun SmallCirclePlusButton(onClick: () -> Unit) {
    SmallCircleButton(Icons.Filled.Add, "添加", onClick)
}

@Composable
fun SmallCircleMinusButton(onClick: () -> Unit) {
    SmallCircleButton(Icons.Filled.Remove, "移除", onClick)
}

/**
 * Shared by the plus and minus buttons: a 22 dp circle whose 3 dp inner padding leaves a 16 dp
 * icon. The whole circle takes the click through noRippleClickable.
 */
@Composable
private fun SmallCircleButton(icon: ImageVector, description: String, onClick: () -> Unit) {
    Surface(
        modifier = Modifier
            .size(22.dp)
            .noRippleClickable(onClick),
        shape = CircleShape,
        color = MtTheme.colors.selectedBg
    ) {
        // The description string is what accessibility services read out for the icon.
        Icon(icon, contentDescription = description, tint = MtTheme.colors.selectedText, modifier = Modifier.padding(3.dp))
    }
}

/** Small confirm dialog used before deleting the item, a cost or a reminder. */
@Composable
fun CompactDeleteConfirmDialog(
    title: String,
    message: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    // Neither button closes the dialog itself, so the caller must stop showing it inside onConfirm
    // and onDismiss. A tap outside or the back gesture goes to onDismiss, the same as the cancel
    // button.
    AlertDialog(
        onDismissRequest = onDismiss,
        containerColor = MtTheme.colors.card,
        title = { Text(title, fontSize = 17.sp, fontWeight = FontWeight.SemiBold) },
        text = { Text(message, color = MtTheme.colors.textSecondary, fontSize = 14.sp) },
        confirmButton = {
            TextButton(onClick = onConfirm) { Text("删除", color = MtTheme.colors.danger) }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text("取消", color = MtTheme.colors.textSecondary) }
        }
    )
}
