/*
 * Room access to labels, which are named values grouped by LabelType, and to the items columns
 * that store those names as plain text. Labels are soft-deleted through isDeleted. Reads by type
 * skip deleted labels and sort by sortOrder, then id. Items refer to labels by name, not by id. So
 * deleting a label first moves matching items off that name and then flags the label, both inside
 * one transaction. The count and rename helpers match items by that same name.
 */
package com.example.mythingsapp.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.example.mythingsapp.data.Label
import com.example.mythingsapp.data.LabelType
import kotlinx.coroutines.flow.Flow

@Dao
interface LabelDao {
    /**
     * This query text is repeated in the next two methods: two live Flows and one one-shot list
     * with identical filtering and order.
     */
    @Query("SELECT * FROM labels WHERE type = :type AND isDeleted = 0 ORDER BY sortOrder ASC, id ASC")
    fun getLabelsByType(type: LabelType): Flow<List<Label>>
    
    @Query("SELECT * FROM labels WHERE type = :type AND isDeleted = 0 ORDER BY sortOrder ASC, id ASC")
    fun getLabelsByTypeForSelection(type: LabelType): Flow<List<Label>>
    
    @Query("SELECT * FROM labels WHERE type = :type AND isDeleted = 0 ORDER BY sortOrder ASC, id ASC")
    suspend fun getLabelsByTypeSync(type: LabelType): List<Label>
    
    /**
     * This has no isDeleted filter, so it still finds soft-deleted labels.
     */
    @Query("SELECT * FROM labels WHERE id = :id")
    suspend fun getLabelById(id: Long): Label?
    
    @Insert
    suspend fun insert(label: Label): Long
    
    /**
     * A label whose insert conflicts with an existing row is skipped without error, and the
     * existing row stays unchanged. The rest of the list is still inserted.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAll(labels: List<Label>)
    
    @Update
    suspend fun update(label: Label)
    
    @Query("UPDATE labels SET sortOrder = :sortOrder WHERE id = :id")
    suspend fun updateSortOrder(id: Long, sortOrder: Int)
    
    /**
     * The row stays in the table. Only reads that check isDeleted stop seeing it.
     */
    @Query("UPDATE labels SET isDeleted = 1 WHERE id = :id")
    suspend fun softDelete(id: Long)
    
    // 删除标签后，检查并更新所有使用该标签的物品
    @Transaction
    suspend fun deleteLabelAndUpdateItems(label: Label) {
        // 根据标签类型，更新所有使用该标签的物品
        when (label.type) {
            // Each branch rewrites only items with deleted = 0, so items in the recycle bin keep
            // the old label name. Category, purchase platform, item source and sold platform fall
            // back to the fixed name in their update query.
            LabelType.CATEGORY -> {
                updateItemsCategoryToOther(label.name)
            }
            LabelType.PURCHASE_PLATFORM -> {
                updateItemsPurchasePlatformToOther(label.name)
            }
            LabelType.ITEM_SOURCE -> {
                updateItemsItemSourceToOther(label.name)
            }
            // Payer falls back to a different fixed name than the other types, as its update query
            // shows.
            LabelType.PAYER -> {
                updateItemsPayerToOther(label.name)
            }
            LabelType.SOLD_PLATFORM -> {
                updateItemsSoldPlatformToOther(label.name)
            }
            LabelType.WAREHOUSE -> {
                // Warehouse is cleared to NULL instead of being given a fallback name.
                updateItemsWarehouseToNull(label.name)
            }
            else -> {}
        }
        // This runs for every label type, including types that reach the else branch and leave
        // items untouched. If an item update throws, the transaction rolls back and the label is
        // not flagged.
        softDelete(label.id)
    }
    
    // 统计某个分类的物品数量
    @Query("SELECT COUNT(*) FROM items WHERE category = :labelName AND deleted = 0")
    suspend fun getItemCountByCategory(labelName: String): Int
    
    // 统计某个购买平台的物品数量
    @Query("SELECT COUNT(*) FROM items WHERE purchasePlatform = :labelName AND deleted = 0")
    suspend fun getItemCountByPurchasePlatform(labelName: String): Int
    
    // 统计某个物品来源的数量
    @Query("SELECT COUNT(*) FROM items WHERE itemSource = :labelName AND deleted = 0")
    suspend fun getItemCountByItemSource(labelName: String): Int
    
    // 统计某个购买人的数量
    @Query("SELECT COUNT(*) FROM items WHERE payer = :labelName AND deleted = 0")
    suspend fun getItemCountByPayer(labelName: String): Int
    
    // 统计某个出售平台的数量
    @Query("SELECT COUNT(*) FROM items WHERE soldPlatform = :labelName AND deleted = 0")
    suspend fun getItemCountBySoldPlatform(labelName: String): Int
    
    // 统计某个仓库位置的物品数量
    @Query("SELECT COUNT(*) FROM items WHERE warehouse = :labelName AND deleted = 0")
    suspend fun getItemCountByWarehouse(labelName: String): Int
    
    // 将使用该分类的物品改为"其他"分类
    @Query("UPDATE items SET category = '其他' WHERE category = :oldName AND deleted = 0")
    suspend fun updateItemsCategoryToOther(oldName: String)
    
    // 将使用该购买平台的物品改为"其他"平台
    @Query("UPDATE items SET purchasePlatform = '其他' WHERE purchasePlatform = :oldName AND deleted = 0")
    suspend fun updateItemsPurchasePlatformToOther(oldName: String)
    
    // 将使用该物品来源的物品改为"其他"来源
    @Query("UPDATE items SET itemSource = '其他' WHERE itemSource = :oldName AND deleted = 0")
    suspend fun updateItemsItemSourceToOther(oldName: String)
    
    // 将使用该购买人的物品改为"我"
    @Query("UPDATE items SET payer = '我' WHERE payer = :oldName AND deleted = 0")
    suspend fun updateItemsPayerToOther(oldName: String)
    
    // 将使用该出售平台的物品改为"其他"平台
    @Query("UPDATE items SET soldPlatform = '其他' WHERE soldPlatform = :oldName AND deleted = 0")
    suspend fun updateItemsSoldPlatformToOther(oldName: String)
    
    // 将使用该仓库位置的物品置空
    @Query("UPDATE items SET warehouse = NULL WHERE warehouse = :oldName AND deleted = 0")
    suspend fun updateItemsWarehouseToNull(oldName: String)
    
    // 更新物品中的仓库名称
    @Query("UPDATE items SET warehouse = :newName WHERE warehouse = :oldName AND deleted = 0")
    suspend fun updateWarehouseNameInItems(oldName: String, newName: String)
}
