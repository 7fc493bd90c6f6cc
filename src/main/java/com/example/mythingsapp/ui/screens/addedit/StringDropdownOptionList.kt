/*
 * Builds the body of the StringDropdown menu as an object that implements a composable lambda, so
 * it can be handed over as menu content. Each option becomes a clickable row. A click runs a
 * StringDropdownOptionClick, which reports the option and sets the shared expanded state to false,
 * closing the menu. The option equal to selected is drawn in the darker primary color with medium
 * weight.
 */
package com.example.mythingsapp.ui.screens.addedit

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.mythingsapp.ui.components.noRippleClickable
import com.example.mythingsapp.ui.theme.MtTheme

// Scrollable option list shown inside the StringDropdown menu.
internal class StringDropdownOptionList(
    private val options: List<String>,
    private val onSelected: (String) -> Unit,
    private val expanded: MutableState<Boolean>,
    private val selected: String,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The list is capped at 280 dp and scrolls. With 36 dp rows and 8 dp of vertical padding,
        // seven rows fit fully and any longer list scrolls.
        Column(
            modifier = Modifier
                .heightIn(max = 280.dp)
                .verticalScroll(rememberScrollState())
                .padding(vertical = 4.dp),
        ) {
            // Keying remember on onSelected and option keeps one click object per option across
            // recompositions and builds a new one when either key changes.
            options.forEach { option ->
                val onClick = remember(onSelected, option) {
                    StringDropdownOptionClick(onSelected, option, expanded)
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(36.dp)
                        .noRippleClickable(onClick = onClick)
                        .padding(horizontal = 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Highlighting uses plain string equality, so duplicate option strings would
                    // all be highlighted. maxLines = 1 keeps long names on a single line inside
                    // the fixed 36 dp row.
                    Text(
                        option,
                        fontSize = 13.sp,
                        color = if (option == selected) MtTheme.colors.primaryDark
                            else MtTheme.colors.textSecondary,
                        fontWeight = if (option == selected) FontWeight.Medium else FontWeight.Normal,
                        maxLines = 1,
                    )
                }
            }
        }
    }
}
