/*
 * Enumerates pricing modes, each paired with its display text.
 */
package com.example.mythingsapp.data

enum class PricingMode(val label: String) {
    DAY("按天"),
    USE_COUNT("按次数"),
    PIECE("按片"),
    KG("按KG")
}
