/*
 * Renders a Compose form for creating an item (itemId <= 0) or editing a stored one (itemId > 0),
 * with every field held as local state. In edit mode a keyed effect loads the item once and copies
 * it into those fields. Each composition reads the view model flows and rebuilds the derived
 * values: linked items, the main-item link and the price including linked costs. On save, the same
 * fixed chain of checks runs in both modes before an Item is built. Edit mode then calls
 * updateItem, while new mode inserts and then writes the buffered costs and pending links under
 * the returned id. A date sheet and several confirm dialogs sit on top, each driven by a nullable
 * or boolean state that the closing DisposableEffect resets.
 */
package com.example.mythingsapp.ui.screens

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.mythingsapp.data.AdditionalCost
import com.example.mythingsapp.data.AmountPrecision
import com.example.mythingsapp.data.CostLink
import com.example.mythingsapp.data.Item
import com.example.mythingsapp.data.ItemStatus
import com.example.mythingsapp.data.LabelType
import com.example.mythingsapp.data.PricingMode
import com.example.mythingsapp.data.Reminder
import com.example.mythingsapp.ui.components.MtScreenLayout
import com.example.mythingsapp.ui.components.ToastController
import com.example.mythingsapp.ui.components.noRippleClickable
import com.example.mythingsapp.ui.models.ItemWithTotalCost
import com.example.mythingsapp.ui.screens.addedit.CompactDeleteConfirmDialog
import com.example.mythingsapp.ui.screens.addedit.DatePickerBottomSheet
import com.example.mythingsapp.ui.screens.addedit.DateTarget
import com.example.mythingsapp.ui.screens.addedit.LinkItemDialog
import com.example.mythingsapp.ui.theme.MtTheme
import com.example.mythingsapp.viewmodel.ItemViewModel
import com.example.mythingsapp.viewmodel.LabelViewModel
import kotlinx.coroutines.launch

