/*
 * Renders the body of the add-label dialog and passes the new label to LabelViewModel.addLabel.
 * The caller owns all input as MutableState holders: the name, the warehouse icon, the category
 * function type and the dialog's visibility flag. This composable only reads and writes those
 * holders, and keeps nothing of its own except two remembered interaction sources. The selected
 * LabelType decides the extra input: an icon field for WAREHOUSE, a three-way function-type picker
 * for CATEGORY, and nothing for the other types. Pressing add trims the name, shapes the addLabel
 * arguments by type, then clears the inputs.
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
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.mythingsapp.data.CategoryFunctionType
import com.example.mythingsapp.data.LabelType
import com.example.mythingsapp.ui.theme.MtTheme
import com.example.mythingsapp.viewmodel.LabelViewModel

/** Content of the dialog for adding a new label of the selected type. */
@Composable
internal fun LabelManagementAddContent(
    selectedType: State<LabelType>,
    newLabelText: MutableState<String>,
    newLabelIconText: MutableState<String>,
    selectedNewLabelFunctionType: MutableState<CategoryFunctionType>,
    showAddDialog: MutableState<Boolean>,
    viewModel: LabelViewModel
) {
    // Children stack top to bottom in this order: title, name field, the optional type-specific
    // field, then the button row.
    Column(
        modifier = Modifier.padding(horizontal = 22.dp, vertical = 18.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = when (selectedType.value) {
                LabelType.CATEGORY -> "新增物品分类"
                LabelType.PURCHASE_PLATFORM -> "新增购买平台"
                LabelType.ITEM_SOURCE -> "新增来源"
                LabelType.PAYER -> "新增付款人"
                LabelType.SOLD_PLATFORM -> "新增售出平台"
                LabelType.WAREHOUSE -> "新增仓库"
            },
            color = MtTheme.colors.textPrimary,
            fontSize = 22.sp,
            fontWeight = FontWeight.SemiBold
        )
        Spacer(modifier = Modifier.height(14.dp))
        // Each keystroke goes straight into newLabelText untrimmed; trimming happens only when add
        // is pressed.
        OutlinedTextField(
            value = newLabelText.value,
            onValueChange = { newLabelText.value = it },
            modifier = Modifier.fillMaxWidth(),
            singleLine = true,
            shape = RoundedCornerShape(10.dp),
            colors = OutlinedTextFieldDefaults.colors(
                focusedBorderColor = MtTheme.colors.primaryDark,
                cursorColor = MtTheme.colors.primaryDark,
                unfocusedBorderColor = MtTheme.colors.divider
            ),
            label = { Text(text = "名称") },
            textStyle = LocalTextStyle.current.copy(fontSize = 15.sp)
        )
        // The icon field appears only for warehouses, and its text is read only in the WAREHOUSE
        // branch of the add handler. There, blank input falls back to the same box emoji the
        // placeholder shows.
        if (selectedType.value == LabelType.WAREHOUSE) {
            Spacer(modifier = Modifier.height(14.dp))
            OutlinedTextField(
                value = newLabelIconText.value,
                onValueChange = { newLabelIconText.value = it },
                modifier = Modifier.fillMaxWidth(),
                singleLine = true,
                shape = RoundedCornerShape(10.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = MtTheme.colors.primaryDark,
                    cursorColor = MtTheme.colors.primaryDark,
                    unfocusedBorderColor = MtTheme.colors.divider
                ),
                label = { Text(text = "图标") },
                placeholder = { Text(text = "默认为📦") },
                textStyle = LocalTextStyle.current.copy(fontSize = 15.sp)
            )
        }
        // The chips form a single-choice group: each one is selected when the shared state equals
        // its value, and a click writes that value, so exactly one chip is highlighted.
        if (selectedType.value == LabelType.CATEGORY) {
            Spacer(modifier = Modifier.height(14.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                // weight(1f) on all three chips splits the row width into equal thirds, minus the
                // 8.dp gaps between them.
                FunctionTypeChip(
                    text = "普通类",
                    selected = selectedNewLabelFunctionType.value == CategoryFunctionType.NORMAL,
                    onClick = { selectedNewLabelFunctionType.value = CategoryFunctionType.NORMAL },
                    modifier = Modifier.weight(1f)
                )
                FunctionTypeChip(
                    text = "有效期",
                    selected = selectedNewLabelFunctionType.value == CategoryFunctionType.EXPIRABLE_CONSUMABLE,
                    onClick = { selectedNewLabelFunctionType.value = CategoryFunctionType.EXPIRABLE_CONSUMABLE },
                    modifier = Modifier.weight(1f)
                )
                FunctionTypeChip(
                    text = "尺寸类",
                    selected = selectedNewLabelFunctionType.value == CategoryFunctionType.SIZED,
                    onClick = { selectedNewLabelFunctionType.value = CategoryFunctionType.SIZED },
                    modifier = Modifier.weight(1f)
                )
            }
        }
        Spacer(modifier = Modifier.height(18.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // remember keeps the same interaction source across recompositions; with indication =
            // null, pressing the text shows no ripple. Putting clickable before padding makes the
            // padded area part of the touch target.
            val cancelInteractionSource = remember { MutableInteractionSource() }
            Text(
                text = "取消",
                color = MtTheme.colors.textSecondary,
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold,
                modifier = Modifier
                    .clickable(
                        interactionSource = cancelInteractionSource,
                        indication = null
                    ) {
                        // Cancel hides the dialog and resets the name and the function type to
                        // NORMAL, so the next time the dialog opens those start fresh.
                        showAddDialog.value = false
                        newLabelText.value = ""
                        selectedNewLabelFunctionType.value = CategoryFunctionType.NORMAL
                    }
                    .padding(horizontal = 8.dp, vertical = 4.dp)
            )
            Spacer(modifier = Modifier.width(20.dp))
            // This source is separate from cancel's, so press state on one button never reaches
            // the other.
            val addInteractionSource = remember { MutableInteractionSource() }
            Text(
                text = "添加",
                color = if (newLabelText.value.isNotBlank()) {
                    MtTheme.colors.primaryDark
                } else {
                    MtTheme.colors.textSecondary.copy(alpha = 0.5f)
                },
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold,
                modifier = Modifier
                    .clickable(
                        interactionSource = addInteractionSource,
                        indication = null
                    ) {
                        // Trimming and then testing isNotEmpty agrees with isNotBlank above. For
                        // example, "  " trims to "" and nothing is added, while " Box " is stored
                        // as "Box".
                        val name = newLabelText.value.trim()
                        if (name.isNotEmpty()) {
                            if (selectedType.value == LabelType.WAREHOUSE) {
                                // Examples: icon input "  " trims to empty and becomes the box
                                // emoji, and " 🏠 " becomes "🏠".
                                val icon = newLabelIconText.value.trim().ifEmpty { "📦" }
                                // Warehouse labels keep the default function type and supply the
                                // resolved icon.
                                viewModel.addLabel(
                                    name,
                                    iconText = icon
                                )
                            } else {
                                // Only categories carry a function type. Every other type passes
                                // NORMAL, even if the shared state still holds, say, SIZED from an
                                // earlier category entry.
                                val functionType = if (selectedType.value == LabelType.CATEGORY) {
                                    selectedNewLabelFunctionType.value
                                } else {
                                    CategoryFunctionType.NORMAL
                                }
                                viewModel.addLabel(
                                    name,
                                    functionType
                                )
                            }
                            // The reset runs only inside the non-empty branch, so a blank press
                            // keeps the icon text and chip choice. showAddDialog is never changed
                            // here, so after a successful add the dialog stays shown with empty
                            // fields.
                            newLabelText.value = ""
                            newLabelIconText.value = ""
                            selectedNewLabelFunctionType.value = CategoryFunctionType.NORMAL
                        }
                    }
                    .padding(horizontal = 8.dp, vertical = 4.dp)
            )
        }
    }
}
