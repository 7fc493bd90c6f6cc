/*
 * Enumerates the six label kinds; each constant has the same display text in both properties.
 */
package com.example.mythingsapp.data

enum class LabelType(val label: String, val categoryName: String) {
    CATEGORY("物品分类", "物品分类"),
    PURCHASE_PLATFORM("购买平台", "购买平台"),
    ITEM_SOURCE("来源", "来源"),
    PAYER("付款人", "付款人"),
    SOLD_PLATFORM("售出平台", "售出平台"),
    WAREHOUSE("仓库", "仓库")
}
