/*
 * Sorts by the item's purchase date, newest first, because b's date is compared against a's.
 */
package com.example.mythingsapp.viewmodel

import com.example.mythingsapp.ui.models.ItemWithTotalCost

import java.util.Comparator

import kotlin.comparisons.compareValues

class PurchaseNewToOldComparator : Comparator<ItemWithTotalCost> {
    override fun compare(a: ItemWithTotalCost, b: ItemWithTotalCost): Int =
        compareValues(b.item.purchaseDate, a.item.purchaseDate)
}
