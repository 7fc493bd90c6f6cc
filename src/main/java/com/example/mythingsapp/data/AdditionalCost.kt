/*
 * Room entity for one extra cost tied to an item by itemId; id auto-generates when left at 0.
 */
package com.example.mythingsapp.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "additional_costs")
data class AdditionalCost(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val itemId: Long,
    val name: String,
    val amount: Double,
    val date: Long?,
    val note: String?,
    val createdAt: Long = System.currentTimeMillis()
)
