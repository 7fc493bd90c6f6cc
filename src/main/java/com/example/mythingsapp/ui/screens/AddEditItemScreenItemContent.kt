/*
 * Builds the body of one lazy-list item in the add/edit item form. It is a single card holding
 * category, warehouse and status dropdowns, a sold-details section, a total price field and a
 * purchase date row. All editable values live in MutableState objects owned by the caller. Reading
 * their values during invoke makes this content recompose when they change, and the change
 * handlers write back into the same objects. The date rows open no picker themselves; their click
 * handlers receive the focus manager, keyboard controller and activeDateTargetDelegate, and the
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
internal class AddEditItemScreenItemContent(
    private val additionalCostTotal: Double,
    private val amountPrecision: AmountPrecision,
    private val categoriesDelegate: State<List<Label>>,
    private val categoryDelegate: MutableState<String>,
    private val warehousesDelegate: State<List<Label>>,
    private val warehouseDelegate: MutableState<String>,
    private val statusDelegate: MutableState<ItemStatus>,
    private val soldPriceTextDelegate: MutableState<String>,
    private val soldDateDelegate: MutableState<Long?>,
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?,
    private val activeDateTargetDelegate: MutableState<DateTarget?>,
    private val soldPlatformDelegate: MutableState<String>,
    private val soldPlatformsDelegate: State<List<Label>>,
    private val totalPriceTextDelegate: MutableState<String>,
    private val purchaseDateDelegate: MutableState<Long?>,
    private val purchaseDateErrorDelegate: MutableState<Boolean>,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope) {
        InfoCard {
            // 分类下拉中不显示“全部”
            val categoryOptions = categoriesDelegate.value
                .filter { it.name != "全部" }
                .map { it.name }
            StringDropdown(
                label = "分类",
                options = categoryOptions,
                selected = categoryDelegate.value,
                onSelected = remember { categoryChangeHandler(categoryDelegate) },
                isRequired = true,
            )
            CardDivider()
            StringDropdown(
                label = "仓库",
                options = warehousesDelegate.value.map { it.name },
                selected = warehouseDelegate.value,
                onSelected = remember { warehouseChangeHandler(warehouseDelegate) },
            )
            CardDivider()
            EnumDropdown(
                label = "状态",
                options = ItemStatus.entries,
                selected = statusDelegate.value,
                onSelected = remember { statusChangeHandler(statusDelegate) },
                optionText = itemStatusLabel,
            )
            // The section receives the status along with the total price text, additional cost
            // total and precision. Any figures it derives therefore come from the same inputs as
            // the total price row below.
            AddEditSoldSection(
                status = statusDelegate.value,
                soldPriceText = soldPriceTextDelegate.value,
                onSoldPriceTextChange = remember {
                    { soldPriceTextDelegate.value = it }
                },
                soldDate = soldDateDelegate.value,
                onSoldDateClick = {
                    hideKeyboardAndClearFocus(focusManager, keyboardController)
                    activeDateTargetDelegate.value = DateTarget.SOLD
                },
                soldPlatform = soldPlatformDelegate.value,
                soldPlatforms = soldPlatformsDelegate.value,
                onSoldPlatformChange = remember { soldPlatformChangeHandler(soldPlatformDelegate) },
                totalPriceText = totalPriceTextDelegate.value,
                additionalCostTotal = additionalCostTotal,
                amountPrecision = amountPrecision,
            )
            CardDivider()
            MtSimpleInputRow(
                label = "总价",
                value = totalPriceTextDelegate.value,
                onValueChange = remember { totalPriceChangeHandler(totalPriceTextDelegate) },
                keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Number),
            )
            CardDivider()
            val purchaseDate = purchaseDateDelegate.value
            MtDateRow(
                label = "购买日期",
                value = purchaseDate?.toDateText().orEmpty(),
                isPlaceholder = purchaseDateDelegate.value == null,
                isError = purchaseDateErrorDelegate.value,
                isRequired = true,
                onClick = purchaseDateClickHandler(
                    focusManager = focusManager,
                    keyboardController = keyboardController,
                    activeDateTargetState = activeDateTargetDelegate,
                ),
            )
            // The message appears only while the error flag is true. This content never sets or
            // clears the flag; it only reads it.
            if (purchaseDateErrorDelegate.value) {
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
