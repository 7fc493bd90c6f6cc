/*
 * Sorts by total cost, lowest first; equal costs give zero, so a stable sort keeps their input
 * order.
 */
package com.example.mythingsapp.viewmodel

import com.example.mythingsapp.ui.models.ItemWithTotalCost

import java.util.Comparator

import kotlin.comparisons.compareValues

class PriceLowToHighComparator : Comparator<ItemWithTotalCost> {
    override fun compare(a: ItemWithTotalCost, b: ItemWithTotalCost): Int =
        compareValues(a.totalCost, b.totalCost)
}
