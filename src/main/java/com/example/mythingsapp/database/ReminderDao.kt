/*
 * Room access to reminders attached to items. Per-item queries list the latest remindDate first.
 * getAllActiveReminders lists only reminders not yet done, soonest first. markDone only sets
 * isDone, so a done reminder stays in its item's lists. It drops out of the active list and out of
 * getCountByItemId.
 */
package com.example.mythingsapp.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.example.mythingsapp.data.Reminder
import kotlinx.coroutines.flow.Flow

@Dao
interface ReminderDao {
    @Query("SELECT * FROM reminders WHERE itemId = :itemId ORDER BY remindDate DESC")
    fun getRemindersByItemId(itemId: Long): Flow<List<Reminder>>

    @Query("SELECT * FROM reminders WHERE itemId = :itemId ORDER BY remindDate DESC")
    suspend fun getRemindersByItemIdOnce(itemId: Long): List<Reminder>

    @Query("SELECT * FROM reminders WHERE isDone = 0 ORDER BY remindDate ASC")
    fun getAllActiveReminders(): Flow<List<Reminder>>

    @Insert
    suspend fun insertReminder(reminder: Reminder)

    @Update
    suspend fun updateReminder(reminder: Reminder)

    @Delete
    suspend fun deleteReminder(reminder: Reminder)

    /**
     * Removes every reminder of the item, done or not.
     */
    @Query("DELETE FROM reminders WHERE itemId = :itemId")
    suspend fun deleteRemindersByItemId(itemId: Long)

    @Query("UPDATE reminders SET isDone = 1 WHERE id = :id")
    suspend fun markDone(id: Long)

    /**
     * Counts only open reminders, so marking one done lowers this number without deleting
     * anything.
     */
    @Query("SELECT COUNT(*) FROM reminders WHERE itemId = :itemId AND isDone = 0")
    suspend fun getCountByItemId(itemId: Long): Int

    @Query("SELECT * FROM reminders")
    suspend fun getAllRemindersOnce(): List<Reminder>
}
