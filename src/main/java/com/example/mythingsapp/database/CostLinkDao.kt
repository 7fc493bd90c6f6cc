/*
 * Room access to cost_links rows. Each row ties a linked item to a main item and carries an
 * includeInCost flag. Inserts replace any row they conflict with, so re-inserting an existing link
 * overwrites it instead of failing. Rows can be removed by id, by a list of ids, by linked item or
 * by main item.
 */
package com.example.mythingsapp.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.example.mythingsapp.data.CostLink
import kotlinx.coroutines.flow.Flow

@Dao
interface CostLinkDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCostLink(costLink: CostLink)

    @Query("SELECT * FROM cost_links WHERE mainItemId = :mainItemId")
    fun getLinksByMainItemId(mainItemId: Long): Flow<List<CostLink>>

    /**
     * Without ORDER BY, if several links share this linkedItemId, which one LIMIT 1 returns is
     * unspecified. It emits null when there are none.
     */
    @Query("SELECT * FROM cost_links WHERE linkedItemId = :linkedItemId LIMIT 1")
    fun getLinkByLinkedItemId(linkedItemId: Long): Flow<CostLink?>

    @Query("DELETE FROM cost_links WHERE id = :id")
    suspend fun deleteCostLink(id: Long)

    @Query("DELETE FROM cost_links WHERE linkedItemId = :linkedItemId")
    suspend fun deleteLinkByLinkedItemId(linkedItemId: Long)

    @Query("UPDATE cost_links SET includeInCost = :includeInCost WHERE id = :id")
    suspend fun updateIncludeInCost(id: Long, includeInCost: Boolean)

    /**
     * Room stores Boolean as 1 or 0, so this counts only links whose includeInCost is true, not
     * every link of the item.
     */
    @Query("SELECT COUNT(*) FROM cost_links WHERE mainItemId = :itemId AND includeInCost = 1")
    suspend fun getLinkCountForItem(itemId: Long): Int

    @Query("SELECT * FROM cost_links")
    suspend fun getAllCostLinksOnce(): List<CostLink>

    @Query("DELETE FROM cost_links WHERE mainItemId = :mainItemId")
    suspend fun deleteLinksByMainItemId(mainItemId: Long)
    
    @Query("SELECT * FROM cost_links")
    fun getAllCostLinks(): Flow<List<CostLink>>

    /**
     * Room expands the list into one placeholder per id, so only the listed rows are deleted.
     */
    @Query("DELETE FROM cost_links WHERE id IN (:ids)")
    suspend fun deleteCostLinksByIds(ids: List<Long>)
}
