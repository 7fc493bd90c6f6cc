/*
 * Builds one lazy-list item holding the usage-and-pricing card: a pricing-mode dropdown, a
 * usage-count row that appears only for count-based pricing, and category-specific fields chosen
 * by the current category. Every value shown is read from the Compose state holders passed to the
 * constructor, so reading `.value` here recomposes the item when any of them changes. Edits flow
 * back through small callback objects built around those same holders, so this item and whatever
 * else holds them share one source of truth.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.example.mythingsapp.data.CategoryFunctionType
import com.example.mythingsapp.data.Label
import com.example.mythingsapp.data.PricingMode
import com.example.mythingsapp.ui.screens.addedit.AddEditCategoryFieldsSection
import com.example.mythingsapp.ui.screens.addedit.CardDivider
import com.example.mythingsapp.ui.screens.addedit.DateTarget
import com.example.mythingsapp.ui.screens.addedit.EnumDropdown
import com.example.mythingsapp.ui.screens.addedit.InfoCard
import com.example.mythingsapp.ui.screens.addedit.SectionTitle
import com.example.mythingsapp.ui.screens.addedit.UsageCountRow

/**
 * Function object used as a `LazyListScope` item body, holding only references to shared state and
 * the focus and keyboard controllers; it keeps no state of its own.
 */
internal class UsageAndPriceItem(
    private val pricingMode: MutableState<PricingMode>,
    private val totalCountText: MutableState<String>,
    private val usageCount: MutableState<Int>,
    private val categories: State<List<Label>>,
    private val category: MutableState<String>,
    private val expiryDate: MutableState<Long?>,
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?,
    private val activeDateTarget: MutableState<DateTarget?>,
    private val startUsingDate: MutableState<Long?>,
    private val finishedDate: MutableState<Long?>,
    private val sizeInfoExpanded: MutableState<Boolean>,
    private val sizeText: MutableState<String>,
    private val shoeSize: MutableState<String>,
    private val clothesLength: MutableState<String>,
    private val pantsLength: MutableState<String>,
    private val waist: MutableState<String>,
    private val skirtLength: MutableState<String>
) : @Composable (LazyItemScope) -> Unit {
    /**
     * Reads each state's current value on every recomposition and passes it down, along with
     * callbacks that write back to the same states.
     */
    @Composable
    override fun invoke(scope: LazyItemScope) {
        SectionTitle("使用与计价")
        InfoCard {
            // Only DAY and USE_COUNT are offered. `remember` without keys keeps one setter
            // instance across recompositions.
            EnumDropdown(
                label = "计价方式",
                options = listOf(PricingMode.DAY, PricingMode.USE_COUNT),
                selected = pricingMode.value,
                optionText = PricingModeLabel,
                onSelected = remember { PricingModeChanged(pricingMode) }
            )
            // Switching back to DAY only hides the row; `totalCountText` and `usageCount` keep
            // their values.
            if (pricingMode.value == PricingMode.USE_COUNT) {
                CardDivider()
                // All three callbacks receive both the text holder and the numeric count, so
                // either path can update them together.
                UsageCountRow(
                    countText = totalCountText.value,
                    onMinus = remember { DecrementUsageCount(totalCountText, usageCount) },
                    onPlus = remember { IncrementUsageCount(totalCountText, usageCount) },
                    onCountTextChange = remember { TotalCountInputChanged(totalCountText, usageCount) }
                )
            }
            val selectedCategoryName = category.value
            // Unknown categories fall back to the NORMAL field set
            val selectedCategory = categories.value.find { it.name == selectedCategoryName }
            val categoryFunctionType = selectedCategory?.categoryFunctionType ?: CategoryFunctionType.NORMAL
            // The three date-picker openers share `focusManager`, the nullable
            // `keyboardController` and `activeDateTarget`, and are built anew on each
            // recomposition; the size-field setters are remembered, one per state holder.
            AddEditCategoryFieldsSection(
                category = selectedCategoryName,
                categoryFunctionType = categoryFunctionType,
                expiryDate = expiryDate.value,
                onExpiryDateClick = SelectExpiryTarget(
                    focusManager,
                    keyboardController,
                    activeDateTarget
                ),
                startUsingDate = startUsingDate.value,
                onStartUsingDateClick = SelectStartUsingTarget(
                    focusManager,
                    keyboardController,
                    activeDateTarget
                ),
                finishedDate = finishedDate.value,
                onFinishedDateClick = SelectFinishedTarget(
                    focusManager,
                    keyboardController,
                    activeDateTarget
                ),
                sizeInfoExpanded = sizeInfoExpanded.value,
                onSizeInfoExpandedChange = remember { SizeInfoExpandedChanged(sizeInfoExpanded) },
                sizeText = sizeText.value,
                onSizeTextChange = remember { SizeTextSetter(sizeText) },
                shoeSize = shoeSize.value,
                onShoeSizeChange = remember { ShoeSizeChanged(shoeSize) },
                clothesLength = clothesLength.value,
                onClothesLengthChange = remember { ClothesLengthChanged(clothesLength) },
                pantsLength = pantsLength.value,
                onPantsLengthChange = remember { PantsLengthChanged(pantsLength) },
                waist = waist.value,
                onWaistChange = remember { WaistChanged(waist) },
                skirtLength = skirtLength.value,
                onSkirtLengthChange = remember { SkirtLengthChanged(skirtLength) }
            )
        }
    }

}
