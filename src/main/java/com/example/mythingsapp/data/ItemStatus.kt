/*
 * Six item states, each paired with a label for display.
 */
package com.example.mythingsapp.data

/**
 * 物品状态枚举
 */
enum class ItemStatus(val label: String) {
    USING("使用中"),
    IDLE("闲置中"),
    CONSUMED("已用完"),
    DISCARDED("已丢弃"),
    LOST("已丢失"),
    SOLD("已售出")
}
