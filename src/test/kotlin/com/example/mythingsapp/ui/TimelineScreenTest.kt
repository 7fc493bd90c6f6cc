/*
 * Runs the app under Robolectric and checks the timeline tab: day sections newest first, category
 * and event filters, opening an item, search, the month and year summary, and the year-month
 * picker. Each test inserts its items through the database, and openTimeline then switches tabs
 * and waits for the first item's name, so items must be written before the tab is opened. Dates
 * come from day at local noon, and positions and counts are read from the semantics tree through
 * top and count.
 */
package com.example.mythingsapp.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import androidx.compose.ui.unit.dp
import androidx.test.core.app.ApplicationProvider
import com.example.mythingsapp.CloseDatabase
import com.example.mythingsapp.MainActivity
import com.example.mythingsapp.data.Item
import com.example.mythingsapp.data.ItemStatus
import com.example.mythingsapp.data.Label
import com.example.mythingsapp.data.LabelType
import com.example.mythingsapp.database.AppDatabase
import com.example.mythingsapp.item
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class TimelineScreenTest {
    @get:Rule(order = 0)
    val closeDb = CloseDatabase()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    private val db = AppDatabase.getDatabase(ApplicationProvider.getApplicationContext())

    /**
     * clear() then set with hour 12 gives local noon on the date; the month is 1-based here.
     */
    private fun day(y: Int, m: Int, d: Int) = Calendar.getInstance().apply { clear(); set(y, m - 1, d, 12, 0) }.timeInMillis

    private fun bought(name: String, y: Int, m: Int, d: Int, price: Double = 100.0, category: String = "数码") =
        item(name, category, price).copy(purchaseDate = day(y, m, d))

    /** Adds the items, opens the timeline tab and waits for the first item's events. */
    private fun openTimeline(vararg items: Item) {
        runBlocking { items.forEach { db.itemDao().insertItem(it) } }
        rule.onNodeWithContentDescription("时间轴").performClick()
        // Waits up to 10 s; calling with no items fails at first().
        rule.waitUntil(10_000) { rule.onAllNodesWithText(items.first().name).fetchSemanticsNodes().isNotEmpty() }
    }

    /**
     * top needs exactly one node with that text, while count returns how many match, zero
     * included.
     */
    private fun top(text: String) = rule.onNodeWithText(text).fetchSemanticsNode().boundsInRoot.top
    private fun count(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().size

    @Test
    @Config(qualifiers = "h1000dp")
    fun eventsShowDayByDayNewestFirst() {
        openTimeline(
            bought("相机", 2024, 6, 1).copy(startUsingDate = day(2024, 6, 10)),
            bought("台灯", 2024, 6, 1),
            bought("旧书", 2024, 5, 20)
        )
        rule.onNodeWithText("2024年06月").assertExists()
        // Both 06-01 purchases share one day section
        assertEquals(1, count("01"))
        // Three purchase events; the camera's start of use on 06-10 is a separate event.
        assertEquals(3, count("买入"))
        // Growing top values mean day 10 with its start event comes first, then day 01, then May's
        // day 20: newest first.
        val tops = listOf("10", "开始", "01", "20").map(::top)
        assertEquals(tops.sorted(), tops)
    }

    @Test
    fun filtersByCategoryThenEventType() {
        // Category labels are inserted so that 服饰 can be chosen in the filter.
        runBlocking {
            db.labelDao().insert(Label(type = LabelType.CATEGORY, name = "数码"))
            db.labelDao().insert(Label(type = LabelType.CATEGORY, name = "服饰"))
        }
        openTimeline(
            bought("相机", 2024, 6, 1),
            bought("球鞋", 2024, 3, 1, category = "服饰")
                .copy(status = ItemStatus.SOLD, soldDate = day(2024, 6, 5), soldPrice = 300.0)
        )
        rule.onNodeWithContentDescription("分类筛选").performClick()
        rule.onNodeWithText("服饰").performClick()
        rule.waitUntil { count("相机") == 0 }
        // The sneakers appear twice, once for the purchase and once for the sale.
        assertEquals(2, count("球鞋"))

        rule.onNodeWithContentDescription("事件筛选").performClick()
        rule.onNodeWithText("售出").performClick()
        // Limiting events to sales leaves one entry, which shows the sale price.
        rule.waitUntil { count("球鞋") == 1 }
        rule.onNodeWithText("¥300.00").assertExists()
    }

    @Test
    fun tappingAnEventOpensItsItem() {
        openTimeline(bought("相机", 2024, 6, 1))
        rule.onNodeWithText("相机").performClick()
        rule.waitUntil(5_000) { rule.onAllNodesWithText("编辑物品").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun searchKeepsMatchingItems() {
        openTimeline(bought("相机", 2024, 6, 1), bought("台灯", 2024, 6, 2))
        rule.onNodeWithContentDescription("搜索").performClick()
        // Typing 相 keeps 相机 and drops 台灯.
        rule.onNode(hasSetTextAction()).performTextInput("相")
        rule.waitUntil { count("台灯") == 0 }
        rule.onNodeWithText("相机").assertExists()
    }

    @Test
    fun summarySheetCountsMonthAndYear() {
        openTimeline(
            bought("相机", 2024, 6, 1, price = 100.0),
            bought("台灯", 2024, 6, 10, price = 50.0),
            bought("旧书", 2024, 1, 15, price = 30.0)
        )
        rule.onNodeWithContentDescription("时间轴摘要").performClick()
        // The sheet starts on the month: June has 100 + 50 = 150 over 2 items.
        rule.onNodeWithText("买入 2件 · ¥150.00").assertExists()
        rule.onNodeWithText("年度").performClick()
        // The year view adds January's 30: 3 items, 180.
        rule.onNodeWithText("买入 3件 · ¥180.00").assertExists()
        rule.onNodeWithText("2024年").assertExists()
    }

    @Test
    fun yearMonthPickerJumpsToMonth() {
        // it = 1..11 gives months 7 to 12 of 2023 and 1 to 5 of 2024, each on day 3; for example,
        // it = 7 gives year 2023 + 12 / 12 = 2024 and month 12 % 12 + 1 = 1.
        val fillers = (1..11).map { bought("杂物$it", 2023 + (6 + it - 1) / 12, (6 + it - 1) % 12 + 1, 3) }
        openTimeline(bought("新品", 2024, 6, 15), *fillers.toTypedArray(), bought("旧物", 2023, 6, 10))
        // With a purchase in every month from 2023-06 to 2024-06, the oldest item is not yet in
        // the semantics tree.
        assertEquals(0, count("旧物"))

        rule.onNodeWithText("2024年06月").performClick()
        // Drag the year wheel down by one row: 2024 -> 2023
        rule.onNode(hasScrollAction() and hasAnyDescendant(hasText("2024"))).performTouchInput {
            swipe(center, center + Offset(0f, 40.dp.toPx()), durationMillis = 600)
        }
        rule.waitForIdle()
        rule.onNodeWithText("确定").performClick()
        // Confirming 2023-06 scrolls the list there, so the old item appears and is displayed.
        rule.waitUntil { count("旧物") > 0 }
        rule.onNodeWithText("旧物").assertIsDisplayed()
    }
}
