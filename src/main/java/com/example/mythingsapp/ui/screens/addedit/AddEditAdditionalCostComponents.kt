/*
 * Shows one added cost as a compact row of name, amount and a minus button that reports deletion,
 * with an optional note line beneath.
 */
package com.example.mythingsapp.ui.screens.addedit

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.mythingsapp.ui.theme.MtTheme

/**
 * Holds no state: amountText is shown exactly as the caller formatted it, and deletion is only
 * passed up through onDelete.
 */
@Composable
internal fun CompactAddedCostRow(
    name: String,
    amountText: String,
    note: String?,
    onDelete: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 3.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1f gives the name all width left after the amount and button, pushing those
            // two to the right edge.
            Text(
                text = name,
                modifier = Modifier.weight(1f),
                fontSize = 15.sp,
                color = MtTheme.colors.textPrimary
            )

            Text(
                text = amountText,
                modifier = Modifier.padding(end = 8.dp),
                fontSize = 15.sp,
                color = MtTheme.colors.textPrimary
            )

            SmallCircleMinusButton(
                onClick = onDelete
            )
        }

        // Null, empty and whitespace-only notes all skip the second line, and the check
        // smart-casts note to a non-null String for Text.
        if (!note.isNullOrBlank()) {
            Text(
                text = note,
                modifier = Modifier
                    .padding(top = 3.dp),
                fontSize = 13.sp,
                color = MtTheme.colors.textSecondary
            )
        }
    }
}
