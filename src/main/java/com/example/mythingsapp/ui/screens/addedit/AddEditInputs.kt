/*
 * Builds the fixed-height, 40dp rows of an add/edit form: a single-line text input, tap-to-select
 * rows, and two dropdowns. The selection rows and both dropdowns keep no value of their own.
 * Callers hold the value and receive changes through callbacks. Each dropdown keeps only its own
 * open flag and toggles it from the row's click. While open, it shows a focusable popup 52dp below
 * the row's top-left that hosts StringDropdownOptionList. EnumDropdown reuses that string list by
 * mapping its options to text and then back to an option.
 */
package com.example.mythingsapp.ui.screens.addedit

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties

import com.example.mythingsapp.ui.components.noRippleClickable
import com.example.mythingsapp.ui.theme.MtTheme

/**
 * A labelled, single-line input with right-aligned text; the caller owns the string, while the
 * cursor and selection are kept locally.
 */
@Composable
fun MtSimpleInputRow(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    fontSize: TextUnit = 15.sp
) {
    val focusRequester = remember { FocusRequester() }
    val interaction = remember { MutableInteractionSource() }
    // The TextFieldValue holds the selection together with the text and starts with the cursor
    // after the last character. remember has no key, so a later value reaches it only through the
    // effect below.
    var tfv by remember { mutableStateOf(TextFieldValue(value, selection = TextRange(value.length))) }
    
    // Runs when the caller's value changes. The comparison ignores the echo of this field's own
    // edit, because onValueChange already set tfv to that text, so typing keeps the cursor where
    // it is. A change from outside replaces the text and moves the cursor to the end; for example,
    // "abc" becoming "hello" puts it at 5.
    LaunchedEffect(value) {
        if (value != tfv.text) tfv = TextFieldValue(value, selection = TextRange(value.length))
    }

    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(40.dp)
            .noRippleClickable {
                // Selects every character before focusing, for example TextRange(0, 3) for "abc",
                // so the next keystroke after tapping the row replaces the whole text.
                tfv = tfv.copy(selection = TextRange(0, tfv.text.length))
                focusRequester.requestFocus()
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(label, color = MtTheme.colors.textPrimary, fontSize = fontSize, modifier = Modifier.padding(end = 16.dp))
        
        // The weight gives the field all the width the label leaves.
        Box(modifier = Modifier.weight(1f)) {
            // 处理占位符颜色
            val displayColor = if (tfv.text.isBlank()) MtTheme.colors.textTertiary else MtTheme.colors.textPrimary
            
            BasicTextField(
                value = tfv,
                onValueChange = {
                    tfv = it
                    onValueChange(it.text)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .focusRequester(focusRequester),
                textStyle = TextStyle(
                    color = displayColor,
                    fontSize = fontSize,
                    textAlign = TextAlign.End
                ),
                keyboardOptions = keyboardOptions,
                singleLine = true,
                interactionSource = interaction
            )
        }
    }
}

/**
 * Shows the label at the start and the value pushed to the end by the weighted spacer; the whole
 * row is the click target.
 */
@Composable
fun MtInfoRowSelect(
    label: String,
    value: String,
    isPlaceholder: Boolean = false,
    isRequired: Boolean = false,
    showChevron: Boolean = false,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth().height(40.dp).noRippleClickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(label, color = MtTheme.colors.textPrimary, fontSize = 15.sp)
        Box(Modifier.weight(1f))
        // A placeholder value is drawn in the tertiary color so it reads as a prompt, not as a
        // chosen value.
        Text(value, color = if (isPlaceholder) MtTheme.colors.textTertiary else MtTheme.colors.textPrimary, fontSize = 15.sp)
        if (showChevron) Text(" ›", color = MtTheme.colors.textTertiary, fontSize = 15.sp)
    }
}

/**
 * Same layout as MtInfoRowSelect, but the chevron is on by default and there is an error state.
 */
