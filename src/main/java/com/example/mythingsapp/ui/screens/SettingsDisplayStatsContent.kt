/*
 * Draws the display and statistics settings block, which holds four expandable value rows for home
 * layout, use-time format, amount precision and reminder days, two switch rows, and a
 * sideways-scrolling theme picker. Each value row has its own saveable expanded flag that starts
 * false, and when invoked its content builds the matching options class and runs it with the row's
 * ColumnScope. Every choice goes straight to SettingsViewModel. The three MutableState fields are
 * not read here; they are only handed to SettingsThemeRowContent for the theme cards.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.mythingsapp.data.DisplaySettings
import com.example.mythingsapp.ui.theme.MtTheme
import com.example.mythingsapp.viewmodel.SettingsViewModel

internal class SettingsDisplayStatsContent(
    private val settings: DisplaySettings,
    private val settingsViewModel: SettingsViewModel,
    private val customThemeToDelete: MutableState<String?>,
    private val showDeleteConfirmDialog: MutableState<Boolean>,
    private val showAddCustomThemeDialog: MutableState<Boolean>
) : @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(scope: ColumnScope) {
        // 首页布局行
        val homeLayoutExpanded = rememberSaveable(init = SettingsHomeLayoutExpandedInit)
        // rememberSaveable keeps the flag across activity recreation, and remember keyed on that
        // state builds the toggle once per state object instead of on every recomposition.
        SettingsValueRow(
            title = "首页布局",
            value = settings.homeLayout.label,
            expanded = homeLayoutExpanded.value,
            onToggle = remember(homeLayoutExpanded) { SettingsHomeLayoutExpandToggle(homeLayoutExpanded) },
            content = { SettingsHomeLayoutOptions(settings, settingsViewModel)(this) }
        )

        // 隐藏已处置物品
        SettingsSwitchRow(
            title = "隐藏已处置物品",
            checked = settings.hideDisposedItems,
            onCheckedChange = SettingsHideDisposedToggle(settingsViewModel)
        )

        // 是否显示日均成本
        SettingsSwitchRow(
            title = "是否显示日均成本",
            checked = settings.showDailyCost,
            onCheckedChange = SettingsShowDailyCostToggle(settingsViewModel)
        )

        // 使用时间显示格式
        val useTimeFormatExpanded = rememberSaveable(init = SettingsUseTimeFormatExpandedInit)
        // Same pattern as the home layout row. Its flag is separate, so toggling this row leaves
        // the other rows' flags unchanged.
        SettingsValueRow(
            title = "使用时间显示格式",
            value = settings.useTimeFormat.label,
            expanded = useTimeFormatExpanded.value,
            onToggle = remember(useTimeFormatExpanded) { SettingsUseTimeFormatExpandToggle(useTimeFormatExpanded) },
            content = { SettingsUseTimeFormatOptions(settings, settingsViewModel)(this) }
        )

        // 金额显示精度
        val amountPrecisionExpanded = rememberSaveable(init = SettingsAmountPrecisionExpandedInit)
        // The value text is the current AmountPrecision label, and the options come from
        // SettingsAmountPrecisionOptions.
        SettingsValueRow(
            title = "金额显示精度",
            value = settings.amountPrecision.label,
            expanded = amountPrecisionExpanded.value,
            onToggle = remember(amountPrecisionExpanded) { SettingsAmountPrecisionExpandToggle(amountPrecisionExpanded) },
            content = { SettingsAmountPrecisionOptions(settings, settingsViewModel)(this) }
        )

        // 提前提醒天数
        val reminderDaysExpanded = rememberSaveable(init = SettingsReminderDaysExpandedInit)
        // The value shows the day count with a 天 suffix, so 7 reads 7天, the same form
        // SettingsReminderDaysOptions uses for its labels.
        SettingsValueRow(
            title = "提前提醒天数",
            value = "${settings.advancedReminderDays}天",
            expanded = reminderDaysExpanded.value,
            onToggle = remember(reminderDaysExpanded) { SettingsReminderDaysExpandToggle(reminderDaysExpanded) },
            content = { SettingsReminderDaysOptions(settings, settingsViewModel)(this) }
        )

        // 主题色
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "主题色",
                modifier = Modifier.padding(vertical = 6.dp),
                color = MtTheme.colors.textPrimary,
                fontSize = 14.sp
            )
            Spacer(Modifier.height(12.dp))
            // LazyRow takes a LazyListScope content lambda, so SettingsThemeRowContent supplies
            // the theme items. Cards sit 18.dp apart, with 4.dp padding at both ends.
            LazyRow(
                contentPadding = PaddingValues(horizontal = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(18.dp),
                content = SettingsThemeRowContent(
                    settings,
                    settingsViewModel,
                    customThemeToDelete,
                    showDeleteConfirmDialog,
                    showAddCustomThemeDialog
                )
            )
            Spacer(Modifier.height(8.dp))
        }
    }
}
