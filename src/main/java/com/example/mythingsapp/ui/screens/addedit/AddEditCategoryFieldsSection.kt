/*
 * Shows the extra add/edit form rows that depend on the category's function type. Expirable
 * consumables get three tappable date rows, and sized items get a collapsible block of six size
 * text fields. The composable keeps no state: each value and each change event belongs to the
 * caller. Rows only show edits once the caller feeds the updated values back in.
 */
package com.example.mythingsapp.ui.screens.addedit

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.mythingsapp.data.CategoryFunctionType
import com.example.mythingsapp.ui.components.noRippleClickable
import com.example.mythingsapp.ui.theme.MtTheme

/** 按分类显示额外字段（保质期/尺寸信息等） */
@Composable
fun AddEditCategoryFieldsSection(
    category: String,
    categoryFunctionType: CategoryFunctionType,
    expiryDate: Long?,
    onExpiryDateClick: () -> Unit,
    startUsingDate: Long?,
    onStartUsingDateClick: () -> Unit,
    finishedDate: Long?,
    onFinishedDateClick: () -> Unit,
    sizeInfoExpanded: Boolean,
    onSizeInfoExpandedChange: (Boolean) -> Unit,
    sizeText: String,
    onSizeTextChange: (String) -> Unit,
    shoeSize: String,
    onShoeSizeChange: (String) -> Unit,
    clothesLength: String,
    onClothesLengthChange: (String) -> Unit,
    pantsLength: String,
    onPantsLengthChange: (String) -> Unit,
    waist: String,
    onWaistChange: (String) -> Unit,
    skirtLength: String,
    onSkirtLengthChange: (String) -> Unit,
) {
    // The branch depends only on categoryFunctionType, and any other type falls into the empty
    // else branch, which draws nothing.
    when (categoryFunctionType) {
        CategoryFunctionType.EXPIRABLE_CONSUMABLE -> {
            CardDivider()
            // A null date gives empty text, and the null check itself goes to MtDateRow as the
            // third argument. Each tap only calls the matching callback, so the caller does the
            // picking.
            MtDateRow("保质期 / 到期日", expiryDate?.toDateText() ?: "", expiryDate == null, false, true, onClick = onExpiryDateClick)
            CardDivider()
            MtDateRow("开始使用日期", startUsingDate?.toDateText() ?: "", startUsingDate == null, false, true, onClick = onStartUsingDateClick)
            CardDivider()
            MtDateRow("消耗完日期", finishedDate?.toDateText() ?: "", finishedDate == null, false, true, onClick = onFinishedDateClick)
        }
        CategoryFunctionType.SIZED -> {
            CardDivider()
            // Tapping the header calls onSizeInfoExpandedChange with the negated flag, for example
            // false becomes true. The arrow and the fields change only after the caller passes the
            // new sizeInfoExpanded back in.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .noRippleClickable { onSizeInfoExpandedChange(!sizeInfoExpanded) }
                    .height(44.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text("尺寸信息", color = MtTheme.colors.textPrimary, fontSize = 14.sp, fontWeight = FontWeight.Normal)
                // The trailing icon's direction comes from the same sizeInfoExpanded flag, so it
                // stays in step with the fields below.
                ExposedDropdownMenuDefaults.TrailingIcon(expanded = sizeInfoExpanded)
            }
            // When collapsed, the six fields leave composition, but their text survives because it
            // lives in the caller's state.
            if (sizeInfoExpanded) {
                CardDivider()
                // Each field pairs one value with its own change callback, and a divider comes
                // before each of the six rows.
                MtSimpleInputRow("尺码", sizeText, onSizeTextChange, fontSize = 13.sp)
                CardDivider()
                MtSimpleInputRow("鞋码", shoeSize, onShoeSizeChange, fontSize = 13.sp)
                CardDivider()
                MtSimpleInputRow("衣长", clothesLength, onClothesLengthChange, fontSize = 13.sp)
                CardDivider()
                MtSimpleInputRow("裤长", pantsLength, onPantsLengthChange, fontSize = 13.sp)
                CardDivider()
                MtSimpleInputRow("腰围", waist, onWaistChange, fontSize = 13.sp)
                CardDivider()
                MtSimpleInputRow("裙长", skirtLength, onSkirtLengthChange, fontSize = 13.sp)
            }
        }
        else -> {}
    }
}
