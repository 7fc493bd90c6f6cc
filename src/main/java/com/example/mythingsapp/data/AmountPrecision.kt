/*
 * Enum of decimal-place choices for amounts, each with a display label.
 */
package com.example.mythingsapp.data

/** 金额小数位数配置 */
enum class AmountPrecision(val label: String) {
    TWO_DECIMALS("两位小数 (¥0.00)"),
    ONE_DECIMAL("一位小数 (¥0.0)"),
    INTEGER("整数 (¥0)")
}
