/*
 * Body of the dialog shown after a data repair. It turns the counts in DataRepairResult into a
 * summary of up to three sections: removed links, synced module switches and re-created labels.
 * Each section and each bullet appears only when its count is above zero. When all six counts
 * checked at the top are zero or below, one no-issues message shows instead. The 知道了 button closes
 * the dialog through SettingsDismissRepairResult.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.mythingsapp.data.repair.DataRepairResult
import com.example.mythingsapp.ui.components.noRippleClickable
import com.example.mythingsapp.ui.theme.MtTheme
import com.example.mythingsapp.viewmodel.SettingsViewModel

internal class SettingsRepairResultContent(
    private val repairResult: DataRepairResult,
    private val settingsViewModel: SettingsViewModel
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier.padding(horizontal = 22.dp, vertical = 18.dp)
        ) {
            Text(
                text = "数据修复完成",
                color = MtTheme.colors.textPrimary,
                fontSize = 22.sp,
                fontWeight = FontWeight.SemiBold
            )
            Spacer(modifier = Modifier.height(12.dp))
            // The no-issues text is chosen only when all six totals are zero or below; for
            // example, zero removed links with 2 created category labels goes to the else branch.
            // The separate removed-link counts are not checked here, so they are reached only
            // through totalRemovedLinks.
            if (repairResult.totalRemovedLinks <= 0 && repairResult.fixedCostLinkModuleSwitches <= 0 && repairResult.fixedAdditionalCostModuleSwitches <= 0 && repairResult.fixedReminderModuleSwitches <= 0 && repairResult.createdCategoryLabels <= 0 && repairResult.createdWarehouseLabels <= 0) {
                Text(
                    text = "未发现需要修复的数据。",
                    color = MtTheme.colors.textSecondary,
                    fontSize = 15.sp,
                    lineHeight = 22.sp
                )
            } else {
                // This section depends on totalRemovedLinks alone. Each breakdown line below
                // checks its own count, so a total of 5 made of 3 duplicates and 2 nested links
                // shows those two lines plus the total.
                if (repairResult.totalRemovedLinks > 0) {
                    Column(
                        modifier = Modifier
                    ) {
                        // Counts are joined by string concatenation, so a count of 4 ends the line
                        // with 4 条.
                        if (repairResult.removedInvalidIdLinks > 0) {
                            Text(
                                text = "• 删除无效 ID 关联：" + repairResult.removedInvalidIdLinks + " 条",
                                color = MtTheme.colors.textSecondary,
                                fontSize = 14.sp,
                                lineHeight = 20.sp
                            )
                        }
                        if (repairResult.removedMissingItemLinks > 0) {
                            Text(
                                text = "• 删除缺失物品关联：" + repairResult.removedMissingItemLinks + " 条",
                                color = MtTheme.colors.textSecondary,
                                fontSize = 14.sp,
                                lineHeight = 20.sp
                            )
                        }
                        if (repairResult.removedSelfLinks > 0) {
                            Text(
                                text = "• 删除自己关联自己：" + repairResult.removedSelfLinks + " 条",
                                color = MtTheme.colors.textSecondary,
                                fontSize = 14.sp,
                                lineHeight = 20.sp
                            )
                        }
                        if (repairResult.removedDuplicateLinks > 0) {
                            Text(
                                text = "• 删除重复关联：" + repairResult.removedDuplicateLinks + " 条",
                                color = MtTheme.colors.textSecondary,
                                fontSize = 14.sp,
                                lineHeight = 20.sp
                            )
                        }
                        if (repairResult.removedNestedLinks > 0) {
                            Text(
                                text = "• 删除嵌套关联：" + repairResult.removedNestedLinks + " 条",
                                color = MtTheme.colors.textSecondary,
                                fontSize = 14.sp,
                                lineHeight = 20.sp
                            )
                        }
                        if (repairResult.removedDisposedLinks > 0) {
                            Text(
                                text = "• 删除已处置物品关联：" + repairResult.removedDisposedLinks + " 条",
                                color = MtTheme.colors.textSecondary,
                                fontSize = 14.sp,
                                lineHeight = 20.sp
                            )
                        }
                        // The divider separates the breakdown lines from the total line, which
                        // uses the primary color and semibold weight.
                        Spacer(modifier = Modifier.height(12.dp))
                        HorizontalDivider(
                            modifier = Modifier.fillMaxWidth(),
                            thickness = 0.5.dp,
                            color = MtTheme.colors.divider
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                        // This total is read from totalRemovedLinks directly and is not summed
                        // from the lines above.
                        Text(
                            text = "关联关系修复：" + repairResult.totalRemovedLinks + " 条",
                            color = MtTheme.colors.primaryDark,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.SemiBold,
                            lineHeight = 22.sp
                        )
                    }
                    // Each section's 12.dp gap sits inside its if, so a skipped section leaves no
                    // blank space.
                    Spacer(modifier = Modifier.height(12.dp))
                }
                // Module switch section, shown when any of its three counts is positive. Its
                // sub-lines use two leading spaces and 13.sp text so they sit under the heading.
                if (repairResult.fixedCostLinkModuleSwitches > 0 || repairResult.fixedAdditionalCostModuleSwitches > 0 || repairResult.fixedReminderModuleSwitches > 0) {
                    Column(
                        modifier = Modifier
                    ) {
                        Text(
                            text = "模块开关同步：",
                            color = MtTheme.colors.textPrimary,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.SemiBold,
                            lineHeight = 20.sp
                        )
                        // For example, 3 fixed switches reads 关联物品模块：3 个.
                        if (repairResult.fixedCostLinkModuleSwitches > 0) {
                            Text(
                                text = "  • 关联物品模块：" + repairResult.fixedCostLinkModuleSwitches + " 个",
                                color = MtTheme.colors.textSecondary,
                                fontSize = 13.sp,
                                lineHeight = 18.sp
                            )
                        }
                        if (repairResult.fixedAdditionalCostModuleSwitches > 0) {
                            Text(
                                text = "  • 附加费用模块：" + repairResult.fixedAdditionalCostModuleSwitches + " 个",
                                color = MtTheme.colors.textSecondary,
                                fontSize = 13.sp,
                                lineHeight = 18.sp
                            )
                        }
                        if (repairResult.fixedReminderModuleSwitches > 0) {
                            Text(
                                text = "  • 自定义提醒模块：" + repairResult.fixedReminderModuleSwitches + " 个",
                                color = MtTheme.colors.textSecondary,
                                fontSize = 13.sp,
                                lineHeight = 18.sp
                            )
                        }
                    }
                    Spacer(modifier = Modifier.height(12.dp))
                }
                // Label section, shown when either created count is positive. Unlike the other
                // sections it adds no 12.dp spacer of its own, and the 18.dp gap before the button
                // follows it.
                if (repairResult.createdCategoryLabels > 0 || repairResult.createdWarehouseLabels > 0) {
                    Column(
                        modifier = Modifier
                    ) {
                        Text(
                            text = "标签补回：",
                            color = MtTheme.colors.textPrimary,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.SemiBold,
                            lineHeight = 20.sp
                        )
                        if (repairResult.createdCategoryLabels > 0) {
                            Text(
                                text = "  • 新增分类标签：" + repairResult.createdCategoryLabels + " 个",
                                color = MtTheme.colors.textSecondary,
                                fontSize = 13.sp,
                                lineHeight = 18.sp
                            )
                            // At most the first 10 names are shown, joined with 、. More than 10
                            // names adds 等, so 12 names show the first 10 followed by 等.
                            val categoryNames = repairResult.createdCategoryLabelNames.take(10)
                            // The names list may be empty while the count is positive; in that
                            // case only the count line shows.
                            if (categoryNames.isNotEmpty()) {
                                Text(
                                    text = "    " + (if (repairResult.createdCategoryLabelNames.size > 10) categoryNames.joinToString("、") + " 等" else categoryNames.joinToString("、")),
                                    color = MtTheme.colors.textTertiary,
                                    fontSize = 12.sp,
                                    lineHeight = 16.sp
                                )
                            }
                        }
                        if (repairResult.createdWarehouseLabels > 0) {
                            Text(
                                text = "  • 新增仓库标签：" + repairResult.createdWarehouseLabels + " 个",
                                color = MtTheme.colors.textSecondary,
                                fontSize = 13.sp,
                                lineHeight = 18.sp
                            )
                            // Same rule as the category names: the first 10 are joined with 、, and
                            // 等 is added past 10.
                            val warehouseNames = repairResult.createdWarehouseLabelNames.take(10)
                            if (warehouseNames.isNotEmpty()) {
                                Text(
                                    text = "    " + (if (repairResult.createdWarehouseLabelNames.size > 10) warehouseNames.joinToString("、") + " 等" else warehouseNames.joinToString("、")),
                                    color = MtTheme.colors.textTertiary,
                                    fontSize = 12.sp,
                                    lineHeight = 16.sp
                                )
                            }
                        }
                    }
                }
            }
            // This gap and the button sit outside the if, so they show in both the no-issues case
            // and the summary case.
            Spacer(modifier = Modifier.height(18.dp))
            // CenterEnd right-aligns the single button, matching the button row of the
            // confirmation dialog.
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.CenterEnd
            ) {
                // Padding after noRippleClickable widens the tap area. A new
                // SettingsDismissRepairResult is built each time this composes.
                Text(
                    text = "知道了",
                    modifier = Modifier
                        .noRippleClickable(
                            onClick = SettingsDismissRepairResult(settingsViewModel)
                        )
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                    color = MtTheme.colors.primaryDark,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }
        }
    }
}
