/*
 * Checks the item and label view models against the app's Room database under Robolectric. It
 * covers totals built from additional costs and cost links, deletion into the recycle bin and
 * back, and labels kept per selected type with trimmed duplicates refused. View model writes are
 * not awaited, so each check polls a StateFlow with awaitValue until the expected value arrives.
 */
package com.example.mythingsapp

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.example.mythingsapp.data.AdditionalCost
import com.example.mythingsapp.data.AdditionalCostRepository
import com.example.mythingsapp.data.CostLink
import com.example.mythingsapp.data.CostLinkRepository
import com.example.mythingsapp.data.ItemRepository
import com.example.mythingsapp.data.LabelType
import com.example.mythingsapp.data.ReminderRepository
import com.example.mythingsapp.database.AppDatabase
import com.example.mythingsapp.viewmodel.ItemViewModel
import com.example.mythingsapp.viewmodel.LabelViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val db = AppDatabase.getDatabase(app)
    private val viewModel = ItemViewModel(
        ItemRepository(db.itemDao(), db.additionalCostDao()),
        AdditionalCostRepository(db.additionalCostDao()),
        ReminderRepository(db.reminderDao()),
        CostLinkRepository(db.costLinkDao())
    )

    @After
    fun closeDb() = AppDatabase.closeDatabase()

    @Test
    fun totalCostCountsAdditionalCostsAndIncludedLinksOnly() {
        // Called inside runBlocking so that the new row id is at hand for the costs and links
        // below.
        val mainId = runBlocking { viewModel.addItemAndReturnId(item("相机", price = 1000.0)) }
        val lensId = runBlocking { viewModel.addItemAndReturnId(item("镜头", price = 300.0)) }
        val bagId = runBlocking { viewModel.addItemAndReturnId(item("相机包", price = 50.0)) }
        viewModel.addAdditionalCost(AdditionalCost(itemId = mainId, name = "贴膜", amount = 20.0, date = null, note = null))
        viewModel.addAdditionalCost(AdditionalCost(itemId = lensId, name = "UV镜", amount = 5.0, date = null, note = null))
        viewModel.addCostLink(CostLink(mainItemId = mainId, linkedItemId = lensId))
        // The bag's link is excluded from cost, so the bag's 50 must not reach the camera's total.
        viewModel.addCostLink(CostLink(mainItemId = mainId, linkedItemId = bagId, includeInCost = false))

        // Waits until the camera's total reaches 1000 + 20 + 300 + 5 = 1325. That is its own price
        // and cost plus the included lens and the lens's cost, without the bag.
        val items = awaitValue(viewModel.itemsWithTotalCost) { list ->
            list.size == 3 && list.first { it.item.id == mainId }.totalCost == 1325.0
        }
        val main = items.first { it.item.id == mainId }
        assertTrue(main.hasIncludedLinkedCost)
        // In this list the linked items stay listed with their own totals: 300 + 5 for the lens
        // and 50 for the bag.
        assertEquals(305.0, items.first { it.item.id == lensId }.totalCost, 0.0)
        assertEquals(50.0, items.first { it.item.id == bagId }.totalCost, 0.0)
    }

    @Test
    fun deletedItemGoesToRecycleBinAndRestores() {
        val id = runBlocking { viewModel.addItemAndReturnId(item("耳机")) }
        val stored = awaitValue(viewModel.itemsWithTotalCost) { it.size == 1 }.single().item

        viewModel.deleteItem(stored)
        awaitValue(viewModel.itemsWithTotalCost) { it.isEmpty() }
        // The deleted item leaves the main list and appears in deletedItems under the same id.
        assertEquals(id, awaitValue(viewModel.deletedItems) { it.size == 1 }.single().id)

        // restoreItem takes only the id and puts the item back in the main list with its name.
        viewModel.restoreItem(id)
        assertEquals("耳机", awaitValue(viewModel.itemsWithTotalCost) { it.size == 1 }.single().item.name)
        awaitValue(viewModel.deletedItems) { it.isEmpty() }
    }

    @Test
    fun labelsComeBackByTypeAndDuplicatesAreRefused() {
        val labels = LabelViewModel(app)
        labels.selectType(LabelType.WAREHOUSE)
        labels.addLabel("书房", iconText = "书")
        val stored = awaitValue(labels.labels) { it.size == 1 }.single()
        assertEquals(LabelType.WAREHOUSE, stored.type)
        assertEquals("书", stored.iconText)

        // Surrounding spaces do not make a new name. The padded copy is refused with the error
        // message, and the count stays at one.
        labels.addLabel(" 书房 ")
        assertEquals("该标签已存在", awaitValue(labels.errorMessage) { it != null })
        assertEquals(1, awaitValue(labels.labels) { true }.size)
        // The labels flow follows the selected type, so the category list is empty.
        labels.selectType(LabelType.CATEGORY)
        awaitValue(labels.labels) { it.isEmpty() }
    }
}
