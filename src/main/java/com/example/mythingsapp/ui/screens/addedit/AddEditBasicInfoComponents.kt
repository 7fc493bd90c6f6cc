/*
 * Draws an editable usage-count row: a fixed label on the left and, on the right, a bordered group
 * of a minus button, a centred numeric text field and a plus button. The composable holds no
 * state. The caller owns the count string and must supply the updated value after each callback,
 * or the field will not change. CounterButton is the tappable glyph used for both steppers.
 */
package com.example.mythingsapp.ui.screens.addedit

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.mythingsapp.ui.components.noRippleClickable
import com.example.mythingsapp.ui.theme.MtTheme
import com.example.mythingsapp.ui.theme.mtCornerField

@Composable
fun UsageCountRow(
    countText: String,
    onMinus: () -> Unit,
    onPlus: () -> Unit,
    onCountTextChange: (String) -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth().height(40.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weight of 1f gives the label all leftover width, which pushes the counter group to
        // the right edge.
        Text(
            text = "使用次数",
            color = MtTheme.colors.textPrimary,
            fontSize = 15.sp,
            modifier = Modifier.weight(1f)
        )
        // The Surface draws the shared rounded border and card background behind all three
        // controls, which together are 48 + 54 + 48 = 150dp wide.
        Surface(shape = RoundedCornerShape(mtCornerField), color = MtTheme.colors.card, border = BorderStroke(1.dp, MtTheme.colors.divider)) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Both steppers are always enabled, so any lower or upper bound on the count has
                // to be enforced inside onMinus and onPlus.
                CounterButton(text = "−", onClick = onMinus, enabled = true)
                Box(modifier = Modifier.width(54.dp).height(40.dp), contentAlignment = Alignment.Center) {
                    // The Number keyboard type is only a hint, so onCountTextChange receives the
                    // raw string unfiltered, and parsing it is left to the caller.
                    BasicTextField(
                        value = countText,
                        onValueChange = onCountTextChange,
                        modifier = Modifier.width(54.dp),
                        textStyle = TextStyle(
                            color = MtTheme.colors.textPrimary,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Medium,
                            textAlign = TextAlign.Center
                        ),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
                    )
                }
                CounterButton(text = "+", onClick = onPlus, enabled = true)
            }
        }
    }
}

/**
 * Draws a 48x40dp tap target. When enabled is false, the glyph switches from the primary colour to
 * the tertiary colour.
 */
@Composable
fun CounterButton(text: String, onClick: () -> Unit, enabled: Boolean) {
    Box(
        modifier = Modifier
            .width(48.dp)
            .height(40.dp)
            .background(Color.Transparent)
            .noRippleClickable { if (enabled) onClick() },
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = if (enabled) MtTheme.colors.primary else MtTheme.colors.textTertiary,
            fontSize = 22.sp,
            fontWeight = FontWeight.Light
        )
    }
}
