/*
 * Maps an item status to its label property, for places needing a display-text function.
 */
package com.example.mythingsapp.ui.screens

import com.example.mythingsapp.data.ItemStatus

internal val itemStatusLabel: (ItemStatus) -> String = { it.label }
