/*
 * Shows the sold-details part of the add/edit form: a price input, a sold date row, a platform
 * dropdown and a computed profit line. All values come from the caller, and edits go back through
 * the callbacks.
 */
package com.example.mythingsapp.ui.screens.addedit

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.mythingsapp.data.AmountPrecision
import com.example.mythingsapp.data.ItemStatus
import com.example.mythingsapp.data.Label
import com.example.mythingsapp.ui.theme.MtTheme
import com.example.mythingsapp.util.formatAmount

@Composable
fun AddEditSoldSection(
    status: ItemStatus,
    soldPriceText: String,
    onSoldPriceTextChange: (String) -> Unit,
    soldDate: Long?,
    onSoldDateClick: () -> Unit,
    soldPlatform: String,
    soldPlatforms: List<Label>,
    onSoldPlatformChange: (String) -> Unit,
    totalPriceText: String,
    additionalCostTotal: Double,
    amountPrecision: AmountPrecision
) {
    // Nothing is drawn for any other status, and this composable does not clear the caller's sold
    // values.
    if (status == ItemStatus.SOLD) {
        CardDivider()
        MtSimpleInputRow(
            label = "售出价格", value = soldPriceText, onValueChange = onSoldPriceTextChange,
            keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Number)
        )
        CardDivider()
        // A null date is shown as empty text.
        MtDateRow(
            "售出日期", soldDate?.toDateText().orEmpty(),
            soldDate == null, false, true,
            onClick = onSoldDateClick
        )
        CardDivider()
        StringDropdown("售出平台", soldPlatforms.map { it.name }, soldPlatform, onSoldPlatformChange)
        CardDivider()
        // Blank or unparseable text counts as 0.0, so a profit still shows while typing. For
        // example, total "100", extra 20 and sold "150" give 150 - 120 = 30.
        val price = totalPriceText.toDoubleOrNull() ?: 0.0
        val sold = soldPriceText.toDoubleOrNull() ?: 0.0
        val totalCost = price + additionalCostTotal
        val profit = sold - totalCost
        // A zero profit gets the success color, and only a negative one uses danger.
        Text(
            "盈亏：￥${formatAmount(profit, amountPrecision)}",
            modifier = Modifier.padding(top = 8.dp),
            color = if (profit >= 0) MtTheme.colors.success else MtTheme.colors.danger,
            fontSize = 15.sp, fontWeight = FontWeight.Medium
        )
    }
}
