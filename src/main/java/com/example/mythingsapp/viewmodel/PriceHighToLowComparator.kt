/*
 * Sorts by total cost, highest first, because b's cost is compared against a's; equal costs give
 * zero.
 */
package com.example.mythingsapp.viewmodel

import com.example.mythingsapp.ui.models.ItemWithTotalCost

import java.util.Comparator

import kotlin.comparisons.compareValues

class PriceHighToLowComparator : Comparator<ItemWithTotalCost> {
    override fun compare(a: ItemWithTotalCost, b: ItemWithTotalCost): Int =
        compareValues(b.totalCost, a.totalCost)
}
