/*
 * Summarises disposed items into a per-status breakdown of total cost and, for sold items, their
 * revenue, cost, profit and recovery rates, all returned as one result.
 */
package com.example.mythingsapp.ui.screens

import com.example.mythingsapp.data.ItemStatus
import com.example.mythingsapp.ui.models.ItemWithTotalCost

data class DisposedData(
    val disposedStats: List<DisposedStat>,
    val soldAnalysis: SoldAnalysis
)

/** Disposed items by status (share of the disposed cost), and the sold ones' sale price against their total cost. */
internal fun calculateDisposedData(disposed: List<ItemWithTotalCost>): DisposedData {
    val disposedCost = disposed.sumOf { it.totalCost }
    val sold = disposed.filter { it.item.status == ItemStatus.SOLD }
    /**
     * A sold item without a price adds nothing to revenue.
     */
    val soldRevenue = sold.sumOf { it.item.soldPrice ?: 0.0 }
    val soldCost = sold.sumOf { it.totalCost }
    /**
     * Zero-cost items are skipped so the division is defined; a price of 30 on a cost of 40 gives
     * 0.75.
     */
    val recoveryRates = sold.filter { it.totalCost > 0 }.map { (it.item.soldPrice ?: 0.0) / it.totalCost }
    return DisposedData(
        disposedStats = disposed.groupBy { it.item.status }.map { (status, group) ->
            val amount = group.sumOf { it.totalCost }
            DisposedStat(status, amount, group.size, share(amount, disposedCost))
        }.sortedBy { it.status.ordinal },
        soldAnalysis = SoldAnalysis(sold.size, soldRevenue, soldCost, soldRevenue - soldCost, share(recoveryRates.sum(), recoveryRates.size.toDouble()))
    )
}
