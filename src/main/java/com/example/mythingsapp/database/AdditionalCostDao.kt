/*
 * Room access to additional cost rows tied to items: suspend methods write or read once, while the
 * Flow queries emit again whenever the additional_costs table changes. Per-item and full lists
 * come newest createdAt first.
 */
package com.example.mythingsapp.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.example.mythingsapp.data.AdditionalCost
import kotlinx.coroutines.flow.Flow

@Dao
interface AdditionalCostDao {
    @Insert
    suspend fun insert(cost: AdditionalCost)

    @Update
    suspend fun update(cost: AdditionalCost)

    @Delete
    suspend fun delete(cost: AdditionalCost)

    @Query("SELECT * FROM additional_costs WHERE itemId = :itemId ORDER BY createdAt DESC")
    fun getCostsByItemId(itemId: Long): Flow<List<AdditionalCost>>

    @Query("SELECT * FROM additional_costs ORDER BY createdAt DESC")
    fun getAllCosts(): Flow<List<AdditionalCost>>

    /**
     * SUM over no matching rows gives SQL NULL, so an item with no costs emits null rather than 0.
     */
    @Query("SELECT SUM(amount) FROM additional_costs WHERE itemId = :itemId")
    fun getTotalByItemId(itemId: Long): Flow<Double?>

    @Query("SELECT COUNT(*) FROM additional_costs WHERE itemId = :itemId")
    suspend fun getCountByItemId(itemId: Long): Int

    /**
     * Unlike getAllCosts, this returns an unordered one-shot list instead of a live Flow.
     */
    @Query("SELECT * FROM additional_costs")
    suspend fun getAllCostsOnce(): List<AdditionalCost>

    @Query("DELETE FROM additional_costs WHERE itemId = :itemId")
    suspend fun deleteByItemId(itemId: Long)
}
