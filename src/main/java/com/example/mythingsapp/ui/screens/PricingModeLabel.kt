/*
 * USE_COUNT and DAY get fixed display strings here; every other mode falls back to its own label
 * property.
 */
package com.example.mythingsapp.ui.screens

import com.example.mythingsapp.data.PricingMode

/** 计价模式选项文案（中文） */
internal object PricingModeLabel : (PricingMode) -> String {
    override fun invoke(mode: PricingMode): String = when (mode) {
        PricingMode.USE_COUNT -> "使用次数"
        PricingMode.DAY -> "日均计价"
        else -> mode.label
    }
}
