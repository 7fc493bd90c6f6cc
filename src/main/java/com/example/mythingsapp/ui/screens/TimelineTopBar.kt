/*
 * Draws the timeline header with four action buttons and, when showSearchBox is true, a
 * single-line search field. The caller owns all state: query text, visibility and the focus
 * requester are passed in, and each user action goes back through a callback. The Search key on
 * the keyboard only clears focus and calls no callback.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.FilterList
import androidx.compose.material.icons.filled.InsertChart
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
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.mythingsapp.ui.components.MtHeaderIconButton
import com.example.mythingsapp.ui.components.MtTopHeader
import com.example.mythingsapp.ui.theme.MtTheme

/**
 * Emits the header and the optional field as sibling nodes with no wrapping layout, so the parent
 * decides how they are stacked.
 */
@Composable
fun TimelineTopBar(
    showSearchBox: Boolean,
    searchQuery: String,
    searchFocusRequester: FocusRequester,
    onSearchQueryChange: (String) -> Unit,
    onSearchClear: () -> Unit,
    onSearchClose: () -> Unit,
    onSearchFocusChanged: (Boolean) -> Unit,
    onSummaryClick: () -> Unit,
    onEventFilterClick: () -> Unit,
    onCategoryFilterClick: () -> Unit,
    onSearchClick: () -> Unit,
    onSpacerClick: () -> Unit
) {
    // Read here in composable scope because the onSearch lambda below is not composable and cannot
    // read composition locals itself.
    val focusManager = LocalFocusManager.current
    // One size is used for every header icon, including the two whose content comes from helper
    // functions.
    val mtIconSize = 22.dp
    val sectionSpacing = 16.dp

    MtTopHeader(
        title = "时间轴",
        actions = {
            // 右侧：4个图标
            MtHeaderIconButton(
                onClick = onSummaryClick
            ) {
                // Each inline icon uses the theme's primary text color, so its tint follows the
                // active MtTheme palette.
                Icon(
                    imageVector = Icons.Default.InsertChart,
                    contentDescription = "时间轴摘要",
                    modifier = Modifier.size(mtIconSize),
                    tint = MtTheme.colors.textPrimary
                )
            }
            MtHeaderIconButton(
                onClick = onEventFilterClick
            ) {
                Icon(
                    imageVector = Icons.Default.FilterList,
                    contentDescription = "事件筛选",
                    modifier = Modifier.size(mtIconSize),
                    tint = MtTheme.colors.textPrimary
                )
            }
            MtHeaderIconButton(
                onClick = onCategoryFilterClick,
                content = TimelineCategoryFilterIcon(mtIconSize)
            )
            MtHeaderIconButton(
                onClick = onSearchClick,
                content = TimelineSearchIcon(mtIconSize)
            )
        }
    )

    // 搜索框
    if (showSearchBox) {
        // The field is fully controlled: typed text only appears once the caller feeds the new
        // value back as searchQuery. Focus can be requested through searchFocusRequester only
        // while showSearchBox is true, because the requester is attached only while the field is
        // composed.
        OutlinedTextField(
            value = searchQuery,
            onValueChange = onSearchQueryChange,
            placeholder = { Text("搜索") },
            trailingIcon = {
                IconButton(onClick = onSearchClear, modifier = Modifier.size(36.dp)) {
                    // Tapping this only calls onSearchClear; emptying the text is left to the
                    // caller.
                    Icon(Icons.Default.Clear, contentDescription = "清空")
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 52.dp)
                .focusRequester(searchFocusRequester)
                .onFocusChanged { onSearchFocusChanged(it.isFocused) },
            textStyle = TextStyle(fontSize = 16.sp, lineHeight = 22.sp),
            singleLine = true,
            shape = RoundedCornerShape(12.dp),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(
                onSearch = { focusManager.clearFocus() }
            ),
            colors = OutlinedTextFieldDefaults.colors(
                focusedBorderColor = MtTheme.colors.selectedBg,
                unfocusedBorderColor = MtTheme.colors.divider,
                cursorColor = MtTheme.colors.selectedBg
            )
        )
    }
}
