/*
 * Sorts by the item's purchase date, oldest first; items bought at the same instant compare as
 * equal.
 */
package com.example.mythingsapp.viewmodel

import com.example.mythingsapp.ui.models.ItemWithTotalCost

import java.util.Comparator

import kotlin.comparisons.compareValues

class PurchaseOldToNewComparator : Comparator<ItemWithTotalCost> {
    override fun compare(a: ItemWithTotalCost, b: ItemWithTotalCost): Int =
        compareValues(a.item.purchaseDate, b.item.purchaseDate)
}
