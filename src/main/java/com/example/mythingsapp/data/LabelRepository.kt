/*
 * Passes label reads and writes through to LabelDao, adding a few multi-step operations on top.
 * The Flow methods re-emit on table changes, while the suspend methods return one snapshot. Usage
 * counts, renames and deletes affect item rows as well as label rows.
 */
package com.example.mythingsapp.data

import com.example.mythingsapp.database.LabelDao
import kotlinx.coroutines.flow.Flow

class LabelRepository(private val labelDao: LabelDao) {
    
    fun getLabelsByType(type: LabelType): Flow<List<Label>> = labelDao.getLabelsByType(type)
    
    suspend fun getLabelsByTypeSync(type: LabelType): List<Label> = labelDao.getLabelsByTypeSync(type)
    
    fun getLabelsByTypeForSelection(type: LabelType): Flow<List<Label>> = labelDao.getLabelsByTypeForSelection(type)
    
    suspend fun getLabelById(id: Long): Label? = labelDao.getLabelById(id)
    
    suspend fun insert(label: Label): Long = labelDao.insert(label)
    
    suspend fun update(label: Label) = labelDao.update(label)
    
    suspend fun softDelete(id: Long) = labelDao.softDelete(id)
    
    suspend fun updateSortOrder(id: Long, sortOrder: Int) = labelDao.updateSortOrder(id, sortOrder)
    
    /**
     * Items are counted by the label's name, not its id, so renaming a label without updating
     * items would drop its count to zero.
     */
    suspend fun getUsageCount(label: Label): Int {
        // This when is returned as a value, so it must cover every LabelType; adding an enum
        // constant will not compile until a count query is added here.
        return when (label.type) {
            LabelType.CATEGORY -> labelDao.getItemCountByCategory(label.name)
            LabelType.PURCHASE_PLATFORM -> labelDao.getItemCountByPurchasePlatform(label.name)
            LabelType.ITEM_SOURCE -> labelDao.getItemCountByItemSource(label.name)
            LabelType.PAYER -> labelDao.getItemCountByPayer(label.name)
            LabelType.SOLD_PLATFORM -> labelDao.getItemCountBySoldPlatform(label.name)
            LabelType.WAREHOUSE -> labelDao.getItemCountByWarehouse(label.name)
        }
    }
    
    suspend fun deleteLabelAndUpdateItems(label: Label) = labelDao.deleteLabelAndUpdateItems(label)
    
    /**
     * Renumbers labels in the order getLabelsByTypeSync returns them; for example, three labels
     * get sortOrder 0, 1 and 2. Each index is written by a separate DAO call.
     */
    suspend fun resetSortOrderToDefault(type: LabelType) {
        val labels = labelDao.getLabelsByTypeSync(type)
        labels.forEachIndexed { index, label ->
            labelDao.updateSortOrder(label.id, index)
        }
    }

    /**
     * Only changes the warehouse name stored on items; the label row itself is changed through
     * update().
     */
    suspend fun updateWarehouseName(oldName: String, newName: String) {
        labelDao.updateWarehouseNameInItems(oldName, newName)
    }
}
