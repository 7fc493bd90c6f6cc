/*
 * Holds a remembered Boolean state for search visibility, which starts false and survives
 * recomposition.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

@Composable
internal fun HomeScreenSearchVisibleState() = remember { mutableStateOf(false) }
