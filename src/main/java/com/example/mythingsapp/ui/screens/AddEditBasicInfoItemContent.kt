/*
 * Builds the body of one lazy-list item in the add/edit item form. It is a single card holding
 * category, warehouse and status dropdowns, a sold-details section, a total price field and a
 * purchase date row. All editable values live in MutableState objects owned by the caller. Reading
 * their values during invoke makes this content recompose when they change, and the change
 * handlers write back into the same objects. The date rows open no picker themselves; their click
 * handlers receive the focus manager, keyboard controller and activeDateTargetState, and the
 * sold-date click sets that target to SOLD.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.example.mythingsapp.data.AmountPrecision
import com.example.mythingsapp.data.ItemStatus
import com.example.mythingsapp.data.Label
import com.example.mythingsapp.ui.screens.addedit.AddEditSoldSection
import com.example.mythingsapp.ui.screens.addedit.CardDivider
import com.example.mythingsapp.ui.screens.addedit.DateTarget
import com.example.mythingsapp.ui.screens.addedit.EnumDropdown
import com.example.mythingsapp.ui.screens.addedit.InfoCard
import com.example.mythingsapp.ui.screens.addedit.MtDateRow
import com.example.mythingsapp.ui.screens.addedit.MtSimpleInputRow
import com.example.mythingsapp.ui.screens.addedit.StringDropdown
import com.example.mythingsapp.ui.screens.addedit.toDateText
import com.example.mythingsapp.ui.theme.MtTheme

/**
 * Implements the composable LazyItemScope function type, so an instance can be passed wherever
 * item content is expected. additionalCostTotal and amountPrecision are plain values rather than
 * states, so new figures only take effect through a new instance.
 */
internal class AddEditBasicInfoItemContent(
    private val additionalCostTotal: Double,
    private val amountPrecision: AmountPrecision,
    private val categoriesState: State<List<Label>>,
    private val categoryState: MutableState<String>,
    private val warehousesState: State<List<Label>>,
    private val warehouseState: MutableState<String>,
    private val statusState: MutableState<ItemStatus>,
    private val soldPriceTextState: MutableState<String>,
    private val soldDateState: MutableState<Long?>,
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?,
    private val activeDateTargetState: MutableState<DateTarget?>,
    private val soldPlatformState: MutableState<String>,
    private val soldPlatformsState: State<List<Label>>,
    private val totalPriceTextState: MutableState<String>,
    private val purchaseDateState: MutableState<Long?>,
    private val purchaseDateErrorState: MutableState<Boolean>,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        InfoCard {
            // 分类下拉中不显示“全部”
            val categoryOptions = categoriesState.value
                .filter { it.name != "全部" }
                .map { it.name }
            StringDropdown(
                label = "分类",
                options = categoryOptions,
                selected = categoryState.value,
                onSelected = remember { categoryChangeHandler(categoryState) },
                isRequired = true,
            )
            CardDivider()
            StringDropdown(
                label = "仓库",
                options = warehousesState.value.map { it.name },
                selected = warehouseState.value,
                onSelected = remember { warehouseChangeHandler(warehouseState) },
            )
            CardDivider()
            EnumDropdown(
                label = "状态",
                options = ItemStatus.entries,
                selected = statusState.value,
                onSelected = remember { statusChangeHandler(statusState) },
                optionText = itemStatusLabel,
            )
            // The section receives the status along with the total price text, additional cost
            // total and precision. Any figures it derives therefore come from the same inputs as
            // the total price row below.
            AddEditSoldSection(
                status = statusState.value,
                soldPriceText = soldPriceTextState.value,
                onSoldPriceTextChange = remember {
                    { soldPriceTextState.value = it }
                },
                soldDate = soldDateState.value,
                onSoldDateClick = {
                    hideKeyboardAndClearFocus(focusManager, keyboardController)
                    activeDateTargetState.value = DateTarget.SOLD
                },
                soldPlatform = soldPlatformState.value,
                soldPlatforms = soldPlatformsState.value,
                onSoldPlatformChange = remember { soldPlatformChangeHandler(soldPlatformState) },
                totalPriceText = totalPriceTextState.value,
                additionalCostTotal = additionalCostTotal,
                amountPrecision = amountPrecision,
            )
            CardDivider()
            MtSimpleInputRow(
                label = "总价",
                value = totalPriceTextState.value,
                onValueChange = remember { totalPriceChangeHandler(totalPriceTextState) },
                keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Number),
            )
            CardDivider()
            val purchaseDate = purchaseDateState.value
            MtDateRow(
                label = "购买日期",
                value = purchaseDate?.toDateText().orEmpty(),
                isPlaceholder = purchaseDateState.value == null,
                isError = purchaseDateErrorState.value,
                isRequired = true,
                onClick = purchaseDateClickHandler(
                    focusManager = focusManager,
                    keyboardController = keyboardController,
                    activeDateTargetState = activeDateTargetState,
                ),
            )
            // The message appears only while the error flag is true. This content never sets or
            // clears the flag; it only reads it.
            if (purchaseDateErrorState.value) {
                Text(
                    text = "请选择购买日期",
                    color = MtTheme.colors.danger,
                    style = MaterialTheme.typography.bodySmall,
                    modifier = Modifier.padding(top = 4.dp),
                )
            }
        }
    }
}
