/*
 * Runs the whole app under Robolectric, seeds the database before each test and checks the
 * statistics screen's figures, filters and dialogs. seedAndOpen writes labels, items, an
 * additional cost and a cost link, opens the statistics tab and waits for the total of 660 = 370 +
 * 200 + 80 + 10, so every test starts from the loaded overview. Assertions match one node by
 * several texts at once, so a label and its value must sit in the same merged node, and after each
 * filter change waitFor polls instead of asserting at once.
 */
package com.example.mythingsapp.ui

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.example.mythingsapp.CloseDatabase
import com.example.mythingsapp.MainActivity
import com.example.mythingsapp.data.AdditionalCost
import com.example.mythingsapp.data.CategoryFunctionType
import com.example.mythingsapp.data.CostLink
import com.example.mythingsapp.data.ItemStatus
import com.example.mythingsapp.data.Label
import com.example.mythingsapp.data.LabelType
import com.example.mythingsapp.data.PricingMode
import com.example.mythingsapp.database.AppDatabase
import com.example.mythingsapp.item
import kotlinx.coroutines.runBlocking
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Holding: 相机 (数码, today, 300 + 20 additional + 50 linked 镜头 = 370), 沙发 (家具, idle, 400 days ago, 200),
 * 耳机 (数码, 80 over 4 uses), 牛奶 (食品 consumable, 10, expired); disposed: 旧手机 (数码, 100, sold for 60).
 */
@RunWith(RobolectricTestRunner::class)
class StatisticsScreenTest {
    /**
     * Order 0 makes this the outer rule, so it begins before and ends after the activity rule.
     */
    @get:Rule(order = 0)
    val closeDb = CloseDatabase()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    @Before
    fun seedAndOpen() = runBlocking {
        val db = AppDatabase.getDatabase(rule.activity)
        db.labelDao().insert(Label(type = LabelType.CATEGORY, name = "数码"))
        db.labelDao().insert(Label(type = LabelType.CATEGORY, name = "家具"))
        db.labelDao().insert(Label(type = LabelType.CATEGORY, name = "食品", categoryFunctionType = CategoryFunctionType.EXPIRABLE_CONSUMABLE))
        val day = 86_400_000L
        val items = db.itemDao()
        // insertItem returns the new row id, which the additional cost and cost link below refer
        // to.
        val camera = items.insertItem(item("相机", price = 300.0))
        val lens = items.insertItem(item("镜头", price = 50.0))
        // Being bought 400 days ago puts the sofa outside this year, this month and the last six
        // months, which is why those filters show 660 - 200 = 460.
        items.insertItem(item("沙发", "家具", 200.0).let { it.copy(status = ItemStatus.IDLE, purchaseDate = it.purchaseDate - 400 * day) })
        items.insertItem(item("耳机", price = 80.0, mode = PricingMode.USE_COUNT).copy(totalCount = 4.0))
        items.insertItem(item("牛奶", "食品", 10.0).let { it.copy(expiryDate = it.purchaseDate - day) })
        // The sold phone is kept out of the total and shows only as the 100 of disposed cost.
        items.insertItem(item("旧手机", price = 100.0).copy(status = ItemStatus.SOLD, soldPrice = 60.0))
        db.additionalCostDao().insert(AdditionalCost(itemId = camera, name = "贴膜", amount = 20.0, date = null, note = null))
        db.costLinkDao().insertCostLink(CostLink(mainItemId = camera, linkedItemId = lens))
        rule.onNodeWithContentDescription("统计").performClick()
        // The lens is not a holding of its own: the four holdings come to 660, with its 50 inside
        // the camera's 370.
        waitFor("总资产", "¥660.00")
    }

    /**
     * Builds one matcher that requires every given text on the same node; it needs at least one
     * text, since reduce fails on an empty list.
     */
    private fun node(vararg texts: String) = rule.onNode(texts.map { hasText(it) }.reduce(SemanticsMatcher::and))

