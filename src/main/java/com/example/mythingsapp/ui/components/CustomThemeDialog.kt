/*
 * Collects a theme name plus a primary and a secondary color in a modal dialog, and enables
 * confirmation only when both color inputs parse and a palette can be built from them. Three
 * remembered text states drive the three input rows. A keyed remember turns the two color strings,
 * through parseThemeColorInputInternal, into a palette. ColorInputField draws each row with a
 * placeholder that shows only while the row is empty.
 */
package com.example.mythingsapp.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog

import com.example.mythingsapp.ui.theme.AppThemePalette
import com.example.mythingsapp.ui.theme.MtTheme
import com.example.mythingsapp.ui.theme.generateCustomPalette

/**
 * 用户自定义主题弹窗：主色 / 辅色 / 名称。可预览推导配色。
 */
@Composable
fun CustomThemeDialog(
    onDismiss: () -> Unit,
    onConfirm: (primary: String, secondary: String, name: String) -> Unit,
) {
    var nameInput by remember { mutableStateOf("") }
    var primaryInput by remember { mutableStateOf("") }
    var secondaryInput by remember { mutableStateOf("") }

    // Recomputed only when either color string changes, so typing in the name field does not
    // rebuild it. It is null unless both inputs normalize to "#RRGGBB", and that null is what
    // disables the confirm button.
    val previewPalette: AppThemePalette? = remember(primaryInput, secondaryInput) {
        val p = parseThemeColorInputInternal(primaryInput)
        val s = parseThemeColorInputInternal(secondaryInput)
        if (p != null && s != null) generateCustomPalette(p, s) else null
    }

    Dialog(onDismissRequest = onDismiss) {
        Surface(
            modifier = Modifier
                .fillMaxWidth(0.9f)
                .heightIn(min = 340.dp, max = 460.dp),
            shape = RoundedCornerShape(22.dp),
            color = MtTheme.colors.card,
            tonalElevation = 0.dp,
            shadowElevation = 3.dp,
        ) {
            Column(modifier = Modifier.padding(20.dp)) {
                Text(
                    "自定义主题",
                    color = MtTheme.colors.textPrimary,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.SemiBold,
                )
                Spacer(Modifier.height(16.dp))
                ColorInputField(nameInput, { nameInput = it }, "名称")
                Spacer(Modifier.height(10.dp))
                ColorInputField(primaryInput, { primaryInput = it }, "主色，如 #4A90E2 或 74,144,226")
                Spacer(Modifier.height(10.dp))
                ColorInputField(secondaryInput, { secondaryInput = it }, "辅色，如 #F5A623 或 245,166,35")
                Spacer(Modifier.height(16.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                ) {
                    TextButton(onClick = { onDismiss() }) {
                        Text("取消", color = MtTheme.colors.textTertiary)
                    }
                    // Enabling depends on the colors alone, so an empty name can still be
                    // confirmed. The callback receives the raw typed text, not the normalized
                    // form: "74,144,226" is passed on as typed, not as "#4A90E2".
                    TextButton(
                        onClick = { onConfirm(primaryInput, secondaryInput, nameInput) },
                        enabled = previewPalette != null,
                    ) {
                        Text("确定", color = MtTheme.colors.primaryDark)
                    }
                }
            }
        }
    }
}

@Composable
private fun ColorInputField(
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(44.dp)
            .background(MtTheme.colors.background, RoundedCornerShape(10.dp))
            .padding(horizontal = 14.dp),
        contentAlignment = Alignment.CenterStart,
    ) {
        // Box stacks its children, so the placeholder is drawn under the text field at the same
        // start-aligned position and disappears once the first character is entered.
        if (value.isEmpty()) {
            Text(placeholder, color = MtTheme.colors.textTertiary, fontSize = 13.sp)
        }
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            textStyle = TextStyle(
                color = MtTheme.colors.textPrimary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
            ),
            singleLine = true,
            cursorBrush = SolidColor(MtTheme.colors.primaryDark),
        )
    }
}

// ═══════════════════════════════════════════════════════════════════
// 内部：颜色解析
// ═══════════════════════════════════════════════════════════════════

private fun parseThemeColorInputInternal(input: String): String? {
    // Surrounding whitespace is dropped first, so " #4a90e2 " is accepted. Input with neither "#"
    // nor a comma skips both branches and goes straight to the hex check, so bare "4a90e2" also
    // passes.
    var hex = input.trim()
    if (hex.startsWith("#")) {
        // removePrefix strips a single leading "#", so "##4A90E2" keeps a "#" and then fails the
        // pattern.
        hex = hex.removePrefix("#")
    } else if (hex.contains(",")) {
        val parts = hex.split(",").map { it.trim() }
        // A comma form needs exactly three parts. "1,2" or "1,2,3,4" returns null, and so does a
        // trailing comma, which adds an empty part.
        if (parts.size != 3) return null
        hex = try {
            // Out-of-range channels are clamped rather than rejected: "300,-5,16" becomes 255, 0,
            // 16, which formats as "FF0010". A part that is not an integer throws
            // NumberFormatException, and the catch turns that into null.
            val r = parts[0].toInt().coerceIn(0, 255)
            val g = parts[1].toInt().coerceIn(0, 255)
            val b = parts[2].toInt().coerceIn(0, 255)
            String.format("%02X%02X%02X", r, g, b)
        } catch (_: NumberFormatException) {
            return null
        }
    }
    // Both the hex and the comma paths end here, and the result is uppercased: "#4a90e2" yields
    // "#4A90E2". Empty input leaves an empty string, which fails the length check and returns
    // null.
    if (hex.length == 6 && hex.matches(Regex("^[0-9A-Fa-f]{6}$"))) {
        return "#" + hex.uppercase()
    }
    return null
}
