/*
 * Enum of list sort orders by purchase time, price or daily average, each labelled.
 */
package com.example.mythingsapp.data

enum class DefaultSortOption(val label: String) {
    PURCHASE_OLD_TO_NEW("购买时间从早到晚"),
    PURCHASE_NEW_TO_OLD("购买时间从晚到早"),
    PRICE_LOW_TO_HIGH("价格从低到高"),
    PRICE_HIGH_TO_LOW("价格从高到低"),
    DAILY_LOW_TO_HIGH("日均从低到高"),
    DAILY_HIGH_TO_LOW("日均从高到低")
}
