/*
 * Builds an item's unit-cost label: price per day owned in DAY mode, otherwise price per unit of
 * totalCount, or 未设置 when that count is missing or not positive.
 */
package com.example.mythingsapp.data

import com.example.mythingsapp.util.formatAmount

/** 单位成本显示文本 */
fun Item.unitCostText(): String {
    return when (pricingMode) {
        PricingMode.DAY -> {
            // Whole days owned plus one, floored at 1: 36 hours owned gives 1 + 1 = 2 days.
            val days = maxOf(1, ((System.currentTimeMillis() - purchaseDate) / 86_400_000L).toInt() + 1)
            "￥${formatAmount(totalPrice / days, AmountPrecision.TWO_DECIMALS)}/天"
        }
        PricingMode.USE_COUNT -> totalCountCost("次")
        PricingMode.PIECE -> totalCountCost("片")
        PricingMode.KG -> totalCountCost("kg")
    }
}

private fun Item.totalCountCost(unit: String): String {
    val tc = totalCount
    if (tc == null || tc <= 0) return "未设置"
    return "￥${formatAmount(totalPrice / tc, AmountPrecision.TWO_DECIMALS)}/$unit"
}
