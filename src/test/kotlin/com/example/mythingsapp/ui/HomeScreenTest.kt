/*
 * Exercises Home in MainActivity under Robolectric. It covers tab switching, cost per day or per
 * use on cards, the warehouse layout, search, status, category and purchase-date filters, sorting,
 * the use counter, multi-select deletion and the reminder bell. Rows are inserted straight through
 * the DAOs, and each check polls the screen with waitUntil for up to five seconds, since Room
 * delivers on its own threads. Some tests set state on view models taken from the activity's store
 * rather than through the screen.
 */
package com.example.mythingsapp.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.swipe
import androidx.compose.ui.unit.dp
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.test.espresso.Espresso.pressBack
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.longClick
import androidx.lifecycle.ViewModelProvider
import com.example.mythingsapp.CloseDatabase
import com.example.mythingsapp.MainActivity
import com.example.mythingsapp.data.HomeLayout
import com.example.mythingsapp.data.Item
import com.example.mythingsapp.data.ItemStatus
import com.example.mythingsapp.data.Label
import com.example.mythingsapp.data.LabelType
import com.example.mythingsapp.data.PricingMode
import com.example.mythingsapp.data.Reminder
import com.example.mythingsapp.database.AppDatabase
import com.example.mythingsapp.item
import com.example.mythingsapp.ui.theme.mtReminderDot
import com.example.mythingsapp.viewmodel.ItemViewModel
import com.example.mythingsapp.viewmodel.SettingsViewModel
import com.example.mythingsapp.viewmodel.SettingsViewModelFactory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.time.LocalDate
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    /**
     * Order 0 puts the closing rule outside the compose rule.
     */
    @get:Rule(order = 0)
    val closeDb = CloseDatabase()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    private val db get() = AppDatabase.getDatabase(rule.activity)
    private val day = 86_400_000L

    /**
     * Inserts in argument order and returns the new row ids in that same order.
     */
    private fun seed(vararg items: Item): List<Long> = runBlocking { items.map { db.itemDao().insertItem(it) } }

    private fun shown(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /**
     * waitShown and waitGone each wait up to five seconds for some node, or no node, to carry the
     * exact text.
     */
    private fun waitShown(text: String) = rule.waitUntil(5_000) { shown(text) }

    private fun waitGone(text: String) = rule.waitUntil(5_000) { !shown(text) }

    /**
     * Left edge in root coordinates; fetchSemanticsNode fails unless exactly one node has the
     * text.
     */
    private fun left(text: String) = rule.onNodeWithText(text).fetchSemanticsNode().positionInRoot.x

    // Local midnight, as the date sheet stores dates
    private fun date(year: Int, month: Int, day: Int) = Calendar.getInstance().apply { clear(); set(year, month - 1, day) }.timeInMillis

    // The bell's dot is drawn, not a node: look for its colour over the bell
    private fun bellDotShown(): Boolean {
        val bell = rule.onNodeWithContentDescription("提醒").fetchSemanticsNode().boundsInWindow
        val view = rule.activity.window.decorView
        // The whole window is drawn, because the bell's bounds are in window coordinates.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // Any pixel inside the bell that exactly equals the dot colour counts; no tolerance is
        // allowed.
        return (bell.left.toInt() until bell.right.toInt()).any { x ->
            (bell.top.toInt() until bell.bottom.toInt()).any { y -> bitmap.getPixel(x, y) == mtReminderDot.toArgb() }
        }
    }

    private fun showWarehouseLayout() {
        // The provider returns the SettingsViewModel already held in the activity's store when one
        // exists, so the layout change reaches the screen.
        val settings = ViewModelProvider(rule.activity, SettingsViewModelFactory(rule.activity.application))[SettingsViewModel::class.java]
        rule.runOnUiThread { settings.updateHomeLayout(HomeLayout.WAREHOUSE) }
        waitShown("仓库总览")
    }

    @Test
    fun bottomBarSwitchesTabsAndPlusOpensAddItem() {
        rule.onNodeWithContentDescription("时间轴").performClick()
        // The MT text disappearing shows that another tab has taken over.
        waitGone("MT")
        rule.onNodeWithContentDescription("首页").performClick()
        waitShown("MT")
        rule.onNodeWithContentDescription("添加物品").performClick()
        // The add screen replaces Home, so its title appears and MT disappears.
        waitShown("添加物品")
        waitGone("MT")
    }

    @Test
    fun cardsShowCostPerDayAndPerUse() {
        // ¥100.00/天 needs 300 spread over three days, so a purchase two days back is expected to
        // count as three days. 500 over 5 uses gives the ¥100.00/次.
        seed(
            item("台灯", price = 300.0).copy(purchaseDate = System.currentTimeMillis() - 2 * day),
            item("健身卡", price = 500.0, mode = PricingMode.USE_COUNT).copy(totalCount = 5.0)
        )
        waitShown("台灯")
        rule.onNodeWithText("¥100.00/天").assertExists()
        rule.onNodeWithText("¥100.00/次").assertExists()
        rule.onNodeWithText("使用 5 次").assertExists()
    }

    @Test
    fun warehouseLayoutGroupsItemsAndOpensOneWarehouse() {
        runBlocking { db.labelDao().insert(Label(type = LabelType.WAREHOUSE, name = "书房", iconText = "书")) }
        seed(item("钢笔").copy(warehouse = "书房"), item("雨伞"))
        showWarehouseLayout()
        // Two warehouses, the seeded one and the unassigned group, with two items at the default
        // price of 100, total 200.
        rule.onNodeWithText("2个仓库 · 2件 · ¥200.00").assertExists()
        // The unassigned card lists only the item with no warehouse set.
        rule.onNodeWithText("未分配").performClick()
        waitShown("雨伞")
        assertTrue(!shown("钢笔"))
    }

    @Test
    fun warehouseNamedLikeTheUnassignedCardShowsBesideIt() {
        runBlocking { db.labelDao().insert(Label(type = LabelType.WAREHOUSE, name = "未分配")) }
        seed(item("钢笔").copy(warehouse = "未分配"), item("雨伞"))
        showWarehouseLayout()
        rule.onNodeWithText("2个仓库 · 2件 · ¥200.00").assertExists()
        // The label with that name counts as its own warehouse, so two cards show the same text.
        assertEquals(2, rule.onAllNodesWithText("未分配").fetchSemanticsNodes().size)
    }

    @Test
    fun searchFiltersByName() {
        seed(item("机械键盘"), item("鼠标"))
        waitShown("鼠标")
        rule.onNodeWithContentDescription("搜索").performClick()
        rule.onNode(hasSetTextAction()).performTextInput("键盘")
        waitGone("鼠标")
        rule.onNodeWithText("机械键盘").assertExists()
        rule.onNodeWithText("“键盘”").assertExists()
    }

    @Test
    fun mainFilterAndStatusCapsulesNarrowTheList() {
        seed(
            item("在用的"),
            item("闲置的").copy(status = ItemStatus.IDLE),
            item("卖掉的").copy(status = ItemStatus.SOLD, soldPrice = 50.0, soldDate = System.currentTimeMillis())
        )
        waitShown("卖掉的")
        // The disposed filter keeps only the sold item.
        rule.onNodeWithContentDescription("已处置").performClick()
        waitGone("在用的")
        rule.onNodeWithText("卖掉的").assertExists()
        rule.onNodeWithText("全部").performClick()
        // Back to all, then to current items, which shows the status capsules.
        rule.onNodeWithContentDescription("当前持有").performClick()
        waitShown("使用中")
        // More than one node shows this text, so the first one is tapped.
        rule.onAllNodesWithText("闲置中").onFirst().performClick()
        waitGone("在用的")
        rule.onNodeWithText("闲置的").assertExists()
        // The sold item stays hidden under current items.
        assertTrue(!shown("卖掉的"))
    }

    @Test
    fun categorySheetFiltersAndActiveChipsClearOneOrAll() {
        runBlocking {
            db.labelDao().insert(Label(type = LabelType.CATEGORY, name = "数码"))
            db.labelDao().insert(Label(type = LabelType.CATEGORY, name = "服饰"))
        }
        seed(item("耳机", category = "数码"), item("外套", category = "服饰"))
        waitShown("外套")
        rule.onNodeWithContentDescription("分类筛选").performClick()
        waitShown("服饰")
        rule.onNodeWithText("服饰").performClick()
        waitGone("耳机")
        // Back dismisses the sheet; its 清空 text going away shows that it closed.
        pressBack()
        waitGone("清空")
        // The category's chip clears that one filter.
        rule.onNodeWithText("服饰").performClick()
        waitShown("耳机")

        rule.onNodeWithContentDescription("搜索").performClick()
        rule.onNode(hasSetTextAction()).performTextInput("外")
        waitGone("耳机")
        // With a search and a category filter both active, the clear-all text removes both filters
        // at once.
        rule.onNodeWithText("清空筛选器").performClick()
        waitShown("耳机")
        rule.onNodeWithText("外套").assertExists()
        assertTrue(!shown("清空筛选器"))
    }

    @Test
    fun dateRangeQuickOptionAndCustomRange() {
        seed(item("新买的"), item("去年的").copy(purchaseDate = System.currentTimeMillis() - 400 * day))
        waitShown("去年的")
        rule.onNodeWithContentDescription("购买日期").performClick()
        // The 30-day option drops the item bought 400 days ago.
        rule.onNodeWithText("近30天").performClick()
        waitGone("去年的")
        rule.onNodeWithText("新买的").assertExists()

        rule.onNodeWithContentDescription("购买日期").performClick()
        // Clearing brings back the unfiltered list.
        rule.onNodeWithText("清除").performClick()
        waitShown("去年的")
        // Confirming the wheels as they stand (the last 30 days) sets a custom range.
        rule.onNodeWithText("确定").performClick()
        waitGone("去年的")
        rule.onNodeWithText("新买的").assertExists()
    }

    @Test
    fun thisMonthAndThisYearStartAtMidnightOfTheirFirstDay() {
        val today = LocalDate.now()
        // Each item is bought at local midnight of the first day of the month or year, so each
        // range start must include that exact instant.
        seed(
            item("月初买的").copy(purchaseDate = date(today.year, today.monthValue, 1)),
            item("年初买的").copy(purchaseDate = date(today.year, 1, 1)),
            item("去年的").copy(purchaseDate = date(today.year - 1, 6, 1))
        )
        waitShown("去年的")
        rule.onNodeWithContentDescription("购买日期").performClick()
        rule.onNodeWithText("本月").performClick()
        waitGone("去年的")
        rule.onNodeWithText("月初买的").assertExists()
        rule.onNodeWithContentDescription("购买日期").performClick()
        rule.onNodeWithText("本年").performClick()
        // The year option also shows the item bought at the start of the year.
        waitShown("年初买的")
    }

    @Test
    fun customRangeEndMonthMovedToAShorterMonthKeepsTheDay() {
        val items = ViewModelProvider(rule.activity)[ItemViewModel::class.java]
        // Sets 18 September to 18 December 2026 directly through the view model on the UI thread.
        rule.runOnUiThread { items.setDateRange(date(2026, 9, 18), date(2026, 12, 18)) }
        rule.onNodeWithContentDescription("购买日期").performClick()
        // Drag the end month wheel down by one row: 12 -> 11, whose day wheel is one day shorter
        rule.onAllNodes(hasScrollAction() and hasAnyDescendant(hasText("12"))).onLast().performTouchInput {
            swipe(center, center + Offset(0f, 40.dp.toPx()), durationMillis = 600)
        }
        rule.waitForIdle()
        rule.onNodeWithText("确定").performClick()
        // The end bound is the next midnight minus 1 ms. date(2026, 11, 19) - 1 is the last
        // instant of 18 November, so day 18 survived the move to a shorter month.
        assertEquals(date(2026, 9, 18) to date(2026, 11, 19) - 1, items.dateRange.value)
    }

    @Test
    fun sortSheetOrdersByPrice() {
        seed(item("便宜的", price = 10.0), item("贵的", price = 900.0))
        waitShown("贵的")
        rule.onNodeWithContentDescription("排序").performClick()
        rule.onNodeWithText("价格从低到高").performClick()
        // The order is read from left edges, with the cheaper item expected further left.
        rule.waitUntil(5_000) { left("便宜的") < left("贵的") }
        rule.onNodeWithText("重置").performClick()
        // After reset, the expensive item is to the left of the cheap one again.
        rule.waitUntil(5_000) { left("贵的") < left("便宜的") }
    }

    @Test
    fun plusOneCountsAUse() {
        val id = seed(item("咖啡机", mode = PricingMode.USE_COUNT).copy(totalCount = 2.0)).single()
        waitShown("咖啡机")
        rule.onNodeWithContentDescription("增加使用次数").performClick()
        // The tap writes totalCount from 2.0 to 3.0 on the stored row; the card then shows the new
        // count.
        rule.waitUntil(5_000) { runBlocking { db.itemDao().getItemById(id)?.totalCount } == 3.0 }
        waitShown("使用 3 次")
    }

    @Test
    fun longPressSelectsSeveralAndDeletesThemAfterConfirming() {
        val ids = seed(item("旧手机"), item("旧耳机"), item("保留的"))
        waitShown("旧手机")
        // A long press starts selection; plain taps then add items to it.
        rule.onNodeWithText("旧手机").performTouchInput { longClick() }
        rule.onNodeWithText("旧耳机").performClick()
        waitShown("已选 2 项")
        rule.onNodeWithText("删除").performClick()
        // Cancelling first keeps everything.
        rule.onNodeWithText("取消").performClick()
        assertTrue(shown("旧手机"))
        rule.onNodeWithText("删除").performClick()
        rule.onNodeWithText("确认删除").performClick()
        waitGone("旧手机")
        val deleted = runBlocking { db.itemDao().getAllItemsOnce() }.filter { it.deleted }.map { it.id }.toSet()
        // Only the first two seeded ids are marked deleted; the third item stays on screen.
        assertEquals(ids.take(2).toSet(), deleted)
        rule.onNodeWithText("保留的").assertExists()
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun bellDotLightsOnlyForDueRemindersOfItemsInUseOrIdle() {
        // The sold item also gets a reminder due today, which the dot must ignore; the heater's
        // reminder alone lights it.
        val (heater, sold) = seed(item("热水器"), item("卖掉的").copy(status = ItemStatus.SOLD))
        // Today's local midnight, the value the date sheet would store.
        val today = LocalDate.now().let { date(it.year, it.monthValue, it.dayOfMonth) }
        runBlocking {
            db.reminderDao().insertReminder(Reminder(itemId = heater, title = "换镁棒", remindDate = today))
            db.reminderDao().insertReminder(Reminder(itemId = sold, title = "寄出", remindDate = today))
        }
        rule.waitUntil(5_000) { bellDotShown() }
        // In the recycle bin, the heater's reminder is no longer listed, and neither is the sold item's
        runBlocking { db.itemDao().updateItem(db.itemDao().getItemById(heater)!!.copy(deleted = true)) }
        rule.waitUntil(5_000) { !bellDotShown() }
    }

    @Test
    fun bellOpensReminders() {
        rule.onNodeWithContentDescription("提醒").performClick()
        waitGone("MT")
        waitShown("提醒")
    }
}
