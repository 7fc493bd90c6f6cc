package com.example.mythingsapp.data

import com.example.mythingsapp.ui.theme.CustomThemeData

/**
 * 显示设置数据类，包含所有与显示相关的设置项。
 *
 * @property homeLayout 主页布局（默认版/仓库版）
 * @property defaultSortOption 默认排序选择
 * @property hideDisposedItems 是否隐藏已用完/丢弃的物品
 * @property useTimeFormat 使用时间计算方式
 * @property showDailyCost 是否显示每天性价比
 * @property advancedReminderDays 提前提醒天数
 * @property amountPrecision 金额显示精度
 * @property themeMode 当前选中的预设主题模式
 * @property customThemes 自定义主题列表
 * @property selectedCustomThemeId 当前选中的自定义主题 ID（null 表示使用预设主题）
 */
data class DisplaySettings(
    val homeLayout: HomeLayout = HomeLayout.DEFAULT,
    val defaultSortOption: DefaultSortOption = DefaultSortOption.PURCHASE_NEW_TO_OLD,
    val hideDisposedItems: Boolean = false,
    val useTimeFormat: UseTimeFormat = UseTimeFormat.DAYS,
    val showDailyCost: Boolean = true,
    val advancedReminderDays: Int = 15,
    val amountPrecision: AmountPrecision = AmountPrecision.TWO_DECIMALS,
    val themeMode: AppThemeMode = AppThemeMode.BLUE_GRAY,
    val customThemes: List<CustomThemeData> = emptyList(),
    val selectedCustomThemeId: String? = null
)
