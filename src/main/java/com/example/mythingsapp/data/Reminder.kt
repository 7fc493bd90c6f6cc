/*
 * Defines the Room row for one reminder linked to an item by itemId. createdAt defaults to the
 * current epoch milliseconds when the object is built.
 */
package com.example.mythingsapp.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "reminders")
data class Reminder(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val itemId: Long,               // 关联物品 id
    val title: String,              // 提醒标题
    val remindDate: Long,           // 提醒日期（时间戳）
    val isDone: Boolean = false,    // 是否已完成
    val note: String? = null,       // 备注
    val createdAt: Long = System.currentTimeMillis()
)
