/*
 * Shows one of two fixed messages, centered in all the space it is given, chosen by which
 * TimelineEmptyStateType case applies.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun TimelineEmptyState(
    stateType: TimelineEmptyStateType,
    modifier: Modifier = Modifier
) {
    // The when has no else branch, so a new enum case will not compile until it gets a message
    // here.
    val text = when (stateType) {
        TimelineEmptyStateType.NO_EVENTS -> "暂无时间轴记录"
        TimelineEmptyStateType.NO_MATCHING_EVENTS -> "暂无匹配的时间轴记录"
    }
    // fillMaxSize is chained after the caller's modifier, so the text is always centered in the
    // full area.
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Text(
            text = text,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}