    private fun waitFor(vararg texts: String) = rule.waitUntil(5_000) {
        rule.onAllNodes(texts.map { hasText(it) }.reduce(SemanticsMatcher::and)).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun overviewFollowsTimeFilterAndDateRange() {
        node("持有物品", "4件").assertExists()
        node("闲置资产", "¥200.00").assertExists()
        node("已处置成本 ›", "¥100.00").assertExists()
        rule.onNodeWithText("本年").performClick()
        waitFor("总资产", "¥460.00")
        rule.onNodeWithText("全部").performClick()
        waitFor("总资产", "¥660.00")
        rule.onNodeWithText("本月").performClick()
        waitFor("总资产", "¥460.00")
        node("闲置资产", "¥0.00").assertExists()
        rule.onNodeWithText("全部").performClick()
        rule.onNodeWithContentDescription("日期范围").performClick()
        rule.onNodeWithText("近6个月").performClick()
        waitFor("总资产", "¥460.00")
        rule.onNodeWithContentDescription("日期范围").performClick()
        // Clearing takes effect even though the dialog is then dismissed with cancel, so the total
        // returns to 660.
        rule.onNodeWithText("清除").performClick()
        rule.onNodeWithText("取消").performClick()
        waitFor("总资产", "¥660.00")
        // Confirming the date dialog without changing anything narrows the total back to 460.
        rule.onNodeWithText("日期").performClick()
        rule.onNodeWithText("确定").performClick()
        waitFor("总资产", "¥460.00")
    }

    @Test
    fun categoryFilterNarrowsFigures() {
        rule.onNodeWithContentDescription("分类筛选").performClick()
        rule.onNode(hasText("家具") and hasClickAction()).performClick()
        // Only the sofa remains, and the sold phone is not furniture, so disposed cost drops to 0.
        waitFor("总资产", "¥200.00")
        node("持有物品", "1件").assertExists()
        node("已处置成本 ›", "¥0.00").assertExists()
    }

    @Test
    fun sectionsShowCategoryStatusPriceDailyAndPerUseFigures() {
        // 450 = 370 + 80 is 68% of 660; furniture's 200 is 30%.
        node("数码", "2件", "68%", "450.00").assertExists()
        node("家具", "1件", "30%", "200.00").assertExists()
        // In use are the camera, headphones and milk: 370 + 80 + 10 = 460, or 70%.
        node("使用中", "3件", "70%", "460.00").assertExists()
        node("闲置中", "1件", "30%", "200.00").assertExists()
        // Price bands share items by count, 2 of 4 each: 80 + 10 = 90 below 100, and 370 + 200 =
        // 570 between 100 and 500.
        node("0-100元", "2件", "50%", "90.00").assertExists()
        node("100-500元", "2件", "50%", "570.00").assertExists()
        // Daily: 相机 370/天, 牛奶 10/天, 沙发 200 over 401 days
        rule.onNodeWithText("380.50").assertExists()
        // Shares are of the three daily-priced items: 2 of 3 is 67%, 1 of 3 is 33%.
        node("10元/天以上", "2件", "67%").assertExists()
        node("0-1元/天", "1件", "33%").assertExists()
        rule.onNodeWithText("1 件").assertExists()
        rule.onNodeWithText("4 次").assertExists()
        // Per-use figures cover only the headphones: 80 / 4 uses = 20.00 per use.
        node("数码", "1件", "20.00/次").assertExists()
        node("10-50元/次", "1件", "100%").assertExists()
    }

    @Test
    fun disposedDialogShowsStatusesAndSoldAnalysis() {
        node("已处置成本 ›").performClick()
        node("已售出", "1件", "100%", "100.00").assertExists()
        rule.onNodeWithText("售出分析").performClick()
        node("售出收入", "60.00").assertExists()
        // Profit is 60 - 100 = -40 and recovery 60 / 100 = 60%.
        node("总盈亏", "-40.00").assertExists()
        node("平均回收率", "60%").assertExists()
        rule.onNodeWithText("关闭").performClick()
        rule.onNodeWithText("已处置分析").assertDoesNotExist()
    }

    @Test
    fun otherAnalysesExpand() {
        // Each section is scrolled into view and tapped before its figures are checked.
        rule.onNodeWithText("附加费用概况").performScrollTo().performClick()
        node("附加费用总额", "20.00").assertExists()
        rule.onNodeWithText("关联物品概况").performScrollTo().performClick()
        node("计入成本金额", "50.00").assertExists()
        node("被关联物品", "1件").assertExists()
        rule.onNodeWithText("消耗品概况").performScrollTo().performClick()
        // Only the milk is in the expirable-consumable category, and it is past its expiry.
        node("消耗品总数", "1件").assertExists()
        node("已过期", "1件").assertExists()
    }
}
