package com.example.mythingsapp.ui.screens

// 时间筛选模式
enum class TimeFilter(val label: String) {
    ALL("全部"),
    THIS_YEAR("本年"),
    THIS_MONTH("本月"),
    CUSTOM("日期")
}
