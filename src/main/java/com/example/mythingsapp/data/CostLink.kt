/*
 * Room entity linking one item to a main item; includeInCost defaults to true.
 */
package com.example.mythingsapp.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "cost_links")
data class CostLink(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val mainItemId: Long,
    val linkedItemId: Long,
    val includeInCost: Boolean = true,
    val relationshipNote: String? = null
)
