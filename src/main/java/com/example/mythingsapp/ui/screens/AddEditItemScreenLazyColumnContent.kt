/*
 * Lays out the item editing form as an ordered series of keyed LazyColumn rows: five sections that
 * are always present, then up to four that depend on toggle state. One class holds every piece of
 * form state and passes a subset of it to each section composable. Sections given the same
 * MutableState share one value, so a write in one section is seen by the others. Examples are
 * category, activeDateTarget and warrantyEndDate. The class implements Function1<LazyListScope,
 * Unit>, so an instance can be passed wherever a LazyListScope.() -> Unit content block is
 * expected, and invoke emits the rows.
 */
package com.example.mythingsapp.ui.screens

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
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
 * MutableState and State fields are held by reference, so sections read and write the caller's
 * live values. Plain fields such as additionalCostTotal, totalLinkedCost, additionalCosts,
 * reminders and itemId are fixed when the instance is built, so showing new values needs a new
 * instance. keyboardController may be null and is passed through unchanged.
 */
internal class AddEditItemScreenLazyColumnContent(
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
    private val reminderToDelete: MutableState<Reminder?>,
) : Function1<LazyListScope, Unit> {
    // The parameter lazyColumn is the receiver scope. Each item call adds one row, and rows
    // appear in call order. Every key must be unique within the list, because Compose throws on
    // duplicate keys, so a new section needs a new key string.
    override fun invoke(lazyColumn: LazyListScope) {
            // 图片
            lazyColumn.item(key = "image", contentType = "image_section") {
                // The image picker launcher returns a nullable Uri. It is handed over together
                // with the imageUri and name states, so this section both starts the picker and
                // reads or writes those values.
                AddEditBasicInfoSection(
                    imagePicker = imagePicker,
                    imageUriState = imageUri,
                    nameState = name,
                )
            }

            // 基本信息
            lazyColumn.item(key = "basic_info", contentType = "form_section") {
                // additionalCostTotal is the same constructor value that AdditionalCostsItem
                // later receives, so both sections show one figure. categories and category are
                // also passed to UsageAndPriceItem, so both edit the same selection.
                AddEditBasicInfoItemContent(
                    additionalCostTotal = additionalCostTotal,
                    amountPrecision = amountPrecision,
                    categoriesState = categories,
                    categoryState = category,
                    warehousesState = warehouses,
                    warehouseState = warehouse,
                    statusState = status,
                    soldPriceTextState = soldPriceText,
                    soldDateState = soldDate,
                    focusManager = focusManager,
                    keyboardController = keyboardController,
                    activeDateTargetState = activeDateTarget,
                    soldPlatformState = soldPlatform,
                    soldPlatformsState = soldPlatforms,
                    totalPriceTextState = totalPriceText,
                    purchaseDateState = purchaseDate,
                    purchaseDateErrorState = purchaseDateError,
                )(this)
            }

            // 物品信息
            lazyColumn.item(key = "pricing_info", contentType = "form_section") {
                // Shares category, focusManager, keyboardController and activeDateTarget with
                // AddEditBasicInfoItemContent. activeDateTarget is one nullable value, so it holds at most
                // one DateTarget at a time for every section that receives it.
                UsageAndPriceItem(
                    pricingMode = pricingMode,
                    totalCountText = totalCountText,
                    usageCount = usageCount,
                    categories = categories,
                    category = category,
                    expiryDate = expiryDate,
                    focusManager = focusManager,
                    keyboardController = keyboardController,
                    activeDateTarget = activeDateTarget,
                    startUsingDate = startUsingDate,
                    finishedDate = finishedDate,
                    sizeInfoExpanded = sizeInfoExpanded,
                    sizeText = sizeText,
                    shoeSize = shoeSize,
                    clothesLength = clothesLength,
                    pantsLength = pantsLength,
                    waist = waist,
                    skirtLength = skirtLength,
                )(this)
            }

            // 额外信息
            lazyColumn.item(key = "extra_info", contentType = "form_section") {
                // Each picker gets a pair: the selected value and the label list to choose from.
                // Examples are purchasePlatform with purchasePlatforms, itemSource with
                // itemSources, and payer with payers.
                PurchaseSection(
                    brandOrStore = brandOrStore,
                    purchasePlatform = purchasePlatform,
                    purchasePlatforms = purchasePlatforms,
                    quantityText = quantityText,
                    itemSource = itemSource,
                    itemSources = itemSources,
                    payer = payer,
                    payers = payers,
                    note = note,
                )(this)
            }

            // 可选信息
            lazyColumn.item(key = "optional_features", contentType = "optional_section") {
                // Receives the four toggle states that decide which rows follow. It also receives
                // warrantyEndDate, the same state WarrantyInfoSectionItem edits, so both sections see
                // one end date.
                OptionalFeaturesSection(
                    warrantyEnabled = warrantyEnabled,
                    showAdditionalCostModule = showAdditionalCostModule,
                    showCostLinkModule = showCostLinkModule,
                    showReminderModule = showReminderModule,
                    warrantyEndDate = warrantyEndDate,
                )(this)
            }

            // The toggle's value is read each time invoke runs, not inside the item block. When it
            // is false the warranty_info row is absent from the list, and Compose drops that row's
            // composition until the row is emitted again.
            if (warrantyEnabled.value) {
                // Each conditional row has its own contentType, so Compose reuses its composition
                // only for rows of the same kind. The three form rows above share form_section.
                lazyColumn.item(key = "warranty_info", contentType = "warranty_section") {
                    WarrantyInfoSectionItem(
                        warrantyEndDate = warrantyEndDate,
                        focusManager = focusManager,
                        keyboardController = keyboardController,
                        activeDateTarget = activeDateTarget,
                    )(this)
                }
            }

            // Gated only by its toggle, unlike the cost link row below, so switching it off hides
            // the section even when costs exist.
            if (showAdditionalCostModule.value) {
                lazyColumn.item(key = "additional_cost", contentType = "additional_cost_section") {
                    // Gets both the fixed additionalCosts list and the mutable tempCosts state,
                    // along with itemId and viewModel, so the section has stored costs and a
                    // separate editable list in the same call.
                    AdditionalCostsItem(
                        additionalCosts = additionalCosts,
                        additionalCostTotal = additionalCostTotal,
                        amountPrecision = amountPrecision,
                        newCostName = newCostName,
                        newCostAmountText = newCostAmountText,
                        newCostNote = newCostNote,
                        itemId = itemId,
                        viewModel = viewModel,
                        tempCosts = tempCosts,
                        costToDelete = costToDelete,
                    )(this)
                }
            }

            // Existing links keep the section visible even when the module is switched off
            if (showCostLinkModule.value || linkedItems.value.isNotEmpty() || mainItemLink.value != null) {
                // Example: if showCostLinkModule is false but linkedItems holds one entry, the
                // condition is still true and the row stays. It disappears only when the toggle is
                // off, linkedItems is empty and mainItemLink is null.
                lazyColumn.item(key = "cost_link", contentType = "cost_link_section") {
                    // totalLinkedCost is a plain Double fixed when this instance is built.
                    // mainItemLink, mainItem, linkedItems and costLinks are live states, so the
                    // total shown can only change when a new instance is built.
                    AddEditCostLinkItemContent(
                        totalLinkedCost = totalLinkedCost,
                        amountPrecision = amountPrecision,
                        mainItemLink = mainItemLink.value,
                        mainItem = mainItem.value,
                        linkedItems = linkedItems.value,
                        costLinksState = costLinks,
                        focusManager = focusManager,
                        keyboardController = keyboardController,
                        showLinkItemDialogState = showLinkItemDialog,
                        viewModel = viewModel,
                        itemId = itemId,
                        pendingLinkedItemIdsState = pendingLinkedItemIds,
                    )
                }
            }

            // Gated only by showReminderModule. A false value removes the row even when the
            // reminders list is not empty.
            if (showReminderModule.value) {
                lazyColumn.item(key = "reminder", contentType = "reminder_section") {
                    // The reminder date shares activeDateTarget with the other date fields.
                    // newReminderDate starts nullable, and reminders is a plain list fixed when
                    // this instance is built.
                    AddEditReminderItemContent(
                        reminders = reminders,
                        newReminderTitleState = newReminderTitle,
                        newReminderDateState = newReminderDate,
                        focusManager = focusManager,
                        keyboardController = keyboardController,
                        activeDateTargetState = activeDateTarget,
                        newReminderNoteState = newReminderNote,
                        viewModel = viewModel,
                        itemId = itemId,
                        reminderToDeleteState = reminderToDelete,
                    )
                }
            }
        }
    }
