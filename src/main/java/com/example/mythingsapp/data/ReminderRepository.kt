/*
 * Passes reminder reads and writes through to ReminderDao. Flow methods keep emitting as the table
 * changes, for observing screens. The Once and count methods return a single snapshot to suspend
 * callers.
 */
package com.example.mythingsapp.data

import com.example.mythingsapp.database.ReminderDao
import kotlinx.coroutines.flow.Flow

class ReminderRepository(private val reminderDao: ReminderDao) {
    
    fun getRemindersByItemId(itemId: Long): Flow<List<Reminder>> {
        return reminderDao.getRemindersByItemId(itemId)
    }
    
    fun getAllActiveReminders(): Flow<List<Reminder>> {
        return reminderDao.getAllActiveReminders()
    }
    
    suspend fun insertReminder(reminder: Reminder) {
        reminderDao.insertReminder(reminder)
    }
    
    suspend fun updateReminder(reminder: Reminder) {
        reminderDao.updateReminder(reminder)
    }
    
    suspend fun deleteReminder(reminder: Reminder) {
        reminderDao.deleteReminder(reminder)
    }
    
    /**
     * Removes every reminder linked to the item, for example when the item goes away.
     */
    suspend fun deleteRemindersByItemId(itemId: Long) {
        reminderDao.deleteRemindersByItemId(itemId)
    }
    
    /**
     * Marks one reminder as done by id, without the caller needing to load the full Reminder
     * first.
     */
    suspend fun markDone(id: Long) {
        reminderDao.markDone(id)
    }
    
    suspend fun getRemindersByItemIdOnce(itemId: Long): List<Reminder> {
        return reminderDao.getRemindersByItemIdOnce(itemId)
    }
    
    suspend fun getAllRemindersOnce(): List<Reminder> {
        return reminderDao.getAllRemindersOnce()
    }
    
    suspend fun getCountByItemId(itemId: Long): Int {
        return reminderDao.getCountByItemId(itemId)
    }
}
