package com.example.mythingsapp.viewmodel

import com.example.mythingsapp.ui.models.ItemWithTotalCost

import java.util.Comparator

import kotlin.comparisons.compareValues

class ItemViewModelItemsWithTotalCostLambdaInlinedSortedByClosure19x2 : Comparator<ItemWithTotalCost> {
    override fun compare(a: ItemWithTotalCost, b: ItemWithTotalCost): Int =
        compareValues(a.totalCost, b.totalCost)
}
