/*
 * Enum of category function kinds, each paired with a display label.
 */
package com.example.mythingsapp.data

/** 分类功能类型 */
enum class CategoryFunctionType(val label: String) {
    NORMAL("普通物品"),
    EXPIRABLE_CONSUMABLE("有效期/消耗品"),
    SIZED("尺寸物品")
}
