/*
 * Robolectric UI tests cover the reminders screen and the recycle bin under settings. Items and
 * reminders are inserted through the DAOs, each screen is reached through buttons found by content
 * description, and the results are checked both on screen and in the database. Dates are set
 * relative to local midnight or to the current time, with one day as 86,400,000 ms.
 */
package com.example.mythingsapp.ui

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTouchInput
import androidx.test.espresso.Espresso.pressBack
import com.example.mythingsapp.CloseDatabase
import com.example.mythingsapp.MainActivity
import com.example.mythingsapp.data.AdditionalCost
import com.example.mythingsapp.data.CostLink
import com.example.mythingsapp.data.Item
import com.example.mythingsapp.data.ItemStatus
import com.example.mythingsapp.data.Reminder
import com.example.mythingsapp.database.AppDatabase
import com.example.mythingsapp.item
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate
import java.time.ZoneId

@RunWith(RobolectricTestRunner::class)
class RemindersAndRecycleBinTest {
    /**
     * Order 0 is the outer position, so this rule wraps the activity rule.
     */
    @get:Rule(order = 0)
    val closeDb = CloseDatabase()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    private val db get() = AppDatabase.getDatabase(rule.activity)
    private val day = 86_400_000L
    /**
     * Captured once when the test class is constructed, so every offset within a test counts from
     * the same instant.
     */
    private val now = System.currentTimeMillis()
    // Local midnight, as the date sheet stores dates
    private val today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()

    /**
     * Returns the new item's row id, which the tests use as the foreign key for reminders, costs
     * and links.
     */
    private fun seed(item: Item): Long = runBlocking { db.itemDao().insertItem(item) }

    private fun remind(itemId: Long, title: String, date: Long) =
        runBlocking { db.reminderDao().insertReminder(Reminder(itemId = itemId, title = title, remindDate = date)) }

    /**
     * Matches substrings, so "已过期" also finds "已过期 3 天".
     */
    private fun shown(text: String) = rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    private fun waitShown(text: String) = rule.waitUntil(5_000) { shown(text) }

    private fun waitGone(text: String) = rule.waitUntil(5_000) { !shown(text) }

    private fun openReminders() {
        rule.onNodeWithContentDescription("提醒").performClick()
        // The "已过期" text signals that the reminders screen has rendered.
        waitShown("已过期")
    }

    /**
     * Scrolls the single scrollable container until a node containing text is composed; onNode
     * fails if there is more than one scrollable node.
     */
    private fun scrollTo(text: String) = rule.onNode(hasScrollAction()).performScrollToNode(hasText(text, substring = true))

    private fun openRecycleBin() {
        rule.onNodeWithContentDescription("设置").performClick()
        waitShown("回收站")
        rule.onNodeWithText("回收站").performScrollTo().performClick()
    }

    @Test
    fun remindersShowExpiredExpiringWarrantyAndDueReminders() {
        // Expired three days before today, which the screen must show as "已过期 3 天".
        seed(item("过期牛奶").copy(expiryDate = today - 3 * day))
        seed(item("酸奶").copy(expiryDate = today))
        seed(item("面包").copy(expiryDate = today + 5 * day))
        seed(item("罐头").copy(expiryDate = today + 40 * day))
        // A sold item must be left out even though its date has passed.
        seed(item("卖掉的奶粉").copy(status = ItemStatus.SOLD, expiryDate = today - day))
        seed(item("扫地机").copy(hasWarranty = true, warrantyEndDate = today + 10 * day))
        val filter = seed(item("净水器"))
        // This reminder was due yesterday, so it is listed; the one due three days ahead is not.
        remind(filter, "换滤芯", today - day)
        remind(filter, "清洗水箱", today + 3 * day)
        openReminders()
        waitShown("过期牛奶")
        rule.onNodeWithText("已过期 3 天").assertExists()
        // Expiring today is not expired: whole days count from the start of today
        assertFalse(shown("已过期 0 天"))
        assertFalse(shown("卖掉的奶粉"))
        // An expiry five days ahead falls under the "15天内到期" heading, while one 40 days ahead is
        // not listed at all.
        scrollTo("还有 5 天到期")
        rule.onNodeWithText("15天内到期").assertExists()
        assertFalse(shown("罐头"))
        scrollTo("扫地机")
        rule.onNodeWithText("保修即将到期").assertExists()
        scrollTo("换滤芯")
        assertFalse(shown("清洗水箱"))
    }

