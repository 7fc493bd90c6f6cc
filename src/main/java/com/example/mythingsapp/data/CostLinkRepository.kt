/*
 * Wraps CostLinkDao for cost_links rows and mostly forwards calls unchanged. Links read as Flows
 * by main item, by linked item or all together. Inserts, deletes, the includeInCost toggle and
 * counts are suspend calls.
 */
package com.example.mythingsapp.data

import com.example.mythingsapp.database.CostLinkDao
import kotlinx.coroutines.flow.Flow

class CostLinkRepository(private val costLinkDao: CostLinkDao) {
    fun getLinksByMainItemId(mainItemId: Long): Flow<List<CostLink>> = costLinkDao.getLinksByMainItemId(mainItemId)
    /**
     * Returns one nullable link per linked item, while lookups by main item return a list.
     */
    fun getLinkByLinkedItemId(linkedItemId: Long): Flow<CostLink?> = costLinkDao.getLinkByLinkedItemId(linkedItemId)
    fun getAllCostLinks(): Flow<List<CostLink>> = costLinkDao.getAllCostLinks()
    suspend fun insertCostLink(costLink: CostLink) = costLinkDao.insertCostLink(costLink)
    suspend fun deleteCostLink(id: Long) = costLinkDao.deleteCostLink(id)
    suspend fun deleteLinksByMainItemId(mainItemId: Long) = costLinkDao.deleteLinksByMainItemId(mainItemId)
    suspend fun deleteLinkByLinkedItemId(linkedItemId: Long) = costLinkDao.deleteLinkByLinkedItemId(linkedItemId)
    suspend fun updateIncludeInCost(id: Long, includeInCost: Boolean) = costLinkDao.updateIncludeInCost(id, includeInCost)
    suspend fun getLinkCountForItem(itemId: Long): Int = costLinkDao.getLinkCountForItem(itemId)
    suspend fun getAllCostLinksOnce(): List<CostLink> = costLinkDao.getAllCostLinksOnce()
    /**
     * Skips the DAO call for an empty id list, so no delete query runs with nothing to match.
     */
    suspend fun deleteCostLinksByIds(ids: List<Long>) { if (ids.isNotEmpty()) costLinkDao.deleteCostLinksByIds(ids) }
}
