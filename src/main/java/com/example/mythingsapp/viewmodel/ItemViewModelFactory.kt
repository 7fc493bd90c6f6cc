/*
 * Builds ItemViewModel instances for ViewModelProvider and passes each one the four repositories
 * this factory holds. Requests for any other class throw an exception.
 */
package com.example.mythingsapp.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.example.mythingsapp.data.AdditionalCostRepository
import com.example.mythingsapp.data.CostLinkRepository
import com.example.mythingsapp.data.ItemRepository
import com.example.mythingsapp.data.ReminderRepository

class ItemViewModelFactory(
    private val repository: ItemRepository,
    private val additionalCostRepository: AdditionalCostRepository,
    private val reminderRepository: ReminderRepository,
    private val costLinkRepository: CostLinkRepository
) : ViewModelProvider.Factory {
    /**
     * Because of type erasure, the cast to T cannot be checked at runtime. The isAssignableFrom
     * test below is what keeps it sound.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This check also passes when modelClass is a supertype of ItemViewModel, such as
        // ViewModel itself.
        if (modelClass.isAssignableFrom(ItemViewModel::class.java)) {
            return ItemViewModel(repository, additionalCostRepository, reminderRepository, costLinkRepository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
