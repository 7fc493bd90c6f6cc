/*
 * Lays out the body of the add/edit item form as one scrolling list. The class is built with every
 * piece of form state the screen owns. Its invoke extension opens a LazyColumn inside the caller's
 * Column and passes all of that state, unchanged, to AddEditItemScreenLazyColumnContent, which fills the list.
 * The list's rows write their edits into the MutableState holders, so the screen that created
 * those holders sees the new values. This class neither reads nor writes any of the values itself;
 * it only forwards them.
 */
package com.example.mythingsapp.ui.screens

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp
import com.example.mythingsapp.data.AdditionalCost
import com.example.mythingsapp.data.AmountPrecision
import com.example.mythingsapp.data.CostLink
import com.example.mythingsapp.data.Item
import com.example.mythingsapp.data.ItemStatus
import com.example.mythingsapp.data.Label
import com.example.mythingsapp.data.PricingMode
import com.example.mythingsapp.data.Reminder
import com.example.mythingsapp.ui.models.ItemWithTotalCost
import com.example.mythingsapp.ui.screens.addedit.DateTarget
import com.example.mythingsapp.viewmodel.ItemViewModel

/**
 * Most parameters are MutableState holders shared with the creating screen, so any write made by
 * the form goes straight back to it. The State<List<Label>> parameters are read-only option lists.
 * The plain values (additionalCostTotal, totalLinkedCost, additionalCosts, reminders,
 * amountPrecision, itemId, viewModel) are fixed when the instance is built. If any of them
 * changes, a new instance must be created, or the list keeps showing the old totals and entries.
 */
