/*
 * Orders items by ItemViewModel.dailyCostForSort, largest first; passing b before a to
 * compareValues reverses the ascending order.
 */
package com.example.mythingsapp.viewmodel

import com.example.mythingsapp.ui.models.ItemWithTotalCost

import java.util.Comparator

import kotlin.comparisons.compareValues

class DailyCostHighToLowComparator(private val viewModel: ItemViewModel) :
    Comparator<ItemWithTotalCost> {
    override fun compare(a: ItemWithTotalCost, b: ItemWithTotalCost): Int =
        compareValues(viewModel.dailyCostForSort(b), viewModel.dailyCostForSort(a))
}
