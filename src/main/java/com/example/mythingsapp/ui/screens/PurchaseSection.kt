/*
 * Renders the purchase details item of a lazy list by passing the current values of nine state
 * holders to AddEditExtraInfoSection. The three option lists are passed through as given. Each
 * change callback is a small setter object that writes straight back into its matching
 * MutableState, so whoever owns these states sees every edit.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.example.mythingsapp.data.Label
import com.example.mythingsapp.ui.screens.addedit.AddEditExtraInfoSection

internal class PurchaseSection(
    private val brandOrStore: MutableState<String>,
    private val purchasePlatform: MutableState<String>,
    private val purchasePlatforms: State<List<Label>>,
    private val quantityText: MutableState<String>,
    private val itemSource: MutableState<String>,
    private val itemSources: State<List<Label>>,
    private val payer: MutableState<String>,
    private val payers: State<List<Label>>,
    private val note: MutableState<String>,
) : @Composable
(LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Reading each .value during composition subscribes this item to all nine states, so a
        // change to any text field or option list recomposes it.
        AddEditExtraInfoSection(
            brandOrStore = brandOrStore.value,
            onBrandOrStoreChange = remember { BrandOrStoreUpdater(brandOrStore) },
            purchasePlatform = purchasePlatform.value,
            purchasePlatformOptions = purchasePlatforms.value,
            onPurchasePlatformChange = remember { PurchasePlatformUpdater(purchasePlatform) },
            quantityText = quantityText.value,
            onQuantityTextChange = remember { QuantityTextUpdater(quantityText) },
            itemSource = itemSource.value,
            itemSourceOptions = itemSources.value,
            onItemSourceChange = remember { ItemSourceUpdater(itemSource) },
            payer = payer.value,
            payerOptions = payers.value,
            onPayerChange = remember { PayerSetter(payer) },
            note = note.value,
            onNoteChange = remember { NoteSetter(note) },
        )
    }
}
