/*
 * Robolectric UI tests drive the label-management screen opened from settings. Each test seeds
 * labels and items straight through the Room DAOs, works the screen through the Compose test rule,
 * and then checks both the rendered rows and the stored rows. The helpers build on one another:
 * openLabels enters the screen, tab switches the type tab, inRow finds a control by the height of
 * a label's text, and rowAction opens that row's menu. Every wait polls for up to 5000 ms, because
 * list and database updates land asynchronously after a click.
 */
package com.example.mythingsapp.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.filterToOne
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.unit.dp
import com.example.mythingsapp.CloseDatabase
import com.example.mythingsapp.MainActivity
import com.example.mythingsapp.data.CategoryFunctionType
import com.example.mythingsapp.data.Item
import com.example.mythingsapp.data.Label
import com.example.mythingsapp.data.LabelType
import com.example.mythingsapp.data.PricingMode
import com.example.mythingsapp.database.AppDatabase
import kotlin.math.abs
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LabelManagementTest {
    /**
     * Order 0 makes this rule the outer one, so it starts before the activity rule below and
     * finishes after it.
     */
    @get:Rule(order = 0)
    val closeDb = CloseDatabase()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Declared as a getter, so rule.activity is read only when a test body uses the database,
     * after the rule has launched the activity.
     */
    private val db get() = AppDatabase.getDatabase(rule.activity)
    /**
     * Tab titles, index-aligned with types: seedOnePerType and the tests pair tabs[i] with
     * types[i], so both lists must keep the same order and length.
     */
    private val tabs = listOf("物品分类", "仓库", "购买平台", "来源", "付款人", "售出平台")
    private val types = listOf(
        LabelType.CATEGORY, LabelType.WAREHOUSE, LabelType.PURCHASE_PLATFORM,
        LabelType.ITEM_SOURCE, LabelType.PAYER, LabelType.SOLD_PLATFORM
    )

    /** One label per type ("L物品分类", ...) and one item that uses all six. */
    private fun seedOnePerType() = runBlocking {
        // Each label name is "L" plus its tab title, so a test can derive a tab's seeded label as
        // "L$name".
        types.forEachIndexed { i, t -> db.labelDao().insert(Label(type = t, name = "L${tabs[i]}")) }
        db.itemDao().insertItem(
            Item(
                name = "杯子", category = "L物品分类", totalPrice = 10.0, pricingMode = PricingMode.DAY,
                purchaseDate = 0L, warehouse = "L仓库", purchasePlatform = "L购买平台",
                itemSource = "L来源", payer = "L付款人", soldPlatform = "L售出平台"
            )
        )
    }

    private fun labels(type: LabelType) = runBlocking { db.labelDao().getLabelsByTypeSync(type) }
    /**
     * single() throws unless the database holds exactly one item, which is true in every test that
     * seeds one item.
     */
    private fun item() = runBlocking { db.itemDao().getAllItemsOnce().single() }

    /**
     * Returns once any node's text matches, either exactly or as a substring; waitUntil fails the
     * test after 5000 ms.
     */
    private fun waitText(text: String, substring: Boolean = false) = rule.waitUntil(5000) {
        rule.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty()
    }

    private fun openLabels() {
        rule.onNodeWithContentDescription("设置").performClick()
        rule.onNodeWithText("自定义标签管理").performScrollTo().performClick()
        waitText("物品分类")
    }

    /** Switches to a type tab and waits until the previous type's [gone] label has left the list. */
    private fun tab(name: String, gone: String? = null) {
        // The tab strip scrolls horizontally, so a later tab is scrolled into view before it is
        // clicked; the strip is the single node with a horizontal scroll range.
        rule.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.HorizontalScrollAxisRange))
            .performScrollToNode(hasText(name))
        rule.onNodeWithText(name).performClick()
        // Waiting for the old label to vanish shows that the switch has taken effect; otherwise a
        // text shown on every tab, such as "1个使用中", could match the previous tab's nodes.
        gone?.let { rule.waitUntil(5000) { rule.onAllNodesWithText(it, true).fetchSemanticsNodes().isEmpty() } }
    }

    /** The node described [desc] in the row of the label shown as [labelText]. */
    private fun inRow(labelText: String, desc: String): SemanticsNodeInteraction {
        waitText(labelText, substring = true)
        // Rows are matched by height: the centre y of the label's text becomes the reference for
        // the row.
        val y = rule.onNodeWithText(labelText, substring = true).fetchSemanticsNode().boundsInRoot.center.y
        // filterToOne keeps the one node with desc whose centre lies within 4 px of that y; it
        // fails if none match or more than one matches.
        return rule.onAllNodesWithContentDescription(desc)
            .filterToOne(SemanticsMatcher("in row of $labelText") { abs(it.boundsInRoot.center.y - y) < 4f })
    }

    private fun rowAction(labelText: String, action: String) {
        // "更多" opens the row's menu, and the action is then picked by its text.
        inRow(labelText, "更多").performClick()
        rule.onNodeWithText(action).performClick()
    }

    /**
     * Editable nodes in tree order: in the add and edit dialogs, the tests below use index 0 for
     * the name and index 1 for the icon text.
     */
    private fun field(index: Int) = rule.onAllNodes(hasSetTextAction())[index]

    @Test
    fun eachTypeTabShowsItsLabelsWithUsageCounts() {
        seedOnePerType()
        // An extra category that no item uses, sorted after the seeded one.
        runBlocking { db.labelDao().insert(Label(type = LabelType.CATEGORY, name = "空分类", sortOrder = 1)) }
        openLabels()
        // "未使用" is awaited on the first tab, where the unused "空分类" sits beside "L物品分类".
        waitText("未使用")
        // When i = 0 the loop opens "物品分类" with nothing to wait out; when i = 1 it opens "仓库" and
        // waits until "L物品分类" has gone, and so on along the six tabs.
        tabs.forEachIndexed { i, name ->
            tab(name, gone = if (i > 0) "L${tabs[i - 1]}" else null)
            waitText("L$name", substring = true)
            // The single seeded item uses every seeded label, so each tab shows "1个使用中".
            waitText("1个使用中")
        }
        // The loop ends on "售出平台", so no category label may be on screen.
        rule.onNodeWithText("空分类").assertDoesNotExist()
    }

    @Test
    fun addLabelsPerTypeRefusesDuplicatesAndEmptyNames() {
        openLabels()
        rule.onNodeWithContentDescription("新增标签").performClick()
        field(0).performTextInput("餐具")
        // Picking "有效期" sets the new category's function type, which the assertion below reads
        // back as EXPIRABLE_CONSUMABLE.
        rule.onNodeWithText("有效期").performClick()
        rule.onNodeWithText("添加").performClick()
        waitText("餐具")
        assertEquals(CategoryFunctionType.EXPIRABLE_CONSUMABLE, labels(LabelType.CATEGORY).single().categoryFunctionType)

        // A duplicate name is refused with the view model's message; an empty one adds nothing.
        rule.onNodeWithContentDescription("新增标签").performClick()
        // A name padded with spaces around an existing one is still refused as a duplicate.
        field(0).performTextInput(" 餐具 ")
        rule.onNodeWithText("添加").performClick()
        rule.waitUntil(5000) { ShadowToast.getTextOfLatestToast() == "该标签已存在" }
        // A second "添加" keeps the dialog open with its title still shown; after cancelling, the
        // database must still hold exactly one category.
        rule.onNodeWithText("添加").performClick()
        rule.onNodeWithText("新增物品分类").assertExists()
        rule.onNodeWithText("取消").performClick()
        assertEquals(1, labels(LabelType.CATEGORY).size)

        // gone = "餐具" makes sure the category list has left the screen before the warehouse dialog
        // opens.
        tab("仓库", gone = "餐具")
        rule.onNodeWithContentDescription("新增标签").performClick()
        field(0).performTextInput("书房")
        field(1).performTextInput("📚")
        rule.onNodeWithText("添加").performClick()
        // The stored icon appears before the name, separated from it by one space.
        waitText("📚 书房")
        assertEquals("📚", labels(LabelType.WAREHOUSE).single().iconText)

        tab("付款人", gone = "书房")
        rule.onNodeWithContentDescription("新增标签").performClick()
        field(0).performTextInput("妈妈")
        rule.onNodeWithText("添加").performClick()
        waitText("妈妈")
        assertEquals(listOf("妈妈"), labels(LabelType.PAYER).map { it.name })
    }

    @Test
    fun editRenamesLabelAndItemsFollow() {
        seedOnePerType()
        // A second category, used as the target of a rename that must be refused.
        runBlocking { db.labelDao().insert(Label(type = LabelType.CATEGORY, name = "鞋", sortOrder = 1)) }
        openLabels()
        // Renaming onto another label's name is refused.
        rowAction("L物品分类", "编辑")
        // performTextReplacement overwrites the whole name field.
        field(0).performTextReplacement("鞋")
        rule.onNodeWithText("保存").performClick()
        rule.waitUntil(5000) { ShadowToast.getTextOfLatestToast() == "该标签已存在" }

        rowAction("L物品分类", "编辑")
        field(0).performTextReplacement("服饰")
        rule.onNodeWithText("尺寸类").performClick()
        rule.onNodeWithText("保存").performClick()
        waitText("服饰")
        // The item's category text follows the rename in the database; it is polled because the
        // update is asynchronous.
        rule.waitUntil(5000) { item().category == "服饰" }
        assertEquals(CategoryFunctionType.SIZED, labels(LabelType.CATEGORY).first { it.name == "服饰" }.categoryFunctionType)

        // Waits until "鞋" has gone, which proves the category list has left the screen.
        tab("仓库", gone = "鞋")
        rowAction("L仓库", "编辑")
        field(0).performTextReplacement("主卧")
        field(1).performTextReplacement("🏠")
        rule.onNodeWithText("保存").performClick()
        waitText("🏠 主卧")
        // Renaming a warehouse rewrites the item's warehouse field in the same way.
        rule.waitUntil(5000) { item().warehouse == "主卧" }
    }

    @Test
    fun deleteMovesItemsToDefaults() {
        seedOnePerType()
        openLabels()
        tabs.forEach { name ->
            tab(name)
            rowAction("L$name", "删除")
            // The confirmation dialog states how many items use the label.
            waitText("该标签正在被 1 个物品使用", substring = true)
            // Once the menu has closed, "删除" matches only the dialog's confirm button.
            rule.onNodeWithText("删除").performClick()
            rule.waitUntil(5000) { rule.onAllNodesWithText("L$name", substring = true).fetchSemanticsNodes().isEmpty() }
        }
        // "售出平台" is deleted last, so once its field reads "其他" all six deletions have reached the
        // item.
        rule.waitUntil(5000) { item().soldPlatform == "其他" }
        val item = item()
        // After deletion the fields fall back to "其他" for category, purchase platform and source,
        // to "我" for payer, and to null for warehouse.
        assertEquals(listOf("其他", "其他", "其他", "我", null), listOf(item.category, item.purchasePlatform, item.itemSource, item.payer, item.warehouse))
        // The fallback values are not stored as labels: every type ends with an empty label list.
        types.forEach { assertEquals(emptyList<Label>(), labels(it)) }
    }

    @Test
    fun dragReordersAndOrderStaysAfterLeaving() {
        runBlocking {
            // sortOrder 0, 1 and 2 places A, B and C from top to bottom.
            listOf("A", "B", "C").forEachIndexed { i, n ->
                db.labelDao().insert(Label(type = LabelType.CATEGORY, name = n, sortOrder = i))
            }
        }
        openLabels()
        waitText("C")
        // Drag A's handle two rows down, one frame per step.
        val start = inRow("A", "拖拽排序").fetchSemanticsNode().boundsInRoot.center
        rule.onRoot().performTouchInput { down(start) }
        // 18 steps of 8 dp move the pointer 144 dp in total; advancing the main clock by 32 ms
        // after each step gives every move its own frame.
        repeat(18) {
            rule.onRoot().performTouchInput { moveBy(Offset(0f, 8.dp.toPx())) }
            rule.mainClock.advanceTimeBy(32)
        }
        rule.onRoot().performTouchInput { up() }
        // After release the order B, C, A must be persisted; it is polled because the write is
        // asynchronous.
        rule.waitUntil(5000) { labels(LabelType.CATEGORY).map { it.name } == listOf("B", "C", "A") }

        // The back press is run on the UI thread; it leaves the screen, so reopening shows the
        // order as stored rather than the state of a screen still open.
        rule.activity.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        rule.waitForIdle()
        openLabels()
        waitText("A")
        val tops = listOf("B", "C", "A").map { rule.onNodeWithText(it).fetchSemanticsNode().boundsInRoot.top }
        // Tops that are already in ascending order mean B is drawn above C, and C above A.
        assertEquals(tops.sorted(), tops)
    }
}
