/*
 * Holds the remembered Boolean state for showLinkedOnly, which starts false and survives
 * recomposition.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

@Composable
internal fun HomeScreenShowLinkedOnlyState() = remember { mutableStateOf(false) }
