package com.example.mythingsapp.util

import com.example.mythingsapp.data.AmountPrecision

/**
 * Format a raw amount `Double` as a display string for the current
 * [AmountPrecision] setting.
 */
fun formatAmount(amount: Double, precision: AmountPrecision): String =
    when (precision) {
        AmountPrecision.TWO_DECIMALS -> "%.2f".format(amount)
        AmountPrecision.ONE_DECIMAL -> "%.1f".format(amount)
        AmountPrecision.INTEGER -> "%.0f".format(amount)
    }
