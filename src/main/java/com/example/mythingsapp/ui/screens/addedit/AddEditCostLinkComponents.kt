/*
 * Shows a modal dialog for choosing one item to link, with a search field above a scrollable list
 * of item names. The caller owns the query text: each keystroke goes out through
 * onSearchQueryChange and comes back as searchQuery, and the list is refiltered from it on every
 * recomposition. Tapping a name passes that ItemWithTotalCost to onSelectItem, while Cancel and
 * outside dismissal both call onDismiss.
 */
package com.example.mythingsapp.ui.screens.addedit

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.example.mythingsapp.data.AmountPrecision
import com.example.mythingsapp.ui.models.ItemWithTotalCost

@Composable
fun LinkItemDialog(
    items: List<ItemWithTotalCost>,
    searchQuery: String,
    onSearchQueryChange: (String) -> Unit,
    onSelectItem: (ItemWithTotalCost) -> Unit,
    onDismiss: () -> Unit,
    amountPrecision: AmountPrecision
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Link Item") },
        text = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The field is controlled, so its text only changes once the caller feeds the new
                // value back as searchQuery.
                OutlinedTextField(
                    value = searchQuery,
                    onValueChange = onSearchQueryChange,
                    label = { Text("Search") },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth()
                )

                Spacer(modifier = Modifier.height(16.dp))

                // Case-insensitive name filter; a blank query shows every item
                val filteredItems = if (searchQuery.isBlank()) {
                    items
                } else {
                    // For example, the query "lamp" keeps "Desk Lamp" and "LAMP shade" but drops
                    // "Torch".
                    items.filter { itemWithCost ->
                        itemWithCost.item.name.contains(searchQuery, ignoreCase = true)
                    }
                }

                // The fixed 300.dp height keeps the dialog the same size however many items match,
                // and scrolls the rest.
                LazyColumn(
                    modifier = Modifier.height(300.dp),
                ) {
                    // Selecting a row only calls onSelectItem; the dialog stays on screen until
                    // the caller stops composing it.
                    items(filteredItems) { itemWithCost ->
                        TextButton(
                            onClick = { onSelectItem(itemWithCost) },
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            Text(itemWithCost.item.name)
                        }
                    }
                }
            }
        },
        confirmButton = {},
        dismissButton = {
            TextButton(
                onClick = onDismiss,
            ) {
                Text("Cancel")
            }
        }
    )
}
