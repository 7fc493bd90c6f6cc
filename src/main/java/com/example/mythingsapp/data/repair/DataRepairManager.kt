/*
 * Scans the app's stored items, cost links, additional costs, reminders and labels, and writes
 * corrections back through their repositories. repairAllDataConsistency runs three passes in
 * sequence: cost-link cleanup, then module-switch alignment, then creation of missing category and
 * warehouse labels. It merges their counts into one DataRepairResult. Each pass loads its own
 * snapshot through the repositories' one-shot reads, so the switch pass sees only the links left
 * after cleanup. Cost links are checked in ordered stages: the first matching rule claims a link,
 * and later stages see only the survivors.
 */
package com.example.mythingsapp.data.repair

import com.example.mythingsapp.data.AdditionalCostRepository
import com.example.mythingsapp.data.CostLinkRepository
import com.example.mythingsapp.data.Item
import com.example.mythingsapp.data.ItemRepository
import com.example.mythingsapp.data.ItemStatus
import com.example.mythingsapp.data.Label
import com.example.mythingsapp.data.LabelRepository
import com.example.mythingsapp.data.LabelType
import com.example.mythingsapp.data.ReminderRepository

/**
 * 数据一致性修复管理器
 * 负责扫描和修复数据库中的遗留问题
 * 
 * 维护说明:
 * - 按数据表组织修复逻辑
 * - 每个修复方法独立，返回修复结果统计
 */