    @Test
    fun tappingAnItemLeavesRemindersForItsEditPage() {
        // Uses now instead of today; the item is expired either way.
        seed(item("过期牛奶").copy(expiryDate = now - 3 * day))
        openReminders()
        rule.onNodeWithText("过期牛奶").performClick()
        // Because the match is by substring, no text containing "已过期" may remain, which means the
        // reminders screen has been left.
        waitGone("已过期")
        assertFalse(shown("MT"))
    }

    @Test
    fun markingACustomReminderDoneDropsIt() {
        val id = seed(item("热水器"))
        remind(id, "换镁棒", now - day)
        openReminders()
        waitShown("换镁棒")
        // The only "完成" button belongs to the single reminder.
        rule.onNodeWithText("完成").performClick()
        waitGone("换镁棒")
        rule.onNodeWithText("暂无到期提醒").assertExists()
        // Completing a reminder keeps its row and sets isDone instead of deleting it.
        assertTrue(runBlocking { db.reminderDao().getAllRemindersOnce() }.single().isDone)
    }

    @Test
    fun recycleBinListsDeletedItemsAndRestoresOne() {
        // Marked deleted with a timestamp, so it belongs in the bin; the other item stays active
        // and must not appear there.
        val id = seed(item("旧台灯").copy(deleted = true, deletedAt = now))
        seed(item("在用的"))
        openRecycleBin()
        waitShown("旧台灯")
        assertFalse(shown("在用的"))
        // A plain tap restores the item: the bin becomes empty and the item's deleted flag is
        // cleared.
        rule.onNodeWithText("旧台灯").performClick()
        waitShown("回收站为空")
        assertFalse(runBlocking { db.itemDao().getItemById(id) }!!.deleted)
        // Back on the main screen, the restored item must appear in the home list.
        pressBack()
        rule.onNodeWithContentDescription("首页").performClick()
        waitShown("旧台灯")
    }

    @Test
    fun permanentDeleteNeedsTheExactTextAndRemovesCostsRemindersAndLinks() {
        val keep = seed(item("相机"))
        // The deleted item owns a cost and a reminder, and it is linked to the kept item in both
        // directions.
        val id = seed(item("旧镜头").copy(deleted = true, deletedAt = now))
        runBlocking {
            db.additionalCostDao().insert(AdditionalCost(itemId = id, name = "UV镜", amount = 5.0, date = null, note = null))
            db.reminderDao().insertReminder(Reminder(itemId = id, title = "清洁", remindDate = now))
            db.costLinkDao().insertCostLink(CostLink(mainItemId = keep, linkedItemId = id))
            db.costLinkDao().insertCostLink(CostLink(mainItemId = id, linkedItemId = keep))
        }
        openRecycleBin()
        waitShown("旧镜头")
        // A long press, not a tap, opens the permanent-delete dialog.
        rule.onNodeWithText("旧镜头").performTouchInput { longClick() }
        waitShown("永久删除")
        rule.onNode(hasSetTextAction()).performTextInput("确认")
        // A wrong text leaves the button disabled: the dialog stays and nothing is deleted.
        rule.onNodeWithText("删除").performClick()
        rule.onNodeWithText("永久删除").assertExists()
        assertEquals(2, runBlocking { db.itemDao().getAllItemsOnce() }.size)

        // performTextInput inserts at the cursor after the earlier "确认", so the field now reads
        // "确认删除", and the same button now performs the deletion.
        rule.onNode(hasSetTextAction()).performTextInput("删除")
        rule.onNodeWithText("删除").performClick()
        waitShown("回收站为空")
        // The links are polled because the deletion finishes asynchronously; the remaining checks
        // run once the links are gone.
        rule.waitUntil(5_000) { runBlocking { db.costLinkDao().getAllCostLinksOnce() }.isEmpty() }
        runBlocking {
            // Only the kept item remains, with no costs, reminders or links left for the removed
            // one.
            assertEquals(listOf(keep), db.itemDao().getAllItemsOnce().map { it.id })
            assertTrue(db.additionalCostDao().getAllCostsOnce().isEmpty())
            assertTrue(db.reminderDao().getAllRemindersOnce().isEmpty())
        }
    }
}
