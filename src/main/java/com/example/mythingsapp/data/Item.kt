/*
 * Defines the Room entity for the "items" table, with one row per item holding its price, pricing
 * mode, purchase date and status, plus optional sale, size, warranty, module-visibility and
 * soft-delete fields. With autoGenerate, leaving id at its default of 0 lets Room assign the key
 * on insert.
 */
package com.example.mythingsapp.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Only name, category, totalPrice, pricingMode and purchaseDate lack defaults, so they are the
 * only arguments needed when creating an Item. Every other field falls back to null, false, 1 or
 * ItemStatus.USING.
 */
@Entity(tableName = "items")
data class Item(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val name: String,
    val category: String,
    val totalPrice: Double,
    val pricingMode: PricingMode,
    val purchaseDate: Long,
    val totalCount: Double? = null,
    val imageUri: String? = null,
    val parentItemId: Long? = null,
    val status: ItemStatus = ItemStatus.USING,
    val soldPrice: Double? = null,
    val soldDate: Long? = null,
    val soldPlatform: String? = null,
    val brandOrStore: String? = null,
    val purchasePlatform: String? = null,
    val quantity: Int = 1,
    val itemSource: String? = null,
    val payer: String? = null,
    val warehouse: String? = null,
    val note: String? = null,
    val expiryDate: Long? = null,
    val startUsingDate: Long? = null,
    val finishedDate: Long? = null,
    val sizeText: String? = null,
    val shoeSize: String? = null,
    val clothesLength: String? = null,
    val pantsLength: String? = null,
    val waist: String? = null,
    val skirtLength: String? = null,
    val hasWarranty: Boolean = false,
    val warrantyEndDate: Long? = null,
    val showAdditionalCostModule: Boolean = false,
    val showCostLinkModule: Boolean = false,
    val showReminderModule: Boolean = false,
    val deleted: Boolean = false,
    val deletedAt: Long? = null,
)
