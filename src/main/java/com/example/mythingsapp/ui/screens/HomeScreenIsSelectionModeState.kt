/*
 * Holds a remembered Boolean state for selection mode, which starts false and survives
 * recomposition.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

@Composable
internal fun HomeScreenIsSelectionModeState() = remember { mutableStateOf(false) }
