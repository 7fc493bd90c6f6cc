/*
 * Forwards every call unchanged to AdditionalCostDao. Per-item costs and totals, and the full
 * list, come back as Flow streams. Writes and counts are suspend calls.
 */
package com.example.mythingsapp.data

import com.example.mythingsapp.database.AdditionalCostDao
import kotlinx.coroutines.flow.Flow

class AdditionalCostRepository(private val dao: AdditionalCostDao) {
    fun getCostsByItemId(itemId: Long): Flow<List<AdditionalCost>> = dao.getCostsByItemId(itemId)
    suspend fun insert(cost: AdditionalCost) = dao.insert(cost)
    suspend fun update(cost: AdditionalCost) = dao.update(cost)
    suspend fun delete(cost: AdditionalCost) = dao.delete(cost)
    suspend fun deleteByItemId(itemId: Long) = dao.deleteByItemId(itemId)
    fun getTotalByItemId(itemId: Long): Flow<Double?> = dao.getTotalByItemId(itemId)
    fun getAllCosts(): Flow<List<AdditionalCost>> = dao.getAllCosts()
    /**
     * One-shot snapshot of all costs, unlike getAllCosts, which returns a Flow.
     */
    suspend fun getAllCostsOnce(): List<AdditionalCost> = dao.getAllCostsOnce()
    suspend fun getCountByItemId(itemId: Long): Int = dao.getCountByItemId(itemId)
}
