/*
 * Body of the data-repair confirmation dialog: a title, a note listing the kinds of link problems
 * that get repaired with advice to export a backup first, and two right-aligned text buttons.
 * Cancel only sets the shared flag to false. Start sets the flag to false first and then calls
 * repairDataConsistency on the view model. Both buttons use noRippleClickable rather than a ripple
 * click.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.mythingsapp.ui.components.noRippleClickable
import com.example.mythingsapp.ui.theme.MtTheme
import com.example.mythingsapp.viewmodel.SettingsViewModel

/**
 * 数据修复对话框
 */
internal class SettingsRepairConfirmContent(
    private val showRepairConfirmDialog: MutableState<Boolean>,
    private val settingsViewModel: SettingsViewModel
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The 22.dp side and 18.dp vertical padding match the repair result dialog body.
        Column(modifier = Modifier.padding(horizontal = 22.dp, vertical = 18.dp)) {
            Text(
                text = "修复数据一致性？",
                color = MtTheme.colors.textPrimary,
                fontSize = 22.sp,
                fontWeight = FontWeight.SemiBold
            )
            Spacer(modifier = Modifier.height(12.dp))
            // The two newlines put the backup advice in its own paragraph.
            Text(
                text = "将检查并修复旧版本可能遗留的无效关联关系，例如无效关联、重复关联、嵌套关联、已处置物品残留关联等。\n\n建议修复前先导出备份。",
                color = MtTheme.colors.textSecondary,
                fontSize = 14.sp,
                lineHeight = 21.sp
            )
            Spacer(modifier = Modifier.height(18.dp))
            // fillMaxWidth with Arrangement.End pushes both buttons to the right edge, with cancel
            // first.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Padding comes after the click modifier, so the 8.dp by 4.dp padding also counts
                // as tap area.
                Text(
                    text = "取消",
                    modifier = Modifier
                        .noRippleClickable { showRepairConfirmDialog.value = false }
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                    color = MtTheme.colors.primaryDark,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold
                )
                Spacer(modifier = Modifier.width(18.dp))
                Text(
                    text = "开始修复",
                    modifier = Modifier
                        .noRippleClickable {
                            // The dialog is closed before the repair is requested, so it is
                            // already hidden when repairDataConsistency starts.
                            showRepairConfirmDialog.value = false
                            settingsViewModel.repairDataConsistency()
                        }
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                    color = MtTheme.colors.primaryDark,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }
        }
    }
}
