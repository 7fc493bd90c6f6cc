/*
 * Holds a remembered state of selected item ids, which starts as an empty set of Long.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

@Composable
internal fun HomeScreenSelectedItemsState() = remember { mutableStateOf(emptySet<Long>()) }
