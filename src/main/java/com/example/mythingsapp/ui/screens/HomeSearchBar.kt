/*
 * Shows a single-line, themed search field only while a visibility flag is set, with the query
 * text owned by the caller. Edits, clear taps and focus changes go back out through callbacks, and
 * a FocusRequester supplied by the caller lets it move focus into the field.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.mythingsapp.R
import com.example.mythingsapp.ui.theme.MtTheme

/**
 * Holds no state of its own: searchQuery is shown as given, so typed text appears only once the
 * caller passes the updated string back in after onSearchQueryChange.
 */
@Composable
fun HomeSearchBar(
    searchVisible: Boolean,
    searchQuery: String,
    searchFocusRequester: FocusRequester,
    onSearchQueryChange: (String) -> Unit,
    onClearSearch: () -> Unit,
    onFocusChanged: (Boolean) -> Unit
) {
    // When searchVisible is false nothing is composed, so searchFocusRequester is attached to no
    // field during that time.
    if (searchVisible) {
        // Focus changes report only isFocused (true on gaining focus, false on losing it), and the
        // clear icon only calls onClearSearch, leaving the caller to empty the query.
        OutlinedTextField(
            value = searchQuery,
            onValueChange = onSearchQueryChange,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 12.dp)
                .heightIn(min = 52.dp)
                .focusRequester(searchFocusRequester)
                .onFocusChanged { onFocusChanged(it.isFocused) },
            singleLine = true,
            textStyle = TextStyle(
                color = MtTheme.colors.textPrimary,
                fontSize = 16.sp,
                lineHeight = 22.sp
            ),
            placeholder = {
                Text(
                    stringResource(R.string.home_search_placeholder),
                    color = MtTheme.colors.textPlaceholder,
                    fontSize = 14.sp
                )
            },
            trailingIcon = {
                IconButton(
                    onClick = onClearSearch,
                    modifier = Modifier.size(36.dp)
                ) {
                    // The close icon is shown even when the query is empty, and its content
                    // description is read by screen readers.
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = stringResource(R.string.home_clear_search_cd),
                        tint = MtTheme.colors.textSecondary
                    )
                }
            },
            shape = RoundedCornerShape(12.dp),
            colors = OutlinedTextFieldDefaults.colors(
                cursorColor = MtTheme.colors.selectedBg,
                focusedBorderColor = MtTheme.colors.selectedBg,
                unfocusedBorderColor = MtTheme.colors.divider
            )
        )
    }
}
