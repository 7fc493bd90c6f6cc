/*
 * Provides stateless building blocks for the settings screen: a card frame, an expandable value
 * row, a switch row, radio options, the add-theme tile and a dialog frame. Each takes its state
 * and callbacks from the caller. A value row renders its content only while the caller passes
 * expanded = true, and it is the caller's onToggle that flips that flag. All colours come from
 * MtTheme.colors, so every piece follows the active theme.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.example.mythingsapp.ui.components.noRippleClickable
import com.example.mythingsapp.ui.theme.MtCornerCard
import com.example.mythingsapp.ui.theme.MtTheme

/** A rounded card holding a group of settings rows. */
@Composable
internal fun SettingsCard(content: @Composable ColumnScope.() -> Unit) {
    // The 12dp bottom padding spaces cards stacked in a column. The corner radius comes from the
    // shared MtCornerCard value.
    Surface(
        modifier = Modifier.fillMaxWidth().padding(bottom = 12.dp),
        shape = RoundedCornerShape(MtCornerCard),
        color = MtTheme.colors.card
    ) {
        // Passing content straight to Column lets callers use ColumnScope modifiers such as
        // weight.
        Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp), content = content)
    }
}

/** A row showing a title and its current value; a tap toggles [content] below it (or opens a page). */
@Composable
internal fun SettingsValueRow(
    title: String,
    value: String,
    expanded: Boolean,
    onToggle: () -> Unit,
    content: @Composable ColumnScope.() -> Unit = {},
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // The click modifier comes before the padding, so the 14dp vertical padding is part of the
        // tap area.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .noRippleClickable(onToggle)
                .padding(vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(title, color = MtTheme.colors.textPrimary, fontSize = 15.sp)
            // The weighted spacer takes all free width, pushing the value text and arrow to the
            // row's end.
            Spacer(Modifier.weight(1f))
            Text(value, color = MtTheme.colors.textSecondary, fontSize = 13.sp)
            // The arrow is decorative, so it has no content description. It turns 90 degrees to
            // point down while expanded.
            Icon(
                imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                contentDescription = null,
                modifier = Modifier.size(20.dp).rotate(if (expanded) 90f else 0f),
                tint = MtTheme.colors.textTertiary
            )
        }
        // Content is composed only while expanded, so any state remembered inside it is dropped
        // when the row collapses.
        if (expanded) {
            content()
        }
    }
}

/** A row with a title and a switch; the whole row toggles. */
@Composable
internal fun SettingsSwitchRow(
    title: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    // toggleable with Role.Switch makes the whole row one switch for taps and accessibility. The
    // row passes the inverted value to onCheckedChange.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .toggleable(value = checked, role = Role.Switch, onValueChange = onCheckedChange)
            .padding(vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(title, color = MtTheme.colors.textPrimary, fontSize = 15.sp, modifier = Modifier.weight(1f))
        // A null onCheckedChange leaves the Switch display-only. Taps reach the row's toggleable
        // alone and are not handled twice.
        Switch(
            checked = checked,
            onCheckedChange = null,
            colors = SwitchDefaults.colors(
                checkedTrackColor = MtTheme.colors.primaryDark,
                uncheckedTrackColor = MtTheme.colors.divider,
                uncheckedBorderColor = Color.Transparent,
                uncheckedThumbColor = Color.White
            )
        )
    }
}

/** The options shown under an expanded [SettingsValueRow]. */
@Composable
internal fun SettingsOptionGroup(content: @Composable ColumnScope.() -> Unit) {
    // The 8dp start padding indents the options under their parent row, and the bottom padding
    // separates them from the next row.
    Column(modifier = Modifier.fillMaxWidth().padding(start = 8.dp, bottom = 8.dp), content = content)
}

/** One choice of a [SettingsOptionGroup]: a radio dot and its label. */
@Composable
internal fun RadioOptionItem(
    label: String,
    isSelected: Boolean,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .noRippleClickable(onClick)
            .padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The dot is just a circular border. Selected, a 5dp border on the 18dp circle leaves an
        // 8dp hollow centre (18 − 2 × 5). Unselected, it is a thin 1.5dp outline.
        Box(
            modifier = Modifier
                .size(18.dp)
                .border(
                    width = if (isSelected) 5.dp else 1.5.dp,
                    color = if (isSelected) MtTheme.colors.primaryDark else MtTheme.colors.textTertiary,
                    shape = CircleShape
                )
        )
        Spacer(Modifier.width(10.dp))
        Text(
            label,
            color = if (isSelected) MtTheme.colors.textPrimary else MtTheme.colors.textSecondary,
            fontSize = 14.sp
        )
    }
}

/** The last tile of the theme row: opens the custom theme dialog. */
@Composable
internal fun AddThemeCard(onClick: () -> Unit) {
    Column(
        modifier = Modifier.noRippleClickable(onClick),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // The plus sits in a 44dp outlined circle, with the label 自定义 under it.
        Box(
            modifier = Modifier
                .size(44.dp)
                .border(1.5.dp, MtTheme.colors.divider, CircleShape),
            contentAlignment = Alignment.Center
        ) {
            Icon(Icons.Filled.Add, contentDescription = null, tint = MtTheme.colors.textTertiary)
        }
        Spacer(Modifier.height(6.dp))
        Text("自定义", color = MtTheme.colors.textSecondary, fontSize = 12.sp)
    }
}

/** A settings dialog: a rounded card in a [Dialog]. */
@Composable
internal fun SettingsDialog(onDismissRequest: () -> Unit, content: @Composable () -> Unit) {
    // The caller's onDismissRequest runs for back presses and taps outside the card.
    Dialog(onDismissRequest = onDismissRequest) {
        // The card is 86% of the width the dialog window allows, capped at 340dp. For example,
        // 360dp gives about 310dp, while 420dp gives 361dp, which is then capped to 340dp.
        Surface(
            modifier = Modifier.fillMaxWidth(0.86f).widthIn(max = 340.dp),
            shape = RoundedCornerShape(22.dp),
            color = MtTheme.colors.card,
            shadowElevation = 3.dp,
            content = content
        )
    }
}
