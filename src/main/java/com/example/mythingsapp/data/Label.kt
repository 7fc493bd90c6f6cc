/*
 * Defines the Room row for one label in the labels table; rows are hidden with isDeleted rather
 * than removed, and sortOrder sets their order.
 */
package com.example.mythingsapp.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "labels")
data class Label(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val type: LabelType,
    val name: String,
    val sortOrder: Int = 0,
    val isDefault: Boolean = false,
    val isDeleted: Boolean = false,
    val categoryFunctionType: CategoryFunctionType = CategoryFunctionType.NORMAL,
    val iconText: String? = null
)