class AddEditItemColumnContent(
    private val imagePicker: ManagedActivityResultLauncher<String, Uri?>,
    private val imageUri: MutableState<String?>,
    private val name: MutableState<String>,
    private val additionalCostTotal: Double,
    private val amountPrecision: AmountPrecision,
    private val categories: State<List<Label>>,
    private val category: MutableState<String>,
    private val warehouses: State<List<Label>>,
    private val warehouse: MutableState<String>,
    private val status: MutableState<ItemStatus>,
    private val soldPriceText: MutableState<String>,
    private val soldDate: MutableState<Long?>,
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?,
    private val activeDateTarget: MutableState<DateTarget?>,
    private val soldPlatform: MutableState<String>,
    private val soldPlatforms: State<List<Label>>,
    private val totalPriceText: MutableState<String>,
    private val purchaseDate: MutableState<Long?>,
    private val purchaseDateError: MutableState<Boolean>,
    private val pricingMode: MutableState<PricingMode>,
    private val totalCountText: MutableState<String>,
    private val usageCount: MutableState<Int>,
    private val expiryDate: MutableState<Long?>,
    private val startUsingDate: MutableState<Long?>,
    private val finishedDate: MutableState<Long?>,
    private val sizeInfoExpanded: MutableState<Boolean>,
    private val sizeText: MutableState<String>,
    private val shoeSize: MutableState<String>,
    private val clothesLength: MutableState<String>,
    private val pantsLength: MutableState<String>,
    private val waist: MutableState<String>,
    private val skirtLength: MutableState<String>,
    private val brandOrStore: MutableState<String>,
    private val purchasePlatform: MutableState<String>,
    private val purchasePlatforms: State<List<Label>>,
    private val quantityText: MutableState<String>,
    private val itemSource: MutableState<String>,
    private val itemSources: State<List<Label>>,
    private val payer: MutableState<String>,
    private val payers: State<List<Label>>,
    private val note: MutableState<String>,
    private val warrantyEnabled: MutableState<Boolean>,
    private val showAdditionalCostModule: MutableState<Boolean>,
    private val showCostLinkModule: MutableState<Boolean>,
    private val showReminderModule: MutableState<Boolean>,
    private val warrantyEndDate: MutableState<Long?>,
    private val additionalCosts: List<AdditionalCost>,
    private val newCostName: MutableState<String>,
    private val newCostAmountText: MutableState<String>,
    private val newCostNote: MutableState<String>,
    private val itemId: Long,
    private val viewModel: ItemViewModel,
    private val tempCosts: MutableState<List<AdditionalCost>>,
    private val costToDelete: MutableState<AdditionalCost?>,
    private val linkedItems: MutableState<List<ItemWithTotalCost>>,
    private val mainItemLink: MutableState<CostLink?>,
    private val totalLinkedCost: Double,
    private val mainItem: MutableState<Item?>,
    private val costLinks: MutableState<List<CostLink>>,
    private val showLinkItemDialog: MutableState<Boolean>,
    private val pendingLinkedItemIds: MutableState<Set<Long>>,
    private val reminders: List<Reminder>,
    private val newReminderTitle: MutableState<String>,
    private val newReminderDate: MutableState<Long?>,
    private val newReminderNote: MutableState<String>,
    private val reminderToDelete: MutableState<Reminder?>
) {
    // This is an operator extension on ColumnScope declared inside the class. It can only be
    // called where both an instance and a ColumnScope receiver are in scope, for example as
    // instance() inside a Column's content lambda. The ColumnScope receiver is what makes weight
    // available below.
    @Composable
    operator fun ColumnScope.invoke() {
LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .weight(1f),
        contentPadding = PaddingValues(bottom = 120.dp),
        verticalArrangement = Arrangement.spacedBy(18.dp)
    ) {
        // This call runs in the LazyColumn's LazyListScope builder, which is not a composable
        // context, so AddEditItemScreenLazyColumnContent declares list items rather than drawing them
        // directly. Every argument is passed under the same name it has in the constructor. Adding
        // a form field therefore means adding it to both the constructor and this call, or the
        // field never reaches the list.
        AddEditItemScreenLazyColumnContent(
            imagePicker = imagePicker,
            imageUri = imageUri,
            name = name,
            additionalCostTotal = additionalCostTotal,
            amountPrecision = amountPrecision,
            categories = categories,
            category = category,
            warehouses = warehouses,
            warehouse = warehouse,
            status = status,
            soldPriceText = soldPriceText,
            soldDate = soldDate,
            focusManager = focusManager,
            keyboardController = keyboardController,
            activeDateTarget = activeDateTarget,
            soldPlatform = soldPlatform,
            soldPlatforms = soldPlatforms,
            totalPriceText = totalPriceText,
            purchaseDate = purchaseDate,
            purchaseDateError = purchaseDateError,
            pricingMode = pricingMode,
            totalCountText = totalCountText,
            usageCount = usageCount,
            expiryDate = expiryDate,
            startUsingDate = startUsingDate,
            finishedDate = finishedDate,
            sizeInfoExpanded = sizeInfoExpanded,
            sizeText = sizeText,
            shoeSize = shoeSize,
            clothesLength = clothesLength,
            pantsLength = pantsLength,
            waist = waist,
            skirtLength = skirtLength,
            brandOrStore = brandOrStore,
            purchasePlatform = purchasePlatform,
            purchasePlatforms = purchasePlatforms,
            quantityText = quantityText,
            itemSource = itemSource,
            itemSources = itemSources,
            payer = payer,
            payers = payers,
            note = note,
            warrantyEnabled = warrantyEnabled,
            showAdditionalCostModule = showAdditionalCostModule,
            showCostLinkModule = showCostLinkModule,
            showReminderModule = showReminderModule,
            warrantyEndDate = warrantyEndDate,
            additionalCosts = additionalCosts,
            newCostName = newCostName,
            newCostAmountText = newCostAmountText,
            newCostNote = newCostNote,
            itemId = itemId,
            viewModel = viewModel,
            tempCosts = tempCosts,
            costToDelete = costToDelete,
            linkedItems = linkedItems,
            mainItemLink = mainItemLink,
            totalLinkedCost = totalLinkedCost,
            mainItem = mainItem,
            costLinks = costLinks,
            showLinkItemDialog = showLinkItemDialog,
            pendingLinkedItemIds = pendingLinkedItemIds,
            reminders = reminders,
            newReminderTitle = newReminderTitle,
            newReminderDate = newReminderDate,
            newReminderNote = newReminderNote,
            reminderToDelete = reminderToDelete
        )(this)
    }
        
    }
}
