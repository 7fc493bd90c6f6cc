/*
 * Lets a ViewModelProvider build a LabelViewModel that needs the Application passed into its
 * constructor.
 */
package com.example.mythingsapp.viewmodel

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class LabelViewModelFactory(private val application: Application) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This also matches supertypes such as ViewModel itself, so those requests get a
        // LabelViewModel too.
        if (modelClass.isAssignableFrom(LabelViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return LabelViewModel(application) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
