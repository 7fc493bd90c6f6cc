/*
 * Robolectric UI tests cover the settings screen: its entries, display settings, themes, backup
 * export and import, data repair and image compression. The database is reached through the
 * application context, so it can be seeded before the activity is touched and read back after a
 * screen action. File pickers are answered through Robolectric's shadow of the activity with a
 * file from a temporary folder, and stored settings are read back through a new SettingsViewModel.
 * Waits poll for up to 20 seconds.
 */
package com.example.mythingsapp.ui

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import com.example.mythingsapp.CloseDatabase
import com.example.mythingsapp.MainActivity
import com.example.mythingsapp.data.AmountPrecision
import com.example.mythingsapp.data.AppThemeMode
import com.example.mythingsapp.data.CostLink
import com.example.mythingsapp.data.DisplaySettings
import com.example.mythingsapp.data.HomeLayout
import com.example.mythingsapp.data.ItemStatus
import com.example.mythingsapp.data.UseTimeFormat
import com.example.mythingsapp.database.AppDatabase
import com.example.mythingsapp.item
import com.example.mythingsapp.util.ImageCompressResult
import com.example.mythingsapp.util.ImageCompressor
import com.example.mythingsapp.viewmodel.SettingsViewModel
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    /**
     * Order 0 keeps this rule outside the activity rule.
     */
    @get:Rule(order = 0)
    val closeDb = CloseDatabase()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Holds the backup zips; JUnit deletes the folder after each test.
     */
    @get:Rule
    val tmp = TemporaryFolder()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Built from the application context, so it does not depend on the activity.
     */
    private val db get() = AppDatabase.getDatabase(app)

    /** Scrolls to a settings row and clicks it (by its action: the floating bottom bar may cover it). */
    private fun click(text: String) {
        rule.onNodeWithText(text).performScrollTo().performSemanticsAction(SemanticsActions.OnClick)
        // Lets recomposition finish, so the next lookup sees the updated screen.
        rule.waitForIdle()
    }

    /** Taps a dialog button (dialogs do not scroll). */
    private fun tap(text: String) {
        rule.onNodeWithText(text).performClick()
        rule.waitForIdle()
    }

    private fun openSettings() {
        rule.onNodeWithContentDescription("设置").performClick()
        rule.waitForIdle()
    }

    private fun waitForText(text: String, substring: Boolean = false) = rule.waitUntil(20_000) {
        rule.onAllNodesWithText(text, substring = substring).fetchSemanticsNodes().isNotEmpty()
    }

    /** Answers the system document picker that the screen just opened with [file]. */
    private fun answerPicker(file: File) {
        val shadow = shadowOf(rule.activity)
        // Takes the intent the screen started for a result, so this helper must be called after
        // the click that opens the picker; the reply is RESULT_OK with a file Uri.
        val request = shadow.nextStartedActivityForResult
        shadow.receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        rule.waitForIdle()
    }

    /**
     * Sorted, so comparisons do not depend on insertion order.
     */
    private fun itemNames() = runBlocking { db.itemDao().getAllItemsOnce().map { it.name }.sorted() }

    /**
     * A fresh view model, separate from any the screen holds, so the value reflects what was
     * stored rather than the state of the screen.
     */
    private fun savedSettings() = SettingsViewModel(app).displaySettings

    @Test
    fun entriesOpenTheirPagesAndAboutReads() {
        openSettings()
        rule.onNodeWithText("回收站").performScrollTo().assertExists()
        rule.onNodeWithText("自定义标签管理").performScrollTo().assertExists()
        // click scrolls first, because "关于 MyThings" sits further down the list.
        click("关于 MyThings")
        rule.onNodeWithText("数据说明").assertExists()
        rule.onNodeWithText("卸载 App 前请先导出备份").assertExists()
        rule.onNodeWithText("开源与开发").assertExists()
    }

    @Test
    fun displaySettingsAreKeptAndChangeHome() {
        runBlocking {
            db.itemDao().insertItem(item("在用物品", price = 100.0))
            // A discarded item: with "隐藏已处置物品" switched on, the home screen must count only the
            // 100.0 item.
            db.itemDao().insertItem(item("丢掉的物品", price = 50.0).copy(status = ItemStatus.DISCARDED))
        }
        openSettings()
        // Each pair opens a choice and then picks an option; the two single clicks toggle
        // switches, which end at hideDisposedItems = true and showDailyCost = false.
        click("首页布局"); click("仓库版")
        click("隐藏已处置物品")
        click("是否显示日均成本")
        click("使用时间显示格式"); click(UseTimeFormat.WEEKS_DAYS.label)
        click("金额显示精度"); click(AmountPrecision.INTEGER.label)
        click("提前提醒天数"); click("7天")

        val expected = DisplaySettings(
            homeLayout = HomeLayout.WAREHOUSE, hideDisposedItems = true, showDailyCost = false,
            useTimeFormat = UseTimeFormat.WEEKS_DAYS, amountPrecision = AmountPrecision.INTEGER, advancedReminderDays = 7
        )
        assertEquals(expected, savedSettings())

        rule.onNodeWithContentDescription("首页").performClick()
        waitForText("仓库总览")
        // The warehouse layout sums one item worth ¥100, because the discarded 50.0 item is
        // hidden.
        waitForText("1件 · ¥100")
    }

    @Test
    fun themesArePickedAddedAndDeleted() {
        openSettings()
        // Tapping a preset theme stores its mode straight away.
        click("草野")
        assertEquals(AppThemeMode.GREEN_GRAY, savedSettings().themeMode)

        click("自定义")
        val fields = rule.onAllNodes(hasSetTextAction())
        fields[0].performTextInput("我的主题")
        // "#12" is not a full hex colour, so "确定" stays disabled.
        fields[1].performTextInput("#12")
        // The third field takes RGB values; 245, 166 and 35 are F5, A6 and 23 in hex, and are
        // stored as "#F5A623".
        fields[2].performTextInput("245,166,35")
        rule.onNodeWithText("确定").assertIsNotEnabled()
        fields[1].performTextClearance()
        // A six-digit hex value makes the form valid.
        fields[1].performTextInput("#4A90E2")
        rule.onNodeWithText("确定").assertIsEnabled().performClick()
        rule.waitForIdle()
        rule.onNodeWithText("我的主题").assertExists()
        val added = savedSettings()
        assertEquals("#F5A623", added.customThemes.single().secondaryHex)
        // Adding a theme also selects it.
        assertEquals(added.customThemes.single().id, added.selectedCustomThemeId)

        // The delete icon is activated by its action, and tap then confirms with the dialog button
        // of the same text.
        rule.onNodeWithContentDescription("删除").performScrollTo().performSemanticsAction(SemanticsActions.OnClick)
        tap("删除")
        rule.onNodeWithText("我的主题").assertDoesNotExist()
        assertTrue(savedSettings().customThemes.isEmpty())
    }

    @Test
    fun exportThenImportRestoresTheBackup() {
        runBlocking { db.itemDao().insertItem(item("备份物品")) }
        // A file under images that holds only text; export must include it, and import must bring
        // it back after it is deleted.
        val image = File(app.filesDir, "images/photo.jpg").apply { parentFile!!.mkdirs(); writeText("jpg") }
        openSettings()
        click("数据管理")
        click("导出备份")
        // newFile creates an empty file, which the export then writes into.
        val zip = tmp.newFile("backup.zip")
        answerPicker(zip)
        rule.waitUntil(20_000) {
            // runCatching covers the period while the file is still empty or partly written and
            // ZipFile throws; the wait ends once all three entries are present.
            runCatching { ZipFile(zip).use { z -> z.entries().toList().map { it.name } } }.getOrDefault(emptyList())
                .containsAll(listOf("my_things_db", "images/photo.jpg", "display_settings.json"))
        }

        // Added after the export, so a full restore must remove it.
        runBlocking { db.itemDao().insertItem(item("备份后的物品")) }
        image.delete()
        click("导入备份")
        answerPicker(zip)
        waitForText("确认导入")
        // The confirmation dialog reports that the zip contains a database.
        rule.onNodeWithText("包含数据库: 是", substring = true).assertExists()
        tap("确定") // not typed yet: nothing happens
        rule.onNodeWithText("确认导入").assertExists()
        // "确定" does nothing until "确认导入" has been typed.
        rule.onNode(hasSetTextAction()).performTextInput("确认导入")
        tap("确定")
        // Confirming "导入成功" restarts through Runtime.exit, which would end the test JVM: stop before it
        waitForText("导入成功")
        // The restored database holds only the item that existed at export time.
        assertEquals(listOf("备份物品"), itemNames())
        assertTrue(image.exists())
    }

    @Test
    fun backupWithoutDatabaseIsRefused() {
        runBlocking { db.itemDao().insertItem(item("留下的物品")) }
        val zip = tmp.newFile("no_db.zip")
        // A zip with only display_settings.json and no database entry.
        ZipOutputStream(zip.outputStream()).use {
            it.putNextEntry(ZipEntry("display_settings.json"))
            it.write("{}".toByteArray())
            it.closeEntry()
        }
        openSettings()
        click("数据管理")
        click("导入备份")
        answerPicker(zip)
        waitForText("备份文件中未找到数据库", substring = true)
        // Without a database the import stops at the message: no confirmation dialog appears, and
        // the current items stay as they were.
        rule.onNodeWithText("确认导入").assertDoesNotExist()
        assertEquals(listOf("留下的物品"), itemNames())
    }

    @Test
    fun repairRemovesBadLinksAndReports() {
        // A links B and B links C: the nested B-C link goes, A-B stays
        val (a, b) = runBlocking {
            val id = db.itemDao().insertItem(item("自链物品"))
            db.costLinkDao().insertCostLink(CostLink(mainItemId = id, linkedItemId = id))
            // Three more items: a links b and b links c, so b is both a linked item and a main
            // item.
            val (a, b, c) = listOf("主物品", "中间物品", "末端物品").map { db.itemDao().insertItem(item(it)) }
            db.costLinkDao().insertCostLink(CostLink(mainItemId = a, linkedItemId = b))
            db.costLinkDao().insertCostLink(CostLink(mainItemId = b, linkedItemId = c))
            a to b
        }
        openSettings()
        click("数据管理")
        click("修复数据一致性")
        tap("开始修复")
        waitForText("数据修复完成")
        // One self-link and one nested link, b to c, must be reported as removed.
        rule.onNodeWithText("• 删除自己关联自己：1 条").assertExists()
        rule.onNodeWithText("• 删除嵌套关联：1 条").assertExists()
        tap("知道了")
        rule.onNodeWithText("数据修复完成").assertDoesNotExist()
        // Only the link from a to b survives.
        assertEquals(listOf(a to b), runBlocking { db.costLinkDao().getAllCostLinksOnce() }.map { it.mainItemId to it.linkedItemId })
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun storedImagesAreShrunkWhenLarge() {
        val dir = File(app.filesDir, "images").apply { mkdirs() }
        fun png(name: String, w: Int, h: Int) = File(dir, name).apply {
            outputStream().use { Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // 2000 × 1500 is large enough to be shrunk, while 100 × 100 is left alone.
        val large = png("large.png", 2000, 1500)
        png("small.png", 100, 100)

        // Called directly rather than through the screen; it scans the images directory.
        val result = runBlocking { ImageCompressor.compressExistingImagesIfNeeded(app) }

        assertEquals(ImageCompressResult(scanned = 2, compressed = 1, skipped = 1, failed = 0), result)
        // inJustDecodeBounds reads only the image size, without decoding the pixels.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(large.path, bounds)
        // 2000 × 1500 scaled by 0.4 gives 800 × 600, which keeps the 4:3 ratio.
        assertEquals(800 to 600, bounds.outWidth to bounds.outHeight)
    }
}
