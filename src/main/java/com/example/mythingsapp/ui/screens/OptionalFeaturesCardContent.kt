/*
 * Renders four settings rows inside a column, each pairing a text label with a switch that mirrors
 * one caller-owned Boolean state. A tap anywhere on a row goes to that row's toggle handler, and
 * the handler receives the state holder for that row. The switches only display the current
 * values, so any change made by a handler shows up on the next recomposition. Every row uses the
 * same height, scale and switch colours, and a CardDivider is drawn only between rows.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.mythingsapp.ui.components.noRippleClickable
import com.example.mythingsapp.ui.screens.addedit.CardDivider
import com.example.mythingsapp.ui.theme.MtTheme

/**
 * The ColumnScope receiver means the caller must place this inside a Column, which stacks the rows
 * vertically. The warranty row also hands warrantyEndDate to its handler, while each of the other
 * three rows passes only its own flag.
 */
@Composable
internal fun ColumnScope.OptionalFeaturesCardContent(
    warrantyEnabled: MutableState<Boolean>,
    showAdditionalCostModule: MutableState<Boolean>,
    showCostLinkModule: MutableState<Boolean>,
    showReminderModule: MutableState<Boolean>,
    warrantyEndDate: MutableState<Long?>
) {
    // The remembered source lives across recompositions and is tied to this call position. The
    // rows must therefore stay unconditional, or remembered values could shift between calls.
    val warrantyInteractionSource = remember { MutableInteractionSource() }
    // The whole 42 dp row is the tap target, and noRippleClickable adds no ripple on press. A tap
    // runs WarrantyToggle with the two state holders and nothing else.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(42.dp)
            .noRippleClickable (onClick = WarrantyToggle(warrantyEnabled, warrantyEndDate)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the label all the width the switch does not take, which pushes the
        // switch to the right edge.
        Text(
            text = "\u4fdd\u4fee",
            fontSize = 15.sp,
            color = MtTheme.colors.textPrimary,
            modifier = Modifier.weight(1f)
        )
        // Passing null for onCheckedChange means the Material 3 Switch adds no toggle handling of
        // its own. Taps on it reach the row's click handler, and checked simply reflects
        // warrantyEnabled.value.
        Switch(
            checked = warrantyEnabled.value,
            onCheckedChange = null,
            modifier = Modifier.scale(0.85f),
            colors = SwitchDefaults.colors(
                checkedThumbColor = MtTheme.colors.selectedText,
                checkedTrackColor = MtTheme.colors.selectedBg,
                checkedBorderColor = MtTheme.colors.selectedBg,
                uncheckedThumbColor = MtTheme.colors.card,
                uncheckedTrackColor = MtTheme.colors.divider,
                uncheckedBorderColor = MtTheme.colors.divider,
                disabledCheckedThumbColor = MtTheme.colors.textTertiary,
                disabledCheckedTrackColor = MtTheme.colors.divider,
                disabledUncheckedThumbColor = MtTheme.colors.textTertiary,
                disabledUncheckedTrackColor = MtTheme.colors.divider
            ),
            interactionSource = warrantyInteractionSource
        )
    }
    // Dividers are placed only between rows, so four rows get three dividers.
    CardDivider()
    // This row gets its own remembered source, separate from the warranty row's, so press state
    // does not carry between switches.
    val additionalCostInteractionSource = remember { MutableInteractionSource() }
    // This row passes only showAdditionalCostModule to its handler, and the switch below reads
    // that same holder.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(42.dp)
            .noRippleClickable (onClick = AdditionalCostToggle(showAdditionalCostModule)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = "\u9644\u52a0\u8d39\u7528",
            fontSize = 15.sp,
            color = MtTheme.colors.textPrimary,
            modifier = Modifier.weight(1f)
        )
        // This switch has the same colours and 0.85 scale as the other rows. Its checked state
        // comes from showAdditionalCostModule, and its own taps do nothing because onCheckedChange
        // is null.
        Switch(
            checked = showAdditionalCostModule.value,
            onCheckedChange = null,
            modifier = Modifier.scale(0.85f),
            colors = SwitchDefaults.colors(
                checkedThumbColor = MtTheme.colors.selectedText,
                checkedTrackColor = MtTheme.colors.selectedBg,
                checkedBorderColor = MtTheme.colors.selectedBg,
                uncheckedThumbColor = MtTheme.colors.card,
                uncheckedTrackColor = MtTheme.colors.divider,
                uncheckedBorderColor = MtTheme.colors.divider,
                disabledCheckedThumbColor = MtTheme.colors.textTertiary,
                disabledCheckedTrackColor = MtTheme.colors.divider,
                disabledUncheckedThumbColor = MtTheme.colors.textTertiary,
                disabledUncheckedTrackColor = MtTheme.colors.divider
            ),
            interactionSource = additionalCostInteractionSource
        )
    }
    // This is the second of three dividers and separates the additional-cost row from the
    // cost-link row.
    CardDivider()
    // This row keeps its own remembered source so the four switches do not share interaction
    // state.
    val costLinkInteractionSource = remember { MutableInteractionSource() }
    // Clicking this row runs CostLinkToggle with showCostLinkModule, the same holder the
    // switch below displays.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(42.dp)
            .noRippleClickable (onClick = CostLinkToggle(showCostLinkModule)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = "\u5173\u8054\u7269\u54c1",
            fontSize = 15.sp,
            color = MtTheme.colors.textPrimary,
            modifier = Modifier.weight(1f)
        )
        // This switch displays showCostLinkModule.value and leaves every change to the row click.
        Switch(
            checked = showCostLinkModule.value,
            onCheckedChange = null,
            modifier = Modifier.scale(0.85f),
            colors = SwitchDefaults.colors(
                checkedThumbColor = MtTheme.colors.selectedText,
                checkedTrackColor = MtTheme.colors.selectedBg,
                checkedBorderColor = MtTheme.colors.selectedBg,
                uncheckedThumbColor = MtTheme.colors.card,
                uncheckedTrackColor = MtTheme.colors.divider,
                uncheckedBorderColor = MtTheme.colors.divider,
                disabledCheckedThumbColor = MtTheme.colors.textTertiary,
                disabledCheckedTrackColor = MtTheme.colors.divider,
                disabledUncheckedThumbColor = MtTheme.colors.textTertiary,
                disabledUncheckedTrackColor = MtTheme.colors.divider
            ),
            interactionSource = costLinkInteractionSource
        )
    }
    // This is the last divider, and nothing follows the reminder row below it.
    CardDivider()
    // This remembered source belongs only to the reminder row's switch.
    val reminderInteractionSource = remember { MutableInteractionSource() }
    // The final row follows the same pattern: a tap runs ReminderToggle with
    // showReminderModule.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(42.dp)
            .noRippleClickable (onClick = ReminderToggle(showReminderModule)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = "\u81ea\u5b9a\u4e49\u63d0\u9192",
            fontSize = 15.sp,
            color = MtTheme.colors.textPrimary,
            modifier = Modifier.weight(1f)
        )
        // This switch shows showReminderModule.value and updates only when the row's handler
        // changes that state and the composable recomposes.
        Switch(
            checked = showReminderModule.value,
            onCheckedChange = null,
            modifier = Modifier.scale(0.85f),
            colors = SwitchDefaults.colors(
                checkedThumbColor = MtTheme.colors.selectedText,
                checkedTrackColor = MtTheme.colors.selectedBg,
                checkedBorderColor = MtTheme.colors.selectedBg,
                uncheckedThumbColor = MtTheme.colors.card,
                uncheckedTrackColor = MtTheme.colors.divider,
                uncheckedBorderColor = MtTheme.colors.divider,
                disabledCheckedThumbColor = MtTheme.colors.textTertiary,
                disabledCheckedTrackColor = MtTheme.colors.divider,
                disabledUncheckedThumbColor = MtTheme.colors.textTertiary,
                disabledUncheckedTrackColor = MtTheme.colors.divider
            ),
            interactionSource = reminderInteractionSource
        )
    }
}
