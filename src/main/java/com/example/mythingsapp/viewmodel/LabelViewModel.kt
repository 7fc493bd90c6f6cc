/*
 * Keeps a label screen's state: the chosen label type, that type's labels, a cached usage count
 * per label, the ids picked for batch actions and an error message. The label list is re-queried
 * from the repository whenever the chosen type changes. Every write runs in viewModelScope, and
 * most writes end by recomputing usage counts from the cached label list. The add, duplicate and
 * batch-delete checks all read that cached list instead of querying the database.
 */
package com.example.mythingsapp.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.example.mythingsapp.data.CategoryFunctionType
import com.example.mythingsapp.data.ItemRepository
import com.example.mythingsapp.data.Label
import com.example.mythingsapp.data.LabelRepository
import com.example.mythingsapp.data.LabelType
import com.example.mythingsapp.database.AppDatabase
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * 标签 ViewModel
 *
 * 管理标签的增删改查、排序、多选批量操作，
 * 以及标签的按类型筛选和预设标签保护
 */
@OptIn(ExperimentalCoroutinesApi::class)
class LabelViewModel(application: Application) : AndroidViewModel(application) {
    
    /**
     * Internal, so UpdateLabelTask, which is handed this ViewModel, can reach the repositories and
     * the error state.
     */
    internal val repository: LabelRepository
    internal val itemRepository: ItemRepository
    
    init {
        val database = AppDatabase.getDatabase(application.applicationContext)
        repository = LabelRepository(database.labelDao())
        itemRepository = ItemRepository(database.itemDao(), database.additionalCostDao())
    }
    
    // 当前选中的标签类型
    private val _selectedType = MutableStateFlow(LabelType.CATEGORY)
    val selectedType: StateFlow<LabelType> = _selectedType
    
    // 按当前类型筛选标签
    val labels: StateFlow<List<Label>> = _selectedType.flatMapLatest { type ->
        repository.getLabelsByType(type)
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = emptyList()
    )
    
    // 标签使用量缓存
    private val _labelUsageCounts = MutableStateFlow<Map<Long, Int>>(emptyMap())
    val labelUsageCounts: StateFlow<Map<Long, Int>> = _labelUsageCounts
    
    // 多选删除相关
    private val _selectedLabels = MutableStateFlow<Set<Long>>(emptySet())
    val selectedLabels: StateFlow<Set<Long>> = _selectedLabels
    
    // 错误消息
    internal val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessage: StateFlow<String?> = _errorMessage
    
    /**
     * True as soon as at least one id is selected, so selecting the first label enters selection
     * mode and clearing the set leaves it.
     */
    val isSelectionMode: StateFlow<Boolean> = _selectedLabels.map { it.isNotEmpty() }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = false
    )
    
    fun clearErrorMessage() {
        _errorMessage.value = null
    }
    
    /** 切换标签类型并清空选择 */
    fun selectType(type: LabelType) {
        // The selection is cleared because the selected ids belong to the previous type's list.
        _selectedType.value = type
        _selectedLabels.value = emptySet()
        updateUsageCounts()
    }
    
    /** 添加新标签（自动去重和排序） */
    fun addLabel(name: String, categoryFunctionType: CategoryFunctionType = CategoryFunctionType.NORMAL, iconText: String? = null) {
        viewModelScope.launch {
            val trimmedName = name.trim()
            if (trimmedName.isEmpty()) return@launch
            val currentLabels = labels.value
            // The comparison trims both names but keeps case, so " Tea" clashes with "Tea" but
            // "tea" does not.
            val exists = currentLabels.any { it.name.trim() == trimmedName }
            if (exists) { _errorMessage.value = "该标签已存在"; return@launch }
            // The new label goes after the current highest sortOrder: orders 0, 1, 4 give 5, and
            // an empty list gives -1 + 1 = 0.
            val maxSortOrder = currentLabels.map { it.sortOrder }.maxOrNull() ?: -1
            val label = Label(type = _selectedType.value, name = trimmedName, sortOrder = maxSortOrder + 1, categoryFunctionType = categoryFunctionType, iconText = iconText)
            repository.insert(label)
            updateUsageCounts()
        }
    }
    
    /** 更新标签名称（自动去重，并同步改名到物品） */
    fun updateLabel(label: Label, newName: String, categoryFunctionType: CategoryFunctionType = label.categoryFunctionType, iconText: String? = null) {
        // Renaming, duplicate checks and updates to items are delegated to UpdateLabelTask, run in
        // this coroutine.
        viewModelScope.launch { UpdateLabelTask(newName, this@LabelViewModel, label, categoryFunctionType, iconText)(this) }
    }
    
    /** 删除标签并刷新使用量 */
    fun deleteLabel(label: Label) {
        viewModelScope.launch {
            repository.deleteLabelAndUpdateItems(label)
            updateUsageCounts()
        }
    }
    
    /** 切换标签的多选选中状态 */
    fun toggleSelection(labelId: Long) {
        // The set is copied so that a new set reaches the StateFlow; the flow only emits when the
        // new value is not equal to the old one.
        val current = _selectedLabels.value.toMutableSet()
        if (current.contains(labelId)) { current.remove(labelId) } else { current.add(labelId) }
        _selectedLabels.value = current
    }
    
    /** 清空选择 */
    fun clearSelection() { _selectedLabels.value = emptySet() }
    
    /** 批量删除选中的标签 */
    fun batchDelete() {
        viewModelScope.launch {
            // Only selected ids that are still in the current list are deleted, one after another.
            // The selection is cleared afterwards even if nothing matched.
            labels.value.filter { it.id in _selectedLabels.value }.forEach { label ->
                repository.deleteLabelAndUpdateItems(label)
            }
            _selectedLabels.value = emptySet()
            updateUsageCounts()
        }
    }
    
    /** 批量删除用户自定义标签（跳过预设标签） */
    fun batchDeleteFiltered() {
        viewModelScope.launch {
            // Preset labels (isDefault) stay untouched even when selected, yet the whole selection
            // is still cleared.
            labels.value
                .filter { it.id in _selectedLabels.value && !it.isDefault }
                .forEach { label -> repository.deleteLabelAndUpdateItems(label) }
            _selectedLabels.value = emptySet()
            updateUsageCounts()
        }
    }
    
    /** 将当前类型的标签排序重置为默认 */
    fun resetToDefault() {
        viewModelScope.launch { repository.resetSortOrderToDefault(_selectedType.value) }
    }
    
    /** 保存标签排序 */
    fun saveOrder(labels: List<Label>) {
        viewModelScope.launch {
            // The position in the given list becomes the sortOrder, so the first label gets 0. The
            // parameter hides the labels property.
            labels.forEachIndexed { index, label -> repository.updateSortOrder(label.id, index) }
        }
    }
    
    private var usageCountsJob: Job? = null

    /** 更新标签使用量缓存（较早一次的计算作废，以免旧类型的结果覆盖新列表的计数） */
    fun updateUsageCounts() {
        // Cancelling the earlier job stops a slower, stale count from overwriting a newer one.
        usageCountsJob?.cancel()
        usageCountsJob = viewModelScope.launch {
            val counts = mutableMapOf<Long, Int>()
            labels.value.forEach { label ->
                counts[label.id] = repository.getUsageCount(label)
            }
            // The map is published only once all counts are done, so observers never see a partial
            // map.
            _labelUsageCounts.value = counts
        }
    }
    
    /** 获取指定类型的可选标签列表 */
    fun getLabelsByType(type: LabelType): Flow<List<Label>> {
        // This query is independent of the selected type and does not change the labels flow.
        return repository.getLabelsByTypeForSelection(type)
    }
}
