package com.example.mythingsapp.data.repair

/**
 * 将修复结果回传给调用方。
 */
data class DataRepairResult(
    val removedInvalidIdLinks: Int = 0,
    val removedMissingItemLinks: Int = 0,
    val removedSelfLinks: Int = 0,
    val removedDuplicateLinks: Int = 0,
    val removedNestedLinks: Int = 0,
    val removedDisposedLinks: Int = 0,
    val totalRemovedLinks: Int = 0,
    val fixedCostLinkModuleSwitches: Int = 0,
    val fixedAdditionalCostModuleSwitches: Int = 0,
    val fixedReminderModuleSwitches: Int = 0,
    val createdCategoryLabels: Int = 0,
    val createdWarehouseLabels: Int = 0,
    val createdCategoryLabelNames: List<String> = emptyList(),
    val createdWarehouseLabelNames: List<String> = emptyList()
)
