/*
 * Renders the body of the edit-label dialog and writes user edits straight into MutableState
 * objects supplied by the caller, so the caller owns all dialog state and sees every change on
 * recomposition. The name field always shows; the icon field shows only for WAREHOUSE labels and
 * the function-type chips only for CATEGORY labels, chosen from the read-only selectedType. Cancel
 * closes the dialog by clearing showEditDialog and editingLabel. Save needs a non-blank name and a
 * label being edited, sends trimmed values to LabelViewModel.updateLabel, then clears
 * editingLabel.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.mythingsapp.data.CategoryFunctionType
import com.example.mythingsapp.data.Label
import com.example.mythingsapp.data.LabelType
import com.example.mythingsapp.ui.theme.MtTheme
import com.example.mythingsapp.viewmodel.LabelViewModel

/** 编辑标签对话框内容 */
class LabelManagementEditContent(
    private val editText: MutableState<String>,
    private val selectedType: State<LabelType>,
    private val editIconText: MutableState<String>,
    private val selectedFunctionType: MutableState<CategoryFunctionType>,
    private val showEditDialog: MutableState<Boolean>,
    private val editingLabel: MutableState<Label?>,
    private val viewModel: LabelViewModel,
) {
    /**
     * Declared as an operator so the holder is called as content(). It reads each State during
     * composition, so a change to any of them recomposes the dialog.
     */
    @Composable
    operator fun invoke() {
        Column(modifier = Modifier.padding(horizontal = 22.dp, vertical = 18.dp)) {
            Text(text = "编辑标签", color = MtTheme.colors.textPrimary, fontSize = 22.sp, fontWeight = FontWeight.SemiBold)
            Spacer(modifier = Modifier.height(14.dp))
            OutlinedTextField(
                value = editText.value, onValueChange = { editText.value = it }, textStyle = LocalTextStyle.current.copy(fontSize = 15.sp),
                modifier = Modifier.fillMaxWidth(), label = { Text("标签名称") }, singleLine = true, shape = RoundedCornerShape(10.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    cursorColor = MtTheme.colors.primaryDark,
                    focusedBorderColor = MtTheme.colors.primaryDark,
                    unfocusedBorderColor = MtTheme.colors.divider,
                ),
            )
            // At most one of the two optional sections shows, since selectedType holds a single
            // type. The type itself cannot change from this dialog because it is a read-only
            // State.
            if (selectedType.value == LabelType.WAREHOUSE) {
                Spacer(modifier = Modifier.height(14.dp))
                OutlinedTextField(
                    value = editIconText.value,
                    onValueChange = { editIconText.value = it },
                    textStyle = LocalTextStyle.current.copy(fontSize = 15.sp),
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("图标") },
                    placeholder = { Text("请输入一个 emoji", color = MtTheme.colors.textSecondary) },
                    singleLine = true,
                    shape = RoundedCornerShape(10.dp),
                    colors = OutlinedTextFieldDefaults.colors(
                        cursorColor = MtTheme.colors.primaryDark,
                        focusedBorderColor = MtTheme.colors.primaryDark,
                        unfocusedBorderColor = MtTheme.colors.divider,
                    ),
                )
            }
            if (selectedType.value == LabelType.CATEGORY) {
                Spacer(modifier = Modifier.height(14.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    // Each chip is selected when selectedFunctionType equals its value, and a tap
                    // overwrites that value, so exactly one of the three is highlighted.
                    // weight(1f) on each splits the row width evenly.
                    FunctionTypeChip("普通类", selectedFunctionType.value == CategoryFunctionType.NORMAL, { selectedFunctionType.value = CategoryFunctionType.NORMAL }, Modifier.weight(1f))
                    FunctionTypeChip("有效期", selectedFunctionType.value == CategoryFunctionType.EXPIRABLE_CONSUMABLE, { selectedFunctionType.value = CategoryFunctionType.EXPIRABLE_CONSUMABLE }, Modifier.weight(1f))
                    FunctionTypeChip("尺寸类", selectedFunctionType.value == CategoryFunctionType.SIZED, { selectedFunctionType.value = CategoryFunctionType.SIZED }, Modifier.weight(1f))
                }
            }
            Spacer(modifier = Modifier.height(18.dp))
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.CenterVertically) {
                // Cancel only closes the dialog and drops the label being edited. editText,
                // editIconText and selectedFunctionType are not reset here, so they keep whatever
                // was typed or picked.
                Text(
                    text = "取消", color = MtTheme.colors.textSecondary, fontSize = 15.sp, fontWeight = FontWeight.SemiBold,
                    modifier = Modifier.clickable(indication = null, interactionSource = remember { MutableInteractionSource() }) { showEditDialog.value = false; editingLabel.value = null }.padding(horizontal = 8.dp, vertical = 4.dp),
                )
                Spacer(modifier = Modifier.width(20.dp))
                // The color follows the same isBlank check the click handler uses. For example, a
                // name of "   " is blank, so the label shows greyed at half alpha and a tap
                // returns before anything is saved.
                Text(
                    text = "保存", color = if (editText.value.isNotBlank()) MtTheme.colors.primaryDark else MtTheme.colors.textSecondary.copy(alpha = .5f), fontSize = 15.sp, fontWeight = FontWeight.SemiBold,
                    modifier = Modifier.clickable(indication = null, interactionSource = remember { MutableInteractionSource() }) {
                        // 名称为空时不保存
                        if (editText.value.isBlank()) return@clickable
                        // With no label being edited there is no id to update, so the tap is
                        // ignored.
                        val label = editingLabel.value ?: return@clickable
                        // The name and icon are trimmed, and a blank icon is sent as null, e.g. "
                        // " becomes null. The icon and function type are passed whatever the label
                        // type, so a value left in a hidden field is sent as well.
                        viewModel.updateLabel(
                            label = label,
                            newName = editText.value.trim(),
                            iconText = editIconText.value.trim().ifBlank { null },
                            categoryFunctionType = selectedFunctionType.value,
                        )
                        // Clearing editingLabel makes any further tap hit the null check above,
                        // so the same edit cannot be sent twice.
                        editingLabel.value = null
                    }.padding(horizontal = 8.dp, vertical = 4.dp),
                )
            }
        }
    }
}