class DataRepairManager(
    private val itemRepository: ItemRepository,
    private val costLinkRepository: CostLinkRepository,
    private val additionalCostRepository: AdditionalCostRepository,
    private val reminderRepository: ReminderRepository,
    private val labelRepository: LabelRepository
) {
    
    /**
     * A link is dropped if either end has one of these statuses, but only after it has passed the
     * ID, existence and self-link checks.
     */
    companion object {
        /** 已成交状态集合，成本关联中任一端为这些状态则删除该关联 */
        private val DISPOSED_STATUSES = setOf(
            ItemStatus.SOLD, ItemStatus.CONSUMED,
            ItemStatus.DISCARDED, ItemStatus.LOST
        )
    }

    /**
     * 修复成本关联表问题
     * - 删除 mainItemId 或 linkedItemId <= 0 的无效关联
     * - 删除 mainItemId 对应的物品在数据库中不存在的关联
     * - 删除 linkedItemId 对应的物品在数据库中不存在的关联
     * - 删除 mainItemId == linkedItemId 的自关联
     * - 删除成本关联表中已关联的物品作为新主物品来关联其他物品的关联
     * - 删除同一linkedItemId作为不同mainItemId的多余关联
     * - 删除与已成交物品（SOLD/CONSUMED/DISCARDED/LOST）相关的关联
     * @return 修复结果统计
     */
    suspend fun repairCostLinks(): DataRepairResult {
        // Both lists are read once up front. Every check works on this snapshot, and deletion
        // happens in one batch at the end.
        val allItems = itemRepository.getAllItemsOnce()
        val allCostLinks = costLinkRepository.getAllCostLinksOnce()
        
        val itemIdMap = allItems.associateBy { it.id }
        val existingItemIds = itemIdMap.keys
        
        // linkIdsToDelete collects ids for the final batch delete. processedLinkIds marks links
        // already claimed by an earlier rule, so later stages skip them and they do not count as
        // live links when chains and duplicates are computed.
        val linkIdsToDelete = mutableSetOf<Long>()
        val processedLinkIds = mutableSetOf<Long>()
        
        var invalidIdCount = 0
        var missingItemCount = 0
        var selfLinkCount = 0
        var disposedCount = 0
        var duplicateCount = 0
        var nestedLinkCount = 0
        
        // First pass: each link is tested against rules 1–5 in order and counted only under the
        // first rule it matches. For example, a link with mainItemId 0 whose other item is also
        // missing adds to invalidIdCount only.
        for (link in allCostLinks) {
            if (link.id in processedLinkIds) continue
            
            // 条件1: 无效ID（<=0）
            if (link.mainItemId <= 0 || link.linkedItemId <= 0) {
                linkIdsToDelete.add(link.id)
                processedLinkIds.add(link.id)
                invalidIdCount++
                continue
            }
            
            // 条件2: 主物品不存在
            // 条件3: 关联物品不存在
            if (link.mainItemId !in existingItemIds ||
                link.linkedItemId !in existingItemIds) {
                linkIdsToDelete.add(link.id)
                processedLinkIds.add(link.id)
                missingItemCount++
                continue
            }
            
            // 条件4: 自关联
            if (link.mainItemId == link.linkedItemId) {
                linkIdsToDelete.add(link.id)
                processedLinkIds.add(link.id)
                selfLinkCount++
                continue
            }

            // 条件5: 与已成交物品相关的关联
            val mainItem = itemIdMap[link.mainItemId]
            val linkedItem = itemIdMap[link.linkedItemId]
            // The existence check above ensures both lookups find an item here, so the safe call
            // only satisfies the nullable types.
            val isMainDisposed = mainItem?.status in DISPOSED_STATUSES
            val isLinkedDisposed = linkedItem?.status in DISPOSED_STATUSES
            if (isMainDisposed || isLinkedDisposed) {
                linkIdsToDelete.add(link.id)
                processedLinkIds.add(link.id)
                disposedCount++
                continue
            }
        }
        
        // 找出所有已被关联的物品ID
        val alreadyLinkedItemIds = allCostLinks
            .filter { it.id !in processedLinkIds }
            .map { it.linkedItemId }
            .toSet()
        
        // 条件6: 已关联物品作为主物品的链条延伸
        for (link in allCostLinks) {
            if (link.id in processedLinkIds) continue
            
            if (link.mainItemId in alreadyLinkedItemIds) {
                linkIdsToDelete.add(link.id)
                processedLinkIds.add(link.id)
                nestedLinkCount++
            }
        }
        
        // 条件7: 同一linkedItemId作为不同mainItemId的多余关联
        val linksByLinkedItem = allCostLinks
            .filter { it.id !in processedLinkIds }
            .groupBy { it.linkedItemId }
        
        for ((_, links) in linksByLinkedItem) {
            if (links.size > 1) {
                // For each linked item, the link with the smallest id is kept and the rest are
                // deleted. For example, ids 4 and 9 both pointing at X keep 4 and delete 9. These
                // ids are not added to processedLinkIds because no later stage reads that set.
                val sortedLinks = links.sortedBy { it.id }
                val excessLinks = sortedLinks.drop(1)
                excessLinks.forEach { link ->
                    linkIdsToDelete.add(link.id)
                    duplicateCount++
                }
            }
        }
        
        // Skips the repository call when no rule matched.
        if (linkIdsToDelete.isNotEmpty()) {
            costLinkRepository.deleteCostLinksByIds(linkIdsToDelete.toList())
        }
        
        // totalRemovedLinks is the size of the id set, and each id enters that set under exactly
        // one rule.
        return DataRepairResult(
            removedInvalidIdLinks = invalidIdCount,
            removedMissingItemLinks = missingItemCount,
            removedSelfLinks = selfLinkCount,
            removedDuplicateLinks = duplicateCount,
            removedNestedLinks = nestedLinkCount,
            removedDisposedLinks = disposedCount,
            totalRemovedLinks = linkIdsToDelete.size
        )
    }
    
    /**
     * 修复所有数据问题
     * 目前包括：成本关联修复、模块开关修复、缺失标签创建
     * @return 综合修复结果
     */
    suspend fun repairAllDataConsistency(): DataRepairResult {
        // 成本关联修复
        val costLinkResult = repairCostLinks()
        
        // 模块开关修复
        val moduleSwitchResult = repairModuleSwitches()
        
        // 缺失标签创建
        val labelResult = repairMissingLabels()
        
        // The cost-link pass runs first so the switch pass reads the links after deletion. The
        // cost-link counts are copied field by field, while the switch and label counts come from
        // the two later passes.
        return DataRepairResult(
            removedInvalidIdLinks = costLinkResult.removedInvalidIdLinks,
            removedMissingItemLinks = costLinkResult.removedMissingItemLinks,
            removedSelfLinks = costLinkResult.removedSelfLinks,
            removedDuplicateLinks = costLinkResult.removedDuplicateLinks,
            removedNestedLinks = costLinkResult.removedNestedLinks,
            removedDisposedLinks = costLinkResult.removedDisposedLinks,
            totalRemovedLinks = costLinkResult.totalRemovedLinks,
            fixedCostLinkModuleSwitches = moduleSwitchResult.fixedCostLink,
            fixedAdditionalCostModuleSwitches = moduleSwitchResult.fixedAdditionalCost,
            fixedReminderModuleSwitches = moduleSwitchResult.fixedReminder,
            createdCategoryLabels = labelResult.createdCategoryLabels,
            createdWarehouseLabels = labelResult.createdWarehouseLabels,
            createdCategoryLabelNames = labelResult.createdCategoryNames,
            createdWarehouseLabelNames = labelResult.createdWarehouseNames
        )
    }

    // ==================== 模块开关修复 ====================

    /**
     * 内部结果类：记录修复了多少条物品的模块开关
     */
    private data class ModuleSwitchResult(
        val fixedCostLink: Int,
        val fixedAdditionalCost: Int,
        val fixedReminder: Int
    )

    /**
     * 修复物品模块显示开关与实际关联数据不一致的问题
     *
     * 遍历全部物品，检查每个物品对应的成本关联、额外费用、提醒是否存在，
     * 若模块开关值与实际数据不匹配则自动修正。
     *
     * @return 分别统计成本关联/额外费用/提醒模块开关修复的条数
     */
    private suspend fun repairModuleSwitches(): ModuleSwitchResult {
        /**
         * These reads happen after any cost-link deletion made by repairAllDataConsistency, so the
         * derived switches match the cleaned links.
         */
        val allItems = itemRepository.getAllItemsOnce()
        val allCostLinks = costLinkRepository.getAllCostLinksOnce()
        val allAdditionalCosts = additionalCostRepository.getAllCostsOnce()
        val allReminders = reminderRepository.getAllRemindersOnce()

        // 收集所有拥有关联数据的物品ID（成本关联涉及主物品和关联物品两端）
        val itemIdsWithCostLink = (
            allCostLinks.map { it.mainItemId } +
            allCostLinks.map { it.linkedItemId }
        ).toSet()
        /**
         * An item has cost links if it appears at either end of any link. Additional costs and
         * reminders count only through their itemId.
         */
        val itemIdsWithAdditionalCost = allAdditionalCosts.map { it.itemId }.toSet()
        val itemIdsWithReminder = allReminders.map { it.itemId }.toSet()

        var fixedCostLink = 0
        var fixedAdditionalCost = 0
        var fixedReminder = 0

        // 先收集需要更新的物品副本，再逐条写入
        val itemsToUpdate = mutableListOf<Item>()
        for (item in allItems) {
            val hasCostLink = item.id in itemIdsWithCostLink
            val hasAdditionalCost = item.id in itemIdsWithAdditionalCost
            val hasReminder = item.id in itemIdsWithReminder

            // All three switches are compared. If any one differs, the copy sets all three to the
            // derived values.
            val needUpdate = item.showCostLinkModule != hasCostLink ||
                    item.showAdditionalCostModule != hasAdditionalCost ||
                    item.showReminderModule != hasReminder

            if (needUpdate) {
                // Example: an item has showCostLinkModule true but no links, and
                // showReminderModule false but one reminder. It gets one update, and fixedCostLink
                // and fixedReminder each grow by 1. The three counts can therefore add up to more
                // than the number of updated items.
                itemsToUpdate.add(
                    item.copy(
                        showCostLinkModule = hasCostLink,
                        showAdditionalCostModule = hasAdditionalCost,
                        showReminderModule = hasReminder
                    )
                )
                // 按模块分别计数（一条物品可同时修复多个开关）
                if (item.showCostLinkModule != hasCostLink) fixedCostLink++
                if (item.showAdditionalCostModule != hasAdditionalCost) fixedAdditionalCost++
                if (item.showReminderModule != hasReminder) fixedReminder++
            }
        }
        /**
         * Writes happen one item at a time, only after the whole scan has finished.
         */
        for (item in itemsToUpdate) {
            itemRepository.updateItem(item)
        }

        return ModuleSwitchResult(
            fixedCostLink = fixedCostLink,
            fixedAdditionalCost = fixedAdditionalCost,
            fixedReminder = fixedReminder
        )
    }

    // ==================== 缺失标签创建 ====================

    /**
     * 内部结果类：记录创建了多少个/哪些缺失标签
     */
    private data class LabelRepairResult(
        val createdCategoryLabels: Int,
        val createdWarehouseLabels: Int,
        val createdCategoryNames: List<String>,
        val createdWarehouseNames: List<String>
    )

    /**
     * 创建缺失的标签
     *
     * 扫描所有物品的 category 和 warehouse 字段，
     * 如果某个值没有对应的标签记录，自动创建一条。
     * - 分类标签：默认无图标
     * - 仓库标签：统一使用 📦 emoji 图标
     *
     * @return 创建的标签数量及名称列表
     */
    private suspend fun repairMissingLabels(): LabelRepairResult {
        val allItems = itemRepository.getAllItemsOnce()

        // 获取已有的分类标签名称
        val existingCategoryLabels = labelRepository.getLabelsByTypeSync(LabelType.CATEGORY)
        /**
         * Existing names are compared exactly as stored, while item values are trimmed before the
         * lookup.
         */
        val existingCategoryNames = existingCategoryLabels.map { it.name }.toSet()

        // 获取已有的仓库标签名称
        val existingWarehouseLabels = labelRepository.getLabelsByTypeSync(LabelType.WAREHOUSE)
        val existingWarehouseNames = existingWarehouseLabels.map { it.name }.toSet()

        // 扫描所有物品中缺少标签的名称
        val missingCategoryNames = mutableSetOf<String>()
        val missingWarehouseNames = mutableSetOf<String>()

        for (item in allItems) {
            // Trimming means " Tools " and "Tools" on two items produce a single missing name
            // "Tools". Blank categories are skipped, and the set removes repeats across items.
            val category = item.category.trim()
            if (category.isNotEmpty() && category !in existingCategoryNames) {
                missingCategoryNames.add(category)
            }

            // warehouse is nullable. Null, empty and all-space values are skipped.
            val warehouse = item.warehouse?.trim()
            if (!warehouse.isNullOrEmpty() && warehouse !in existingWarehouseNames) {
                missingWarehouseNames.add(warehouse)
            }
        }

        /**
         * The sets are turned into lists once, so creation and the returned names use the same
         * order.
         */
        val createdCategoryNames = missingCategoryNames.toList()
        val createdWarehouseNames = missingWarehouseNames.toList()

        // 批量创建缺失的分类标签（无图标）
        createLabels(createdCategoryNames, LabelType.CATEGORY, icon = null)

        // 批量创建缺失的仓库标签（📦 emoji 图标）
        createLabels(createdWarehouseNames, LabelType.WAREHOUSE, icon = "📦")

        /**
         * The counts equal the number of names passed to createLabels for each type.
         */
        return LabelRepairResult(
            createdCategoryLabels = createdCategoryNames.size,
            createdWarehouseLabels = createdWarehouseNames.size,
            createdCategoryNames = createdCategoryNames,
            createdWarehouseNames = createdWarehouseNames
        )
    }

    /**
     * 按给定名称列表批量创建标签
     * @param names 标签名称列表
     * @param labelType 标签类型（CATEGORY / WAREHOUSE）
     * @param icon 图标（仓库标签使用 📦，分类标签为 null）
     */
    private suspend fun createLabels(names: List<String>, labelType: LabelType, icon: String?) {
        // An empty list returns without reading labels.
        if (names.isEmpty()) return

        // Labels are read again here instead of reusing the caller's list, so sortOrder reflects
        // the current stored labels of this type.
        val existingLabels = labelRepository.getLabelsByTypeSync(labelType)
        // New labels go after the highest existing sortOrder, and with no labels the base is 0.
        // Example: a max of 5 and three names gives 6, 7 and 8.
        val maxSortOrder = existingLabels.maxOfOrNull { it.sortOrder } ?: 0

        names.forEachIndexed { index, name ->
            val label = Label(
                type = labelType,
                name = name,
                sortOrder = maxSortOrder + index + 1,
                isDefault = false,
                iconText = icon
            )
            // Each label is inserted with its own repository call.
            labelRepository.insert(label)
        }
    }
}
