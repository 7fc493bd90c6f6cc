/*
 * Renders the extra-info card as a stateless section: every field value and change callback comes
 * from the caller, which owns the form state. Three free-text rows and three dropdowns alternate
 * with dividers. Each dropdown gets only the names of its Label options.
 */
package com.example.mythingsapp.ui.screens.addedit

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.input.KeyboardType

import com.example.mythingsapp.data.Label

/** 额外信息：品牌/店铺、购买平台、数量、来源、付款人、备注 */
@Composable
fun AddEditExtraInfoSection(
    brandOrStore: String,
    onBrandOrStoreChange: (String) -> Unit,
    purchasePlatform: String,
    purchasePlatformOptions: List<Label>,
    onPurchasePlatformChange: (String) -> Unit,
    quantityText: String,
    onQuantityTextChange: (String) -> Unit,
    itemSource: String,
    itemSourceOptions: List<Label>,
    onItemSourceChange: (String) -> Unit,
    payer: String,
    payerOptions: List<Label>,
    onPayerChange: (String) -> Unit,
    note: String,
    onNoteChange: (String) -> Unit,
) {
    SectionTitle("额外信息")
    InfoCard {
        MtSimpleInputRow("品牌/店铺", brandOrStore, onBrandOrStoreChange)
        CardDivider()
        // The Label list is mapped to names on every recomposition; both the selected value and
        // the callback work on the plain name string.
        StringDropdown("购买平台", purchasePlatformOptions.map { it.name }, purchasePlatform, onPurchasePlatformChange)
        CardDivider()
        // The number keyboard only changes the input method; the text stays a raw string and is
        // passed on unchecked.
        MtSimpleInputRow(
            "数量", quantityText, onQuantityTextChange,
            keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Number)
        )
        CardDivider()
        StringDropdown("来源", itemSourceOptions.map { it.name }, itemSource, onItemSourceChange)
        CardDivider()
        StringDropdown("付款人", payerOptions.map { it.name }, payer, onPayerChange)
        CardDivider()
        MtSimpleInputRow("备注", note, onNoteChange)
    }
}
