/*
 * Names the two home page layouts, each with a display label.
 */
package com.example.mythingsapp.data

/**
 * 主页布局选项。
 */
enum class HomeLayout(val label: String) {
    DEFAULT("默认版"),
    WAREHOUSE("仓库版")
}
