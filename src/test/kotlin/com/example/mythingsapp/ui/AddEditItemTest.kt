package com.example.mythingsapp.ui

import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.printToString
import android.os.Looper
import com.example.mythingsapp.MainActivity
import com.example.mythingsapp.data.CategoryFunctionType
import com.example.mythingsapp.data.Item
import com.example.mythingsapp.data.Label
import com.example.mythingsapp.data.LabelType
import com.example.mythingsapp.database.AppDatabase
import com.example.mythingsapp.item
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2600dp")
class AddEditItemTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()
    private val db get() = AppDatabase.getDatabase(rule.activity)

    @After
    fun closeDb() = AppDatabase.closeDatabase()

    private fun label(type: LabelType, name: String, fn: CategoryFunctionType = CategoryFunctionType.NORMAL) =
        runBlocking { db.labelDao().insert(Label(type = type, name = name, categoryFunctionType = fn)) }

    private fun seed(item: Item) = runBlocking { db.itemDao().insertItem(item) }
    private fun stored() = runBlocking { db.itemDao().getAllItemsOnce() }

    private fun text(text: String) = rule.onNodeWithText(text)
    // Room answers on its own threads, so keep running the main looper until the text is there
    private fun waitFor(text: String) {
        val deadline = System.currentTimeMillis() + 5_000
        while (rule.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty()) {
            check(System.currentTimeMillis() < deadline) { "no node with text $text" }
            Thread.sleep(20)
            settle()
        }
    }
    private fun click(text: String) {
        waitFor(text)
        text(text).performClick()
        settle()
    }
    // Popups and sheets are windows of their own: let the looper lay them out
    private fun settle() {
        rule.waitForIdle()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        rule.waitForIdle()
    }
    private fun field(label: String): SemanticsNodeInteraction = rule.onNode(hasSetTextAction() and hasParent(hasText(label)))
    private fun pick(row: String, option: String) {
        click(row)
        click(option)
    }
    private fun openAdd() {
        rule.onNodeWithContentDescription("添加物品").performClick()
        settle()
    }
    private fun openEdit(name: String) {
        click(name)
        waitFor("编辑物品")
    }
    private fun confirmDate(row: String) {
        click(row)
        click("完成")
    }

    @Test
    fun addNewItemWithBasicFieldsShowsOnHome() {
        label(LabelType.CATEGORY, "数码")
        label(LabelType.PURCHASE_PLATFORM, "京东")
        label(LabelType.ITEM_SOURCE, "自购")
        label(LabelType.PAYER, "自己")
        label(LabelType.WAREHOUSE, "书房")
        openAdd()
        rule.onAllNodes(hasSetTextAction()).onFirst().performTextInput("测试相机")
        pick("分类", "数码")
        pick("仓库", "书房")
        field("总价").performTextInput("1200")
        pick("计价方式", "使用次数")
        field("数量").performTextReplacement("2")
        field("品牌/店铺").performTextInput("索尼")
        pick("购买平台", "京东")
        pick("来源", "自购")
        pick("付款人", "自己")
        field("备注").performTextInput("旅行用")
        confirmDate("购买日期")
        click("保存")
        waitFor("测试相机")
        val saved = stored().single()
        assertEquals("数码", saved.category)
        assertEquals(1200.0, saved.totalPrice, 0.0)
        assertEquals(2, saved.quantity)
        assertEquals(listOf("索尼", "京东", "自购", "自己", "书房", "旅行用"),
            listOf(saved.brandOrStore, saved.purchasePlatform, saved.itemSource, saved.payer, saved.warehouse, saved.note))
    }

    @Test
    fun debugTree() {
        label(LabelType.CATEGORY, "数码")
        System.out.println("XSYNC " + runBlocking { db.labelDao().getLabelsByTypeSync(LabelType.CATEGORY) })
        openAdd()
        text("分类").performClick()
        settle(); Thread.sleep(300); settle()
        rule.onAllNodes(androidx.compose.ui.test.isRoot()).fetchSemanticsNodes().forEachIndexed { i, _ ->
            System.out.println("ROOT $i: " + rule.onAllNodes(androidx.compose.ui.test.isRoot())[i].printToString(maxDepth = 8))
        }
    }

    @Test
    fun validationShowsMessageAndSavesNothing() {
        label(LabelType.CATEGORY, "数码")
        openAdd()
        click("保存")
        text("请选择分类").assertExists()
        pick("分类", "数码")
        click("保存")
        text("请填写有效的总价").assertExists()
        field("总价").performTextInput("10")
        click("保存")
        text("请填写物品名称").assertExists()
        assertTrue(stored().isEmpty())
    }
}
