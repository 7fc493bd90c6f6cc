/*
 * Items are soft-deleted through a deleted flag. Live queries keep deleted = 0, the recycle-bin
 * query takes deleted = 1, and restoreItem clears the flag and deletedAt. permanentlyDeleteItem
 * and deleteItem remove the row itself. getAllItemsOnce is the only read here that returns every
 * row, deleted and child items included. The listing queries sort by descending id.
 */
package com.example.mythingsapp.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.example.mythingsapp.data.Item
import kotlinx.coroutines.flow.Flow

@Dao
interface ItemDao {
    /**
     * A soft-deleted item also yields null here, not only a missing id.
     */
    @Query("SELECT * FROM items WHERE id = :id AND deleted = 0 LIMIT 1")
    suspend fun getItemById(id: Long): Item?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertItem(item: Item): Long

    @Update
    suspend fun updateItem(item: Item)

    @Delete
    suspend fun deleteItem(item: Item)

    /**
     * 获取所有物品（包括子物品和已删除的）
     */
    @Query("SELECT * FROM items")
    suspend fun getAllItemsOnce(): List<Item>

    /**
     * 获取所有物品的 Flow（用于实时监听）
     * 过滤掉已被删除的物品
     */
    @Query("SELECT * FROM items WHERE deleted = 0 ORDER BY id DESC")
    fun getAllItemsFlow(): Flow<List<Item>>

    // ==================== 子物品功能 ====================

    /**
     * 根据父物品 ID 获取所有子物品
     */
    @Query("SELECT * FROM items WHERE parentItemId = :parentItemId AND deleted = 0 ORDER BY id DESC")
    fun getChildItems(parentItemId: Long): Flow<List<Item>>

    /**
     * 更新分类名
     */
    @Query("UPDATE items SET category = :newName WHERE category = :oldName")
    suspend fun updateCategoryName(oldName: String, newName: String)

    // ==================== 回收站功能 ====================

    /**
     * 获取所有已删除的物品（回收站）
     */
    @Query("SELECT * FROM items WHERE deleted = 1 ORDER BY id DESC")
    fun getDeletedItems(): Flow<List<Item>>

    /**
     * 从回收站恢复物品
     */
    @Query("UPDATE items SET deleted = 0, deletedAt = NULL WHERE id = :id")
    suspend fun restoreItem(id: Long)

    /**
     * 永久删除物品（从回收站）
     */
    @Query("DELETE FROM items WHERE id = :id")
    suspend fun permanentlyDeleteItem(id: Long)
}