/**
 * 添加/编辑物品页面，itemId > 0 时为编辑模式。
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddEditItemScreen(
    itemId: Long,
    viewModel: ItemViewModel,
    labelViewModel: LabelViewModel,
    onSaved: () -> Unit,
    amountPrecision: AmountPrecision = AmountPrecision.TWO_DECIMALS
) {
    // The context is only passed to compressPickedImage when an image is picked. The focus
    // manager and keyboard controller dismiss input at the start of both save handlers, before
    // validation reads the fields.
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // The scope belongs to this composition, so work launched in it (the image copy, the insert
    // sequence) is cancelled if the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()

    // Stays null in new mode, or when getItemById finds nothing. The delete dialog reads only this
    // value, so with null it deletes nothing and just closes.
    var editingItem by remember { mutableStateOf<Item?>(null) }

    // Numeric inputs are kept as text (totalPriceText, quantityText, soldPriceText,
    // totalCountText) and parsed only on save, so partial input such as "12." is allowed while
    // typing.
    val nameState = remember { mutableStateOf("") }
    var name by nameState
    val categoryState = remember { mutableStateOf("") }
    var category by categoryState
    val totalPriceTextState = remember { mutableStateOf("") }
    var totalPriceText by totalPriceTextState
    // Only DAY and USE_COUNT are ever produced: both the load effect and the Item builders map
    // every other mode to DAY.
    val pricingModeState = remember { mutableStateOf(PricingMode.DAY) }
    var pricingMode by pricingModeState
    val purchaseDateState = remember { mutableStateOf<Long?>(null) }
    var purchaseDate by purchaseDateState
    val imageUriState = remember { mutableStateOf<String?>(null) }
    var imageUri by imageUriState
    // Uses rememberSaveable, while warrantyEndDate uses plain remember, so after activity
    // recreation the flag can survive without its date. The save writes warrantyEndDate only when
    // this flag is on.
    val warrantyEnabledState = rememberSaveable { mutableStateOf(false) }
    var warrantyEnabled by warrantyEnabledState
    val warrantyEndDateState = remember { mutableStateOf<Long?>(null) }
    var warrantyEndDate by warrantyEndDateState
    // Used only while loading: a stored totalCount is truncated to Int and raised to at least 1
    // (0.0 becomes 1, 3.7 becomes 3, null becomes 1), then mirrored into totalCountText, which is
    // what the save reads.
    val usageCountState = remember { mutableStateOf(0) }
    var usageCount by usageCountState
    val totalCountTextState = remember { mutableStateOf("") }
    var totalCountText by totalCountTextState
    val statusState = remember { mutableStateOf(ItemStatus.USING) }
    var status by statusState
    val soldPriceTextState = remember { mutableStateOf("") }
    var soldPriceText by soldPriceTextState
    val soldDateState = remember { mutableStateOf<Long?>(null) }
    var soldDate by soldDateState
    val soldPlatformState = remember { mutableStateOf("") }
    var soldPlatform by soldPlatformState
    val brandOrStoreState = remember { mutableStateOf("") }
    var brandOrStore by brandOrStoreState
    val purchasePlatformState = remember { mutableStateOf("") }
    var purchasePlatform by purchasePlatformState
    val warehouseState = remember { mutableStateOf("") }
    var warehouse by warehouseState
    // Defaults to "1" so a new item passes the quantity check (integer >= 1) without the user
    // touching it.
    val quantityTextState = remember { mutableStateOf("1") }
    var quantityText by quantityTextState
    val itemSourceState = remember { mutableStateOf("") }
    var itemSource by itemSourceState
    val payerState = remember { mutableStateOf("") }
    var payer by payerState
    val noteState = remember { mutableStateOf("") }
    var note by noteState
    val expiryDateState = remember { mutableStateOf<Long?>(null) }
    var expiryDate by expiryDateState
    val startUsingDateState = remember { mutableStateOf<Long?>(null) }
    var startUsingDate by startUsingDateState
    val finishedDateState = remember { mutableStateOf<Long?>(null) }
    var finishedDate by finishedDateState
    // The size fields are free text; the save trims each one and stores null when the result is
    // blank.
    val sizeTextState = remember { mutableStateOf("") }
    var sizeText by sizeTextState
    val shoeSizeState = remember { mutableStateOf("") }
    var shoeSize by shoeSizeState
    val clothesLengthState = remember { mutableStateOf("") }
    var clothesLength by clothesLengthState
    val pantsLengthState = remember { mutableStateOf("") }
    var pantsLength by pantsLengthState
    val waistState = remember { mutableStateOf("") }
    var waist by waistState
    val skirtLengthState = remember { mutableStateOf("") }
    var skirtLength by skirtLengthState

    // Section visibility flags. The load effect assigns them from the current lists, and the three
    // effects below only ever switch them on, never off.
    val showAdditionalCostModuleState = rememberSaveable { mutableStateOf(false) }
    var showAdditionalCostModule by showAdditionalCostModuleState
    val showCostLinkModuleState = rememberSaveable { mutableStateOf(false) }
    var showCostLinkModule by showCostLinkModuleState
    val showReminderModuleState = rememberSaveable { mutableStateOf(false) }
    var showReminderModule by showReminderModuleState
    // Draft inputs for sub-forms. newReminderDate is the field the CUSTOM_REMINDER date target
    // reads and writes.
    val sizeInfoExpandedState = remember { mutableStateOf(false) }
    var sizeInfoExpanded by sizeInfoExpandedState
    val newReminderTitleState = remember { mutableStateOf("") }
    var newReminderTitle by newReminderTitleState
    val newReminderDateState = remember { mutableStateOf<Long?>(null) }
    var newReminderDate by newReminderDateState
    val newReminderNoteState = remember { mutableStateOf("") }
    var newReminderNote by newReminderNoteState
    // Set when a save fails for lack of a purchase date. Cleared when a purchase date is picked or
    // the item is loaded.
    val purchaseDateErrorState = remember { mutableStateOf(false) }
    var purchaseDateError by purchaseDateErrorState
    val newCostNameState = remember { mutableStateOf("") }
    var newCostName by newCostNameState
    val newCostAmountTextState = remember { mutableStateOf("") }
    var newCostAmountText by newCostAmountTextState
    val newCostNoteState = remember { mutableStateOf("") }
    var newCostNote by newCostNoteState
    var showDeleteConfirmDialog by remember { mutableStateOf(false) }
    // Guards against double taps on save. Each handler sets it first and every failed check resets
    // it. After a successful save it stays true, so further taps are ignored while onSaved runs;
    // the dispose effect resets it when the screen leaves.
    var isExiting by remember { mutableStateOf(false) }

    // A non-null value opens the matching confirm dialog for that entry; setting it back to null
    // closes the dialog.
    val costToDeleteState = remember { mutableStateOf<AdditionalCost?>(null) }
    var costToDelete by costToDeleteState
    val reminderToDeleteState = remember { mutableStateOf<Reminder?>(null) }
    var reminderToDelete by reminderToDeleteState
    // In new mode there is no item id yet, so additional costs are held here. After insert each
    // one is copied with the new itemId and written.
    val tempCostsState = remember { mutableStateOf<List<AdditionalCost>>(emptyList()) }
    var tempCosts by tempCostsState
    // Items picked for linking in new mode. Being a Set, picking the same id twice keeps one
    // entry. After insert each id becomes a CostLink with the new item as main.
    val pendingLinkedItemIdsState = remember { mutableStateOf<Set<Long>>(emptySet()) }
    var pendingLinkedItemIds by pendingLinkedItemIdsState
    // Selects which date field the bottom sheet edits. null hides the sheet.
    val activeDateTargetState = remember { mutableStateOf<DateTarget?>(null) }
    var activeDateTarget by activeDateTargetState

    // skipPartiallyExpanded makes the date sheet open straight to full height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // 实时数据流
    val items by viewModel.items.collectAsState()
    // Supplies both the computed totals shown for linked items and the candidate list for the link
    // dialog.
    val allItemsWithTotalCost by viewModel.allItemsWithTotalCost.collectAsState()
    // Every cost link in storage. The link dialog uses it to find items that are already linked or
    // already act as a main item.
    val allCostLinks by viewModel.getAllCostLinks().collectAsState(initial = emptyList())

    // --- 费用分摊状态 ---
    val showLinkItemDialogState = remember { mutableStateOf(false) }
    var showLinkItemDialog by showLinkItemDialogState
    // Passed to the link dialog as its query and cleared when the dialog closes.
    var linkItemSearchQuery by remember { mutableStateOf("") }
    // These four are reassigned on every composition from the flows below, not by user events, so
    // they always reflect the latest emitted data. LaunchedEffect below keys on costLinks and
    // mainItemLink.
    val costLinksState = remember { mutableStateOf<List<CostLink>>(emptyList()) }
    var costLinks by costLinksState
    val linkedItemsState = remember { mutableStateOf<List<ItemWithTotalCost>>(emptyList()) }
    var linkedItems by linkedItemsState
    val mainItemLinkState = remember { mutableStateOf<CostLink?>(null) }
    var mainItemLink by mainItemLinkState
    val mainItemState = remember { mutableStateOf<Item?>(null) }
    var mainItem by mainItemState

    // Edit mode observes the stored costs for itemId. New mode shows the in-memory tempCosts.
    val additionalCosts = if (itemId > 0) {
        viewModel.getAdditionalCostsByItemId(itemId).collectAsState(initial = emptyList()).value
    } else {
        tempCosts
    }
    // Sum of cost amounts. Until the flow first emits, the initial null yields 0.0. For example,
    // costs of 12.5 and 7.5 give 20.0.
    val additionalCostTotal = if (itemId > 0) {
        viewModel.getAdditionalCostsByItemId(itemId).collectAsState(initial = null).value?.sumOf { it.amount } ?: 0.0
    } else {
        tempCosts.sumOf { it.amount }
    }

    // Reminders exist only for saved items. In new mode this is always empty, so a new item is
    // saved with hasReminders false.
    val reminders = if (itemId > 0) {
        viewModel.getRemindersByItemId(itemId).collectAsState(initial = emptyList()).value
    } else {
        emptyList()
    }

    // One flow per label type supplies the options for the category, platform, source, payer and
    // warehouse pickers; each starts empty until its first emission.
    val categoriesState = labelViewModel.getLabelsByType(LabelType.CATEGORY).collectAsState(initial = emptyList())
    val categories by categoriesState
    val purchasePlatformsState = labelViewModel.getLabelsByType(LabelType.PURCHASE_PLATFORM).collectAsState(initial = emptyList())
    val purchasePlatforms by purchasePlatformsState
    val itemSourcesState = labelViewModel.getLabelsByType(LabelType.ITEM_SOURCE).collectAsState(initial = emptyList())
    val itemSources by itemSourcesState
    val payersState = labelViewModel.getLabelsByType(LabelType.PAYER).collectAsState(initial = emptyList())
    val payers by payersState
    val soldPlatformsState = labelViewModel.getLabelsByType(LabelType.SOLD_PLATFORM).collectAsState(initial = emptyList())
    val soldPlatforms by soldPlatformsState
    val warehousesState = labelViewModel.getLabelsByType(LabelType.WAREHOUSE).collectAsState(initial = emptyList())
    val warehouses by warehousesState

    // 编辑模式取已保存的关联，新建模式取待关联的物品
    if (itemId > 0) {
        // Links where this item is the main item. linkedItems keeps the items whose id appears as
        // linkedItemId in one of those links, in the order of the items list.
        val mainLinks by viewModel.getLinksByMainItemId(itemId).collectAsState(initial = emptyList())
        costLinks = mainLinks
        linkedItems = items
            .filter { item -> mainLinks.any { it.linkedItemId == item.id } }
            .map { linked ->
                val costWrapper = allItemsWithTotalCost.find { it.item.id == linked.id }
                // Takes the computed total from allItemsWithTotalCost when that item is present
                // there. Otherwise it falls back to the item's own totalPrice and false, for
                // example before that flow has emitted.
                ItemWithTotalCost(
                    item = linked,
                    totalCost = costWrapper?.totalCost ?: linked.totalPrice,
                    hasIncludedLinkedCost = costWrapper?.hasIncludedLinkedCost ?: false
                )
            }
    } else {
        // New items have no stored links. The linked list is built from pendingLinkedItemIds with
        // the same wrapping, so every pending item has no CostLink and so no includeInCost.
        costLinks = emptyList()
        linkedItems = items
            .filter { pendingLinkedItemIds.contains(it.id) }
            .map { linked ->
                val costWrapper = allItemsWithTotalCost.find { it.item.id == linked.id }
                ItemWithTotalCost(
                    item = linked,
                    totalCost = costWrapper?.totalCost ?: linked.totalPrice,
                    hasIncludedLinkedCost = costWrapper?.hasIncludedLinkedCost ?: false
                )
            }
    }

    // 当前物品作为被关联物品时，找出其主物品
    if (itemId > 0) {
        // The link in which this item is the linked one. A non-null value blocks linking further
        // items in the dialog and opens the cost-link section.
        val linkAsLinked by viewModel.getLinkByLinkedItemId(itemId).collectAsState(initial = null)
        mainItemLink = linkAsLinked
        // mainItem is assigned only inside let, so if the link later becomes null it keeps its
        // previous value.
        linkAsLinked?.let { link ->
            mainItem = allItemsWithTotalCost.find { it.item.id == link.mainItemId }?.item
        }
    }

    // 总价加上计入成本的关联物品费用
    val basePrice = totalPriceText.toDoubleOrNull() ?: 0.0
    // Adds a linked item's total only when its link has includeInCost. In new mode costLinks is
    // empty, so pending links add nothing. Example: price "100" with linked totals 30 (included)
    // and 20 (not included) gives 100 + 30 = 130.
    val includedLinkedCost = linkedItems.sumOf { linked ->
        val link = costLinks.find { it.linkedItemId == linked.item.id }
        if (link != null && link.includeInCost) linked.totalCost else 0.0
    }
    // Unparsable or empty price text counts as 0.0 here, so the figure shows only the included
    // linked cost.
    val totalLinkedCost = basePrice + includedLinkedCost

    // GetContent returns null when the user cancels, and then nothing changes. Otherwise the file
    // is compressed into the app's images folder, and imageUri takes the saved path once the
    // coroutine finishes.
    val imagePicker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        if (uri != null) {
            coroutineScope.launch { compressPickedImage(context, uri, imageUriState) }
        }
    }

    // 初始化数据加载
    LaunchedEffect(itemId) {
        // Keyed on itemId, so the effect runs on first composition and again only if itemId
        // changes. New mode returns immediately and keeps the defaults.
        if (itemId <= 0) return@LaunchedEffect
        // Suspends until the item is read. If it is missing, every field keeps its default and
        // editingItem stays null.
        val item = viewModel.getItemById(itemId)
        if (item != null) {
            editingItem = item
            name = item.name
            category = item.category
            totalPriceText = item.totalPrice.toString()
            pricingMode = when (item.pricingMode) {
                PricingMode.USE_COUNT -> PricingMode.USE_COUNT
                else -> PricingMode.DAY
            }
            purchaseDate = item.purchaseDate
            usageCount = item.totalCount?.toInt()?.coerceAtLeast(1) ?: 1
            totalCountText = usageCount.toString()
            imageUri = item.imageUri
            status = item.status
            // Optional values are shown as empty text when null. The save turns blank text back
            // into null only for some fields.
            soldPriceText = item.soldPrice?.toString() ?: ""
            soldDate = item.soldDate
            soldPlatform = item.soldPlatform ?: ""
            brandOrStore = item.brandOrStore ?: ""
            purchasePlatform = item.purchasePlatform ?: ""
            warehouse = item.warehouse ?: ""
            // Quantity is an Int in the model and edited as text.
            quantityText = item.quantity.toString()
            itemSource = item.itemSource ?: ""
            payer = item.payer ?: ""
            note = item.note ?: ""
            expiryDate = item.expiryDate
            startUsingDate = item.startUsingDate
            finishedDate = item.finishedDate
            sizeText = item.sizeText ?: ""
            shoeSize = item.shoeSize ?: ""
            clothesLength = item.clothesLength ?: ""
            pantsLength = item.pantsLength ?: ""
            waist = item.waist ?: ""
            skirtLength = item.skirtLength ?: ""
            warrantyEnabled = item.hasWarranty
            warrantyEndDate = item.warrantyEndDate
            // additionalCosts and reminders are values captured by the composition that started
            // this effect, so they may still be the initial empty lists. costLinks and
            // mainItemLink are state read at run time. The effects below open the sections once
            // data arrives, so a section they already opened stays open here.
            showAdditionalCostModule = showAdditionalCostModule || additionalCosts.isNotEmpty()
            showCostLinkModule = costLinks.isNotEmpty() || mainItemLink != null
            showReminderModule = showReminderModule || reminders.isNotEmpty()
            // A freshly loaded item never shows the missing-purchase-date error, even if the
            // previous form state had it.
            purchaseDateError = false
        }
    }

    // Restarts whenever the cost list changes. It only opens the section, so removing the last
    // cost leaves it open.
    LaunchedEffect(additionalCosts) {
        if (additionalCosts.isNotEmpty()) {
            showAdditionalCostModule = true
        }
    }

    // 存在关联时展开费用关联模块
    LaunchedEffect(costLinks, mainItemLink) {
        // Opens the cost-link section when this item has linked items or is itself linked to a
        // main item.
        if (costLinks.isNotEmpty() || mainItemLink != null) {
            showCostLinkModule = true
        }
    }

    // Same one-way rule for reminders: the section opens when any exist and is never closed here.
    LaunchedEffect(reminders) {
        if (reminders.isNotEmpty()) {
            showReminderModule = true
        }
    }

    // Children are drawn in order: the form, then the bottom button bar, then the date sheet and
    // dialogs, so the overlays sit above the buttons.
    Box(modifier = Modifier.fillMaxSize()) {
        // Only the scaffold's bottom inset is forwarded to the screen layout as padding.
        Scaffold(
            containerColor = MtTheme.colors.background
        ) { padding ->
            MtScreenLayout(
                title = if (itemId > 0) "编辑物品" else "添加物品",
                modifier = Modifier.padding(bottom = padding.calculateBottomPadding())
            ) {
                with(
                    AddEditItemColumnContent(
                        imagePicker = imagePicker,
                        imageUri = imageUriState,
                        name = nameState,
                        additionalCostTotal = additionalCostTotal,
                        amountPrecision = amountPrecision,
                        categories = categoriesState,
                        category = categoryState,
                        warehouses = warehousesState,
                        warehouse = warehouseState,
                        status = statusState,
                        soldPriceText = soldPriceTextState,
                        soldDate = soldDateState,
                        focusManager = focusManager,
                        keyboardController = keyboardController,
                        activeDateTarget = activeDateTargetState,
                        soldPlatform = soldPlatformState,
                        soldPlatforms = soldPlatformsState,
                        totalPriceText = totalPriceTextState,
                        purchaseDate = purchaseDateState,
                        purchaseDateError = purchaseDateErrorState,
                        pricingMode = pricingModeState,
                        totalCountText = totalCountTextState,
                        usageCount = usageCountState,
                        expiryDate = expiryDateState,
                        startUsingDate = startUsingDateState,
                        finishedDate = finishedDateState,
                        sizeInfoExpanded = sizeInfoExpandedState,
                        sizeText = sizeTextState,
                        shoeSize = shoeSizeState,
                        clothesLength = clothesLengthState,
                        pantsLength = pantsLengthState,
                        waist = waistState,
                        skirtLength = skirtLengthState,
                        brandOrStore = brandOrStoreState,
                        purchasePlatform = purchasePlatformState,
                        purchasePlatforms = purchasePlatformsState,
                        quantityText = quantityTextState,
                        itemSource = itemSourceState,
                        itemSources = itemSourcesState,
                        payer = payerState,
                        payers = payersState,
                        note = noteState,
                        warrantyEnabled = warrantyEnabledState,
                        showAdditionalCostModule = showAdditionalCostModuleState,
                        showCostLinkModule = showCostLinkModuleState,
                        showReminderModule = showReminderModuleState,
                        warrantyEndDate = warrantyEndDateState,
                        additionalCosts = additionalCosts,
                        newCostName = newCostNameState,
                        newCostAmountText = newCostAmountTextState,
                        newCostNote = newCostNoteState,
                        itemId = itemId,
                        viewModel = viewModel,
                        tempCosts = tempCostsState,
                        costToDelete = costToDeleteState,
                        linkedItems = linkedItemsState,
                        mainItemLink = mainItemLinkState,
                        totalLinkedCost = totalLinkedCost,
                        mainItem = mainItemState,
                        costLinks = costLinksState,
                        showLinkItemDialog = showLinkItemDialogState,
                        pendingLinkedItemIds = pendingLinkedItemIdsState,
                        reminders = reminders,
                        newReminderTitle = newReminderTitleState,
                        newReminderDate = newReminderDateState,
                        newReminderNote = newReminderNoteState,
                        reminderToDelete = reminderToDeleteState
                    )
                ) { invoke() }
            }
        }

        // The action bar is pinned to the bottom of the Box and kept above the navigation bar by
        // navigationBarsPadding.
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .padding(horizontal = 28.dp)
                .padding(top = 24.dp, bottom = 36.dp)
                .navigationBarsPadding()
        ) {
            // 编辑模式：删除与保存按钮并排显示
            if (itemId > 0) {
                // Edit mode: the delete and save buttons each take half the width with a 12dp gap.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // Tapping delete only opens the confirm dialog; deletion happens in its
                    // confirm callback.
                    Surface(
                        modifier = Modifier
                            .weight(1f)
                            .height(48.dp)
                            .noRippleClickable { showDeleteConfirmDialog = true },
                        shape = RoundedCornerShape(24.dp),
                        color = MtTheme.colors.card,
                        border = BorderStroke(1.dp, MtTheme.colors.danger)
                    ) {
                        Box(contentAlignment = Alignment.Center) {
                            Text("删除", color = MtTheme.colors.danger, fontSize = 16.sp)
                        }
                    }
                    Surface(
                        modifier = Modifier
                            .weight(1f)
                            .height(48.dp)
                            .noRippleClickable {
                                // Rejects taps while a save is in progress. Each failed check
                                // below resets the flag so the user can try again.
                                if (isExiting) return@noRippleClickable
                                isExiting = true
                                keyboardController?.hide()
                                focusManager.clearFocus()
                                // Checks run in a fixed order and stop at the first failure with a
                                // toast: category, price, quantity, name, date ordering, purchase
                                // date presence, then sold fields.
                                if (category.isBlank()) {
                                    isExiting = false
                                    ToastController.show("请选择分类")
                                    return@noRippleClickable
                                }
                                // The price must parse and must not be negative: "0" passes, while
                                // "-1", "" and "abc" fail.
                                val price = totalPriceText.toDoubleOrNull()
                                if (totalPriceText.isBlank() || price == null || price < 0.0) {
                                    isExiting = false
                                    ToastController.show("请填写有效的总价")
                                    return@noRippleClickable
                                }
                                // The quantity must parse as a whole number of at least 1: "0" and
                                // "2.5" both fail.
                                val quantity = quantityText.toIntOrNull()
                                if (quantityText.isBlank() || quantity == null || quantity < 1) {
                                    isExiting = false
                                    ToastController.show("请填写有效的数量")
                                    return@noRippleClickable
                                }
                                if (name.isBlank()) {
                                    isExiting = false
                                    ToastController.show("请填写物品名称")
                                    return@noRippleClickable
                                }
                                // Each date-order check applies only when both dates are set.
                                // These run before the purchase-date presence check, so a missing
                                // purchase date skips the first two.
                                if (startUsingDate != null && purchaseDate != null && startUsingDate!! < purchaseDate!!) {
                                    isExiting = false
                                    ToastController.show("开始使用日期不能早于购买日期")
                                    return@noRippleClickable
                                }
                                if (finishedDate != null && purchaseDate != null && finishedDate!! < purchaseDate!!) {
                                    isExiting = false
                                    ToastController.show("消耗完日期不能早于购买日期")
                                    return@noRippleClickable
                                }
                                if (finishedDate != null && startUsingDate != null && finishedDate!! < startUsingDate!!) {
                                    isExiting = false
                                    ToastController.show("消耗完日期不能早于开始使用日期")
                                    return@noRippleClickable
                                }
                                // A purchase date is required. It also sets purchaseDateError for
                                // the form to mark the field.
                                if (purchaseDate == null) {
                                    isExiting = false
                                    purchaseDateError = true
                                    ToastController.show("请选择购买日期")
                                    return@noRippleClickable
                                }
                                // Sold checks run only for SOLD status. Unlike the total price,
                                // the sold price must be greater than 0, so "0" fails here.
                                if (status == ItemStatus.SOLD) {
                                    val soldPriceValue = soldPriceText.toDoubleOrNull()
                                    if (soldPriceValue == null || soldPriceValue <= 0.0) {
                                        isExiting = false
                                        ToastController.show("请填写有效的售出价格")
                                        return@noRippleClickable
                                    }
                                    if (soldDate == null) {
                                        isExiting = false
                                        ToastController.show("请选择售出日期")
                                        return@noRippleClickable
                                    }
                                    if (soldDate != null && purchaseDate != null && soldDate!! < purchaseDate!!) {
                                        isExiting = false
                                        ToastController.show("售出日期不能早于购买日期")
                                        return@noRippleClickable
                                    }
                                    // A SOLD item must name a sold platform. For other statuses
                                    // the platform is discarded on save.
                                    if (soldPlatform.isBlank()) {
                                        isExiting = false
                                        ToastController.show("请选择售出平台")
                                        return@noRippleClickable
                                    }
                                }
                                // Builds the Item with the existing id. In USE_COUNT mode
                                // totalCount comes from totalCountText, with unparsable or
                                // non-positive input becoming 1: "5" gives 5.0 and "0" gives 1.0.
                                // Sold fields are kept only for SOLD status, and the sold-price
                                // check above ensures that parse succeeds. purchasePlatform,
                                // itemSource and payer are stored as entered, without the
                                // blank-to-null step the other text fields get.
                                val item = Item(
                                    id = itemId,
                                    name = name.trim(),
                                    category = category,
                                    totalPrice = price,
                                    pricingMode = if (pricingMode == PricingMode.USE_COUNT) PricingMode.USE_COUNT else PricingMode.DAY,
                                    purchaseDate = purchaseDate!!,
                                    totalCount = if (pricingMode == PricingMode.USE_COUNT) {
                                        (totalCountText.toIntOrNull()?.takeIf { it > 0 } ?: 1).toDouble()
                                    } else {
                                        // DAY mode stores no usage count.
                                        null
                                    },
                                    imageUri = imageUri,
                                    status = status,
                                    soldPrice = if (status == ItemStatus.SOLD) soldPriceText.toDoubleOrNull()!! else null,
                                    soldDate = if (status == ItemStatus.SOLD) soldDate else null,
                                    soldPlatform = if (status == ItemStatus.SOLD) soldPlatform.ifBlank { null } else null,
                                    brandOrStore = brandOrStore.trim().ifBlank { null },
                                    purchasePlatform = purchasePlatform,
                                    quantity = quantity,
                                    itemSource = itemSource,
                                    payer = payer,
                                    warehouse = warehouse.ifBlank { null },
                                    note = note.trim().ifBlank { null },
                                    expiryDate = expiryDate,
                                    startUsingDate = startUsingDate,
                                    finishedDate = finishedDate,
                                    sizeText = sizeText.trim().ifBlank { null },
                                    shoeSize = shoeSize.trim().ifBlank { null },
                                    clothesLength = clothesLength.trim().ifBlank { null },
                                    pantsLength = pantsLength.trim().ifBlank { null },
                                    waist = waist.trim().ifBlank { null },
                                    skirtLength = skirtLength.trim().ifBlank { null },
                                    hasWarranty = warrantyEnabled,
                                    warrantyEndDate = if (warrantyEnabled) warrantyEndDate else null,
                                    showAdditionalCostModule = additionalCosts.isNotEmpty(),
                                    showCostLinkModule = costLinks.isNotEmpty() || mainItemLink != null,
                                    showReminderModule = reminders.isNotEmpty()
                                )
                                // The update is called without waiting for a result. The toast and
                                // onSaved follow immediately, and isExiting stays true.
                                viewModel.updateItem(item)
                                ToastController.show("已保存")
                                onSaved()
                            },
                        shape = RoundedCornerShape(24.dp),
                        color = MtTheme.colors.selectedBg
                    ) {
                        Box(contentAlignment = Alignment.Center) {
                            Text("保存", color = MtTheme.colors.selectedText, fontSize = 16.sp)
                        }
                    }
                }
            } else {
                // New mode has only the save button, centred at 76% of the width.
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    Surface(
                        modifier = Modifier
                            .fillMaxWidth(0.76f)
                            .height(48.dp)
                            .noRippleClickable {
                                // Runs the same guard and the same check chain as the edit-mode
                                // save, so a rule changed in one handler must be changed in the
                                // other to keep both modes consistent.
                                if (isExiting) return@noRippleClickable
                                isExiting = true
                                keyboardController?.hide()
                                focusManager.clearFocus()
                                if (category.isBlank()) {
                                    isExiting = false
                                    ToastController.show("请选择分类")
                                    return@noRippleClickable
                                }
                                val price = totalPriceText.toDoubleOrNull()
                                if (totalPriceText.isBlank() || price == null || price < 0.0) {
                                    isExiting = false
                                    ToastController.show("请填写有效的总价")
                                    return@noRippleClickable
                                }
                                val quantity = quantityText.toIntOrNull()
                                if (quantityText.isBlank() || quantity == null || quantity < 1) {
                                    isExiting = false
                                    ToastController.show("请填写有效的数量")
                                    return@noRippleClickable
                                }
                                if (name.isBlank()) {
                                    isExiting = false
                                    ToastController.show("请填写物品名称")
                                    return@noRippleClickable
                                }
                                if (startUsingDate != null && purchaseDate != null && startUsingDate!! < purchaseDate!!) {
                                    isExiting = false
                                    ToastController.show("开始使用日期不能早于购买日期")
                                    return@noRippleClickable
                                }
                                if (finishedDate != null && purchaseDate != null && finishedDate!! < purchaseDate!!) {
                                    isExiting = false
                                    ToastController.show("消耗完日期不能早于购买日期")
                                    return@noRippleClickable
                                }
                                if (finishedDate != null && startUsingDate != null && finishedDate!! < startUsingDate!!) {
                                    isExiting = false
                                    ToastController.show("消耗完日期不能早于开始使用日期")
                                    return@noRippleClickable
                                }
                                if (purchaseDate == null) {
                                    isExiting = false
                                    purchaseDateError = true
                                    ToastController.show("请选择购买日期")
                                    return@noRippleClickable
                                }
                                if (status == ItemStatus.SOLD) {
                                    val soldPriceValue = soldPriceText.toDoubleOrNull()
                                    if (soldPriceValue == null || soldPriceValue <= 0.0) {
                                        isExiting = false
                                        ToastController.show("请填写有效的售出价格")
                                        return@noRippleClickable
                                    }
                                    if (soldDate == null) {
                                        isExiting = false
                                        ToastController.show("请选择售出日期")
                                        return@noRippleClickable
                                    }
                                    if (soldDate != null && purchaseDate != null && soldDate!! < purchaseDate!!) {
                                        isExiting = false
                                        ToastController.show("售出日期不能早于购买日期")
                                        return@noRippleClickable
                                    }
                                    if (soldPlatform.isBlank()) {
                                        isExiting = false
                                        ToastController.show("请选择售出平台")
                                        return@noRippleClickable
                                    }
                                }
                                // id 0L is passed so the insert assigns the id. showAdditionalCostModule
                                // reads tempCosts, and showCostLinkModule also counts
                                // pendingLinkedItemIds, because neither has been written yet.
                                val item = Item(
                                    id = 0L,
                                    name = name.trim(),
                                    category = category,
                                    totalPrice = price,
                                    pricingMode = if (pricingMode == PricingMode.USE_COUNT) PricingMode.USE_COUNT else PricingMode.DAY,
                                    purchaseDate = purchaseDate!!,
                                    totalCount = if (pricingMode == PricingMode.USE_COUNT) {
                                        (totalCountText.toIntOrNull()?.takeIf { it > 0 } ?: 1).toDouble()
                                    } else {
                                        null
                                    },
                                    imageUri = imageUri,
                                    status = status,
                                    soldPrice = if (status == ItemStatus.SOLD) soldPriceText.toDoubleOrNull()!! else null,
                                    soldDate = if (status == ItemStatus.SOLD) soldDate else null,
                                    soldPlatform = if (status == ItemStatus.SOLD) soldPlatform.ifBlank { null } else null,
                                    brandOrStore = brandOrStore.trim().ifBlank { null },
                                    purchasePlatform = purchasePlatform,
                                    quantity = quantity,
                                    itemSource = itemSource,
                                    payer = payer,
                                    warehouse = warehouse.ifBlank { null },
                                    note = note.trim().ifBlank { null },
                                    expiryDate = expiryDate,
                                    startUsingDate = startUsingDate,
                                    finishedDate = finishedDate,
                                    sizeText = sizeText.trim().ifBlank { null },
                                    shoeSize = shoeSize.trim().ifBlank { null },
                                    clothesLength = clothesLength.trim().ifBlank { null },
                                    pantsLength = pantsLength.trim().ifBlank { null },
                                    waist = waist.trim().ifBlank { null },
                                    skirtLength = skirtLength.trim().ifBlank { null },
                                    hasWarranty = warrantyEnabled,
                                    warrantyEndDate = if (warrantyEnabled) warrantyEndDate else null,
                                    showAdditionalCostModule = tempCosts.isNotEmpty(),
                                    showCostLinkModule = costLinks.isNotEmpty() || pendingLinkedItemIds.isNotEmpty() || mainItemLink != null,
                                    showReminderModule = reminders.isNotEmpty()
                                )
                                // The order matters: the insert must finish first to get
                                // newItemId, and only then can the buffered costs and links
                                // reference it. onSaved is called only after all of these calls
                                // return.
                                coroutineScope.launch {
                                    val newItemId = viewModel.addItemAndReturnId(item)
                                    // Each buffered cost is copied with itemId set to the new id
                                    // before it is written.
                                    tempCosts.forEach { cost -> viewModel.addAdditionalCost(cost.copy(itemId = newItemId)) }
                                    // Each pending id becomes a CostLink with the new item as
                                    // main. Its other fields keep CostLink's defaults.
                                    pendingLinkedItemIds.forEach { linkedId ->
                                        viewModel.addCostLink(CostLink(mainItemId = newItemId, linkedItemId = linkedId))
                                    }
                                    ToastController.show("已保存")
                                    onSaved()
                                }
                            },
                        shape = RoundedCornerShape(24.dp),
                        color = MtTheme.colors.selectedBg
                    ) {
                        Box(contentAlignment = Alignment.Center) {
                            Text("保存", color = MtTheme.colors.selectedText, fontSize = 16.sp)
                        }
                    }
                }
            }
        }

        // The sheet opens with the current value of the targeted field as its initial date, or
        // null if that field is unset.
        activeDateTarget?.let { target ->
            val initialDate = when (target) {
                DateTarget.PURCHASE -> purchaseDate
                DateTarget.WARRANTY -> warrantyEndDate
                DateTarget.SOLD -> soldDate
                DateTarget.EXPIRY -> expiryDate
                DateTarget.START_USING -> startUsingDate
                DateTarget.FINISHED -> finishedDate
                DateTarget.CUSTOM_REMINDER -> newReminderDate
            }
            // Arguments in order: initial date, sheet state, dismiss, confirm, a flag, clear. The
            // flag is false only for the purchase date, and the clear callback leaves the purchase
            // date untouched.
            DatePickerBottomSheet(
                initialDate,
                sheetState,
                { activeDateTarget = null },
                { millis: Long ->
                    when (target) {
                        DateTarget.PURCHASE -> {
                            purchaseDate = millis
                            purchaseDateError = false
                        }
                        DateTarget.WARRANTY -> warrantyEndDate = millis
                        DateTarget.SOLD -> {
                            // A sold date before the purchase date is rejected with a toast. The
                            // early return skips resetting activeDateTarget, so the sheet stays
                            // open for another pick.
                            if (purchaseDate != null && millis < purchaseDate!!) {
                                ToastController.show("售出日期不能早于购买日期")
                                return@DatePickerBottomSheet
                            }
                            soldDate = millis
                        }
                        DateTarget.EXPIRY -> expiryDate = millis
                        // Same rule for the start-using date: it may not precede the purchase
                        // date.
                        DateTarget.START_USING -> {
                            if (purchaseDate != null && millis < purchaseDate!!) {
                                ToastController.show("开始使用日期不能早于购买日期")
                                return@DatePickerBottomSheet
                            }
                            startUsingDate = millis
                        }
                        // The finished date is checked against both the purchase date and the
                        // start date. With purchase at day 10 and start at day 12, picking day 11
                        // fails the second check.
                        DateTarget.FINISHED -> {
                            if (purchaseDate != null && millis < purchaseDate!!) {
                                ToastController.show("消耗完日期不能早于购买日期")
                                return@DatePickerBottomSheet
                            }
                            if (startUsingDate != null && millis < startUsingDate!!) {
                                ToastController.show("消耗完日期不能早于开始使用日期")
                                return@DatePickerBottomSheet
                            }
                            finishedDate = millis
                        }
                        // Stores the date for the reminder being drafted; nothing here saves a
                        // reminder.
                        DateTarget.CUSTOM_REMINDER -> newReminderDate = millis
                    }
                    // Reached only when the pick was accepted, so the sheet closes only after a
                    // valid date.
                    activeDateTarget = null
                },
                target != DateTarget.PURCHASE,
                {
                    // Clears the targeted field and closes the sheet. PURCHASE falls into else and
                    // is left unchanged.
                    when (target) {
                        DateTarget.WARRANTY -> warrantyEndDate = null
                        DateTarget.SOLD -> soldDate = null
                        DateTarget.EXPIRY -> expiryDate = null
                        DateTarget.START_USING -> startUsingDate = null
                        DateTarget.FINISHED -> finishedDate = null
                        DateTarget.CUSTOM_REMINDER -> newReminderDate = null
                        else -> {}
                    }
                    activeDateTarget = null
                }
            )
        }

        // Confirm deletes the loaded item only if editingItem is set. It then closes the dialog
        // and calls onSaved in either case, leaving the screen.
        if (showDeleteConfirmDialog) {
            CompactDeleteConfirmDialog(
                "确认删除该物品？",
                "删除后将无法恢复，可前往回收站恢复。",
                {
                    editingItem?.let {
                        viewModel.deleteItem(it)
                        ToastController.show("已删除")
                    }
                    showDeleteConfirmDialog = false
                    onSaved()
                },
                { showDeleteConfirmDialog = false }
            )
        }

        // In edit mode the cost is deleted from storage. In new mode it is only in tempCosts,
        // which is rebuilt without the entries equal to it.
        costToDelete?.let { cost ->
            CompactDeleteConfirmDialog(
                "确认删除该附加费用？",
                "删除后将无法恢复。",
                {
                    if (itemId > 0) {
                        viewModel.deleteAdditionalCost(cost)
                    } else {
                        tempCosts = tempCosts.filter { it != cost }
                    }
                    costToDelete = null
                },
                { costToDelete = null }
            )
        }

        // Reminders exist only in edit mode, so deletion always goes through the view model.
        reminderToDelete?.let { reminder ->
            CompactDeleteConfirmDialog(
                "确认删除该提醒？",
                "删除后将无法恢复。",
                {
                    viewModel.deleteReminder(reminder)
                    reminderToDelete = null
                },
                { reminderToDelete = null }
            )
        }

        // The candidate list is recomputed on every composition while the dialog is open, so it
        // follows changes in allCostLinks and pendingLinkedItemIds.
        if (showLinkItemDialog) {
            val allOccupiedLinkedItemIds = allCostLinks.map { it.linkedItemId }.toSet()
            val allMainItemIds = allCostLinks.map { it.mainItemId }.toSet()
            val currentLinkedItemIds = costLinks.map { it.linkedItemId }.toSet()
            val currentMainItemId = mainItemLink?.mainItemId
            // 可关联：使用中或闲置、未被占用、本身不是主物品且未在待关联列表中
            val availableItems = allItemsWithTotalCost.filter { itemWithCost ->
                val id = itemWithCost.item.id
                // A candidate must differ from this item, have USING or IDLE status, not already
                // be a linked item (unless currentMainItemId equals itemId), not be a main item,
                // and not be pending. For example, an IDLE item that is main of its own link is
                // left out.
                id != itemId &&
                    (itemWithCost.item.status == ItemStatus.USING || itemWithCost.item.status == ItemStatus.IDLE) &&
                    (!allOccupiedLinkedItemIds.contains(id) || currentMainItemId == itemId) &&
                    !allMainItemIds.contains(id) &&
                    !pendingLinkedItemIds.contains(id)
            }
            LinkItemDialog(
                availableItems,
                linkItemSearchQuery,
                { linkItemSearchQuery = it },
                { itemWithCost: ItemWithTotalCost ->
                    val id = itemWithCost.item.id
                    // If this item is itself linked under a main item it cannot take linked items,
                    // and an item linked elsewhere is refused too. Otherwise new mode adds the id
                    // to the pending set and edit mode writes the link at once.
                    if (currentMainItemId != null) {
                        ToastController.show("此物品已关联至其他物品")
                    } else if (allOccupiedLinkedItemIds.contains(id)) {
                        ToastController.show("该物品已被其他物品关联")
                    } else {
                        if (itemId <= 0) {
                            pendingLinkedItemIds = pendingLinkedItemIds + id
                        } else {
                            viewModel.addCostLink(CostLink(mainItemId = itemId, linkedItemId = id))
                        }
                        // The dialog stays open, so several items can be picked in a row. Each
                        // pick drops out of the candidates: at once through the pending set in new
                        // mode, or once allCostLinks emits in edit mode.
                        showCostLinkModule = true
                    }
                },
                {
                    // Closing also clears the search text, so the next opening starts with an
                    // unfiltered list.
                    showLinkItemDialog = false
                    linkItemSearchQuery = ""
                },
                amountPrecision
            )
        }

        // Keyed on Unit, so it is set up once. When the screen leaves composition it closes every
        // dialog and clears the save guard.
        DisposableEffect(Unit) {
            onDispose {
                showDeleteConfirmDialog = false
                showLinkItemDialog = false
                costToDelete = null
                reminderToDelete = null
                isExiting = false
            }
        }
    }
}
