/*
 * Drives the add and edit item screen of MainActivity under Robolectric. Labels and items are
 * seeded through the DAOs, and the stored rows are read back after each action. Saves and section
 * writes land on Room's threads, so checks go through await: it reruns a lambda, settling the
 * looper between tries, until the lambda yields non-null, and it fails after five seconds. A
 * takeIf inside that lambda makes it wait for the specific change rather than the seeded row.
 * Clicks go through waitFor and settle, so text in newly opened windows is laid out before it is
 * tapped.
 */
package com.example.mythingsapp.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.DefaultTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.example.mythingsapp.CloseDatabase
import com.example.mythingsapp.MainActivity
import com.example.mythingsapp.data.CategoryFunctionType
import com.example.mythingsapp.data.CostLink
import com.example.mythingsapp.data.ItemStatus
import com.example.mythingsapp.data.Label
import com.example.mythingsapp.data.LabelType
import com.example.mythingsapp.database.AppDatabase
import com.example.mythingsapp.item
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

/** The add/edit screen, reached from the + button or an item card, filled in as a user would. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2600dp")
class AddEditItemTest {
    // The rule's effect dispatcher goes on in the thread that resumes it, so after a query the
    // screen's save goes on in Room's thread and navigates back from there: the main-thread checks
    // of lifecycle and navigation are lifted (in the app that coroutine is back on the main thread).
    @get:Rule(order = 0)
    val mainThreadChecksLifted = object : CloseDatabase() {
        // Runs before the activity starts, because rule order 0 wraps the compose rule. Disk and
        // main-thread work still go through a default executor; only the main-thread question is
        // answered differently.
        override fun before() = ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            val default = DefaultTaskExecutor()
            override fun executeOnDiskIO(runnable: Runnable) = default.executeOnDiskIO(runnable)
            override fun postToMainThread(runnable: Runnable) = default.postToMainThread(runnable)
            override fun isMainThread() = true
        })
        // super.after closes the database first. A null delegate then gives ArchTaskExecutor back
        // its default executor, so the lifted checks do not outlast this test.
        override fun after() {
            super.after()
            ArchTaskExecutor.getInstance().setDelegate(null)
        }
    }

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()
    private val db get() = AppDatabase.getDatabase(rule.activity)

    /**
     * Written and awaited through runBlocking, so the label exists before the screen is driven.
     */
    private fun label(type: LabelType, name: String, fn: CategoryFunctionType = CategoryFunctionType.NORMAL) =
        runBlocking { db.labelDao().insert(Label(type = type, name = name, categoryFunctionType = fn)) }

    // Bought ten days ago, so that dates picked today are not before the purchase date
    private fun seed(name: String, category: String = "数码") = runBlocking {
        // Returns insertItem's result, which the link and reminder tests use as the item id. Ten
        // days is 10 * 86,400,000 = 864,000,000 ms.
        db.itemDao().insertItem(item(name, category).copy(purchaseDate = System.currentTimeMillis() - 10 * DAY))
    }
    private fun stored() = runBlocking { db.itemDao().getAllItemsOnce() }
    /**
     * singleOrNull gives null when no row, or more than one row, has the name, which keeps await
     * polling.
     */
    private fun storedItem(name: String) = stored().singleOrNull { it.name == name }
    private fun day(millis: Long?) = millis?.let { Instant.ofEpochMilli(it).atZone(ZoneId.systemDefault()).toLocalDate() }

    // Saves and other writes go on in Room's threads: keep the looper running until [value] holds
    private fun <T> await(value: () -> T?): T {
        // Five seconds in all; after that the check fails the test with its message.
        val deadline = System.currentTimeMillis() + 5_000
        while (true) {
            // The first try comes before any sleep, so a value that is already stored returns at
            // once.
            value()?.let { return it }
            check(System.currentTimeMillis() < deadline) { "not written" }
            Thread.sleep(20)
            // Settling runs the main looper so that results posted from Room's threads reach the
            // screen.
            settle()
        }
    }
    private fun waitFor(text: String) = await { rule.onAllNodesWithText(text).fetchSemanticsNodes().firstOrNull() }
    // Popups, sheets and dialogs are windows of their own: let the looper lay them out
    private fun settle() {
        rule.waitForIdle()
        // Advances the looper's clock by 100 ms so delayed messages run, then waits again for the
        // Compose work they start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        rule.waitForIdle()
    }
    // The last node with the text: a dialog's button rather than the screen's own
    private fun click(text: String) {
        // Waiting first matters because onLast fails outright when no node has the text yet.
        waitFor(text)
        rule.onAllNodesWithText(text).onLast().performClick()
        settle()
    }
    /**
     * Does not wait for the node, so the icon must already be shown when this runs.
     */
    private fun clickIcon(description: String) {
        rule.onAllNodesWithContentDescription(description).onLast().performClick()
        settle()
    }
    /**
     * The editable node whose parent carries the given label text. onNode fails when none or
     * several nodes match, so the label must be unique on screen.
     */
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
    /**
     * Opens the row's date sheet and confirms it unchanged; the tests then expect today's date to
     * be stored.
     */
    private fun confirmDate(row: String) {
        click(row)
        click("完成")
    }
    // Saved when Home's + is back
    private fun save() {
        click("保存")
        backHome()
    }
    private fun backHome() = await { rule.onAllNodesWithContentDescription("添加物品").fetchSemanticsNodes().firstOrNull() }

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
        // Replacement rather than input, because the quantity field already holds text.
        field("数量").performTextReplacement("2")
        field("品牌/店铺").performTextInput("索尼")
        pick("购买平台", "京东")
        pick("来源", "自购")
        pick("付款人", "自己")
        field("备注").performTextInput("旅行用")
        confirmDate("购买日期")
        save()
        waitFor("测试相机")
        val saved = await { storedItem("测试相机") }
        assertEquals("数码", saved.category)
        assertEquals(1200.0, saved.totalPrice, 0.0)
        assertEquals(2, saved.quantity)
        assertEquals(LocalDate.now(), day(saved.purchaseDate))
        // Comparing one list lets a failure show all six stored texts together.
        assertEquals(listOf("索尼", "京东", "自购", "自己", "书房", "旅行用"),
            listOf(saved.brandOrStore, saved.purchasePlatform, saved.itemSource, saved.payer, saved.warehouse, saved.note))
    }

    @Test
    fun editingAnItemShowsTheChangeOnHome() {
        seed("旧耳机")
        openEdit("旧耳机")
        rule.onAllNodes(hasSetTextAction()).onFirst().performTextReplacement("新耳机")
        field("总价").performTextReplacement("300")
        save()
        waitFor("新耳机")
        val saved = await { storedItem("新耳机") }
        assertEquals(300.0, saved.totalPrice, 0.0)
        // Still one row: the edit updated the seeded item instead of adding a new one.
        assertEquals(1, stored().size)
    }

    @Test
    fun pickedPhotoIsCompressedIntoTheImagesFolder() {
        val picked = File(rule.activity.cacheDir, "picked.png")
        // Writes a 120 by 90 PNG into the cache directory; its Uri is handed back below as the
        // picked photo.
        picked.outputStream().use { Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        seed("台灯")
        openEdit("台灯")
        // Tapping + starts an activity for a result, which Robolectric records instead of
        // launching.
        click("+")
        val activity = shadowOf(rule.activity)
        // Hands the recorded intent an OK result whose data is the file's Uri.
        activity.receiveResult(activity.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        // Saving waits for this text, so the result has reached the screen first.
        waitFor("\u00d7")
        save()
        val path = await { storedItem("台灯")?.imageUri }
        // The stored path must be a non-empty file directly inside the app's images folder, not
        // the cache file that was picked.
        assertEquals(File(rule.activity.filesDir, "images"), File(path).parentFile)
        assertTrue(File(path).length() > 0)
    }

    @Test
    fun calendarSheetAndWheelsPickTheDate() {
        seed("相框")
        openEdit("相框")
        click("购买日期")
        val today = LocalDate.now()
        // The header shows the current year and month; tapping it opens the wheels described
        // below.
        click("${today.year}年${today.monthValue.toString().padStart(2, '0')}月")
        // Each wheel settles on the value at its middle row: 2020 on the bounded year wheel
        // (after its blank row), March on the looping month wheel
        rule.onNode(hasScrollToIndexAction() and hasAnyDescendant(hasText("${today.year}年"))).performScrollToIndex(2020 - 1970)
        settle()
        // The index is 12 * 100 + 3 - 2 = 1201, far into the looping wheel. Each wheel is found by
        // the text it shows now.
        rule.onNode(hasScrollToIndexAction() and hasAnyDescendant(hasText("${today.monthValue}月"))).performScrollToIndex(12 * 100 + 3 - 2)
        settle()
        // The header reading the picked month confirms that the wheels took effect before day 15
        // is tapped.
        click("2020年03月")
        click("15")
        click("完成")
        save()
        // takeIf on the year keeps await polling past the seeded date, ten days back, until a 2020
        // date is stored.
        assertEquals(LocalDate.of(2020, 3, 15), await { day(storedItem("相框")?.purchaseDate)?.takeIf { it.year == 2020 } })
    }

    @Test
    fun soldStatusRecordsPriceDateAndPlatform() {
        label(LabelType.SOLD_PLATFORM, "闲鱼")
        seed("旧手机")
        openEdit("旧手机")
        pick("状态", ItemStatus.SOLD.label)
        field("售出价格").performTextInput("450")
        confirmDate("售出日期")
        pick("售出平台", "闲鱼")
        save()
        // The seeded row already exists, so takeIf waits for the sold status itself.
        val saved = await { storedItem("旧手机")?.takeIf { it.status == ItemStatus.SOLD } }
        assertEquals(450.0, saved.soldPrice!!, 0.0)
        assertEquals(LocalDate.now(), day(saved.soldDate))
        assertEquals("闲鱼", saved.soldPlatform)
    }

    @Test
    fun categoryFunctionTypeBringsItsFields() {
        label(LabelType.CATEGORY, "衣服", CategoryFunctionType.SIZED)
        label(LabelType.CATEGORY, "食品", CategoryFunctionType.EXPIRABLE_CONSUMABLE)
        seed("外套", category = "衣服")
        openEdit("外套")
        // The size section must be opened before its field can be found.
        click("尺寸信息")
        field("尺码").performTextInput("XL")
        // With the sized category the expiry row is absent; it appears only after switching to the
        // second category.
        assertTrue(rule.onAllNodesWithText("保质期 / 到期日").fetchSemanticsNodes().isEmpty())
        pick("分类", "食品")
        confirmDate("保质期 / 到期日")
        save()
        // takeIf waits for the category change rather than accepting the seeded category.
        val saved = await { storedItem("外套")?.takeIf { it.category == "食品" } }
        // The size typed under the first category is still stored after the switch.
        assertEquals("XL", saved.sizeText)
        assertEquals(LocalDate.now(), day(saved.expiryDate))
    }

    @Test
    fun warrantySwitchSavesTheEndDate() {
        seed("洗衣机")
        openEdit("洗衣机")
        // This switch reveals the end date row that is confirmed next.
        click("\u4fdd\u4fee")
        confirmDate("保修截止日期")
        save()
        // The flag must be stored as true along with today's end date.
        val saved = await { storedItem("洗衣机")?.takeIf { it.hasWarranty } }
        assertEquals(LocalDate.now(), day(saved.warrantyEndDate))
    }

    @Test
    fun additionalCostsBeforeAndAfterTheFirstSave() {
        label(LabelType.CATEGORY, "数码")
        openAdd()
        rule.onAllNodes(hasSetTextAction()).onFirst().performTextInput("电脑")
        pick("分类", "数码")
        field("总价").performTextInput("5000")
        confirmDate("购买日期")
        click("\u9644\u52a0\u8d39\u7528")
        field("费用名称").performTextInput("延保")
        field("费用金额").performTextInput("300")
        // Added while the item is not yet saved; the check after saving finds the cost stored
        // under the new item's id.
        clickIcon("添加")
        save()
        val id = await { storedItem("电脑") }.id
        assertEquals(listOf("延保" to 300.0), await { costs(id).takeIf { it.isNotEmpty() } })
        openEdit("电脑")
        // The section opens once the stored costs arrive, after the page does
        waitFor("费用名称")
        field("费用名称").performTextInput("内存")
        field("费用金额").performTextInput("200")
        clickIcon("添加")
        // On a saved item the cost is written straight away, with no save pressed.
        await { costs(id).takeIf { it.size == 2 } }
        // Removes the first listed cost; the following click confirms in the dialog.
        rule.onAllNodesWithContentDescription("移除").onFirst().performClick()
        settle()
        click("删除")
        assertEquals(1, await { costs(id).takeIf { it.size == 1 } }.size)
    }
    private fun costs(itemId: Long) = runBlocking { db.additionalCostDao().getAllCostsOnce() }
        .filter { it.itemId == itemId }.map { it.name to it.amount }

    // The link itself is written as the link dialog's pick writes it: under Robolectric, whose
    // windows are not in touch mode, the dialog's search field takes focus as it opens and it and
    // the window then move each other without end
    @Test
    fun costLinksIncludeAndUnlink() {
        val cameraId = seed("相机")
        val lensId = seed("镜头")
        // Written with includeInCost left at its default, which the first check shows is true.
        runBlocking { db.costLinkDao().insertCostLink(CostLink(mainItemId = cameraId, linkedItemId = lensId)) }
        openEdit("相机")
        waitFor("镜头")
        assertTrue(links().single().includeInCost)
        // The toggle writes false at once, without a save.
        click("计入成本")
        await { links().singleOrNull()?.takeIf { !it.includeInCost } }
        // Removing deletes the link row, again without saving.
        clickIcon("移除")
        await { links().takeIf { it.isEmpty() } }
    }
    private fun links() = runBlocking { db.costLinkDao().getAllCostLinksOnce() }

    @Test
    fun customRemindersAreAddedAndDeleted() {
        val id = seed("滤芯")
        openEdit("滤芯")
        click("\u81ea\u5b9a\u4e49\u63d0\u9192")
        field("提醒标题").performTextInput("更换滤芯")
        confirmDate("提醒日期")
        // Adding writes the reminder for the seeded item at once.
        clickIcon("添加")
        val reminder = await { reminders(id).singleOrNull() }
        assertEquals("更换滤芯", reminder.title)
        assertEquals(LocalDate.now(), day(reminder.remindDate))
        waitFor("更换滤芯")
        // The remove icon asks for confirmation, which the dialog's delete button gives.
        clickIcon("移除")
        click("删除")
        await { reminders(id).takeIf { it.isEmpty() } }
    }
    private fun reminders(itemId: Long) = runBlocking { db.reminderDao().getRemindersByItemIdOnce(itemId) }

    @Test
    fun deletingFromTheScreenMovesTheItemToTheRecycleBin() {
        seed("旧椅子")
        openEdit("旧椅子")
        // The first tap opens a confirmation; the second tap, on the last node with that text, is
        // the dialog's button.
        click("删除")
        click("删除")
        backHome()
        // The row remains with deleted set, and Home no longer lists it.
        assertTrue(await { storedItem("旧椅子")?.takeIf { it.deleted } }.deleted)
        assertTrue(rule.onAllNodesWithText("旧椅子").fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun validationShowsMessageAndSavesNothing() {
        label(LabelType.CATEGORY, "数码")
        openAdd()
        // Each save reports the first missing field in the order category, total price, name;
        // filling one field reveals the next message.
        click("保存")
        waitFor("请选择分类")
        pick("分类", "数码")
        click("保存")
        waitFor("请填写有效的总价")
        field("总价").performTextInput("10")
        click("保存")
        waitFor("请填写物品名称")
        assertTrue(stored().isEmpty())
    }

    private companion object {
        const val DAY = 24 * 60 * 60 * 1000L
    }
}
