/*
 * Wraps the item and additional-cost DAOs, passing most calls straight through and adding cost
 * totals and soft deletion on top. The combined flow pairs each item list emission with the full
 * cost list, so a change to either one recomputes every total. Deletion only marks the row and
 * stamps the current time, leaving it reachable through the deleted-items flow until it is
 * restored or permanently removed.
 */
package com.example.mythingsapp.data

import com.example.mythingsapp.database.AdditionalCostDao
import com.example.mythingsapp.database.ItemDao
import com.example.mythingsapp.ui.models.ItemWithTotalCost

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first

/**
 * 物品数据仓库，封装数据访问，提供领域层操作接口。
 * 支持物品+附加费用的合并查询。
 */
class ItemRepository(
    private val dao: ItemDao,
    private val additionalCostDao: AdditionalCostDao
) {
    /**
     * 获取所有物品及总花费（单价+附加费用）的组合数据。
     * 使用 combine 将物品列表和费用列表合并，自动响应任一变化。
     */
    val itemsWithTotalCost: Flow<List<ItemWithTotalCost>> = combine(
        dao.getAllItemsFlow(),
        additionalCostDao.getAllCosts()
    ) { items, costs ->
        items.map { item ->
            val itemCosts = costs.filter { it.itemId == item.id }
            // Costs are matched by filtering the whole cost list for each item. For example,
            // totalPrice 100.0 with costs 20.0 and 5.5 gives 125.5, and an item with no costs
            // keeps its totalPrice.
            val totalCost = item.totalPrice + itemCosts.sumOf { it.amount }
            ItemWithTotalCost(item, totalCost)
        }
    }

    fun getAllItemsFlow(): Flow<List<Item>> = dao.getAllItemsFlow()

    suspend fun getItemById(id: Long): Item? = dao.getItemById(id)

    suspend fun insertItem(item: Item): Long = dao.insertItem(item)

    suspend fun updateItem(item: Item) = dao.updateItem(item)

    /** 软删除物品（标记 isDeleted + deletedAt） */
    suspend fun deleteItem(item: Item) = dao.updateItem(
        item.copy(
            deleted = true,
            deletedAt = System.currentTimeMillis()
        )
    )

    fun getChildItems(parentItemId: Long): Flow<List<Item>> =
        dao.getChildItems(parentItemId)

    /** 获取单个物品的总花费（单价+附加费用） */
    suspend fun getTotalCostOfItem(itemId: Long): Double {
        // An unknown id returns 0.0, so callers get the same result as for an item that costs
        // nothing.
        val item = dao.getItemById(itemId) ?: return 0.0
        // first() reads only the current snapshot of the cost flow rather than keeping a
        // subscription.
        val costs = additionalCostDao.getCostsByItemId(itemId).first()
        return item.totalPrice + costs.sumOf { it.amount }
    }

    /** 获取已删除物品列表 */
    fun getDeletedItems(): Flow<List<Item>> = dao.getDeletedItems()

    /** 恢复已删除物品 */
    suspend fun restoreItem(id: Long) = dao.restoreItem(id)

    /** 恢复已删除物品（清除删除标记，保留关联模块开关） */
    suspend fun restoreItemWithFlags(item: Item) = dao.updateItem(
        item.copy(
            showCostLinkModule = item.showCostLinkModule,
            showReminderModule = item.showReminderModule,
            deleted = false,
            deletedAt = null
        )
    )

    /** 永久删除物品 */
    suspend fun permanentlyDeleteItem(id: Long) = dao.permanentlyDeleteItem(id)

    /** 重命名分类：将所有使用旧名称的物品更新为新名称 */
    suspend fun updateCategoryName(oldName: String, newName: String) =
        dao.updateCategoryName(oldName, newName)

    /** 获取所有物品（一次性） */
    suspend fun getAllItemsOnce(): List<Item> = dao.getAllItemsOnce()
}