@Composable
fun MtDateRow(label: String, value: String, isPlaceholder: Boolean, isError: Boolean, showChevron: Boolean = true, isRequired: Boolean = false, onClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().height(40.dp).noRippleClickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(label, color = if (isError) MtTheme.colors.danger else MtTheme.colors.textPrimary, fontSize = 15.sp)
        Box(Modifier.weight(1f))
        // An error colors both the label and the value and takes precedence over the placeholder,
        // so a placeholder in error still shows in the danger color.
        Text(value, color = if (isError) MtTheme.colors.danger else if (isPlaceholder) MtTheme.colors.textTertiary else MtTheme.colors.textPrimary, fontSize = 15.sp)
        if (showChevron) Text(" ›", color = MtTheme.colors.textTertiary, fontSize = 15.sp)
    }
}

@Composable
fun <T> EnumDropdown(
    label: String,
    options: List<T>,
    selected: T,
    optionText: (T) -> String,
    onSelected: (T) -> Unit
) {
    // The MutableState object itself is kept so the option list below can be handed the same open
    // flag; the delegate only gives shorter local reads and writes.
    val expandedState = remember { mutableStateOf(false) }
    var expanded by expandedState
    val density = LocalDensity.current
    // IntOffset is in pixels, so 52dp is converted at the current density; at density 2.0 that is
    // 104 px.
    val yOffset = with(density) { 52.dp.roundToPx() }

    Box {
        MtInfoRowSelect(
            label = label,
            value = optionText(selected),
            showChevron = true,
            onClick = { expanded = !expanded }
        )
        if (expanded) {
            Popup(
                alignment = Alignment.TopStart,
                offset = IntOffset(0, yOffset),
                onDismissRequest = { expanded = false },
                properties = PopupProperties(
                    focusable = true
                )
            ) {
                // The chosen text is mapped back to an option with first{}. Options that share a
                // text resolve to the earliest one, and first throws NoSuchElementException if no
                // option matches.
                Surface(
                    modifier = Modifier.width(104.dp),
                    shape = RoundedCornerShape(12.dp),
                    color = MtTheme.colors.subtleSelectedBg,
                    tonalElevation = 0.dp,
                    shadowElevation = 3.dp
                ) {
                    // The enum menu is the string menu over the options' texts
                    StringDropdownOptionList(
                        options.map(optionText), { text -> onSelected(options.first { optionText(it) == text }) },
                        expandedState, optionText(selected)
                    )()
                }
            }
        }
    }
}

@Composable
fun StringDropdown(
    label: String,
    options: List<String>,
    selected: String,
    onSelected: (String) -> Unit,
    isRequired: Boolean = false
) {
    val expandedState = remember { mutableStateOf(false) }
    var expanded by expandedState
    val density = LocalDensity.current
    val yOffset = with(density) { 52.dp.roundToPx() }

    // An empty or whitespace-only selection shows the fixed prompt text instead, drawn in the
    // placeholder color.
    val text = selected.ifBlank { "请选择" }

    Box {
        MtInfoRowSelect(
            label = label,
            value = text,
            isPlaceholder = selected.isBlank(),
            isRequired = isRequired,
            showChevron = true,
            onClick = { expanded = !expanded }
        )
        if (expanded) {
            Popup(
                alignment = Alignment.TopStart,
                offset = IntOffset(0, yOffset),
                onDismissRequest = { expanded = false },
                properties = PopupProperties(
                    focusable = true
                )
            ) {
                Surface(
                    modifier = Modifier.width(104.dp),
                    shape = RoundedCornerShape(12.dp),
                    color = MtTheme.colors.subtleSelectedBg,
                    tonalElevation = 0.dp,
                    shadowElevation = 3.dp
                ) {
                    // StringDropdownOptionList returns a composable that is invoked at once. It
                    // receives the same expandedState that the row toggles, along with the raw
                    // selected string rather than the prompt text.
                    StringDropdownOptionList(options, onSelected, expandedState, selected)()
                }
            }
        }
    }
}
