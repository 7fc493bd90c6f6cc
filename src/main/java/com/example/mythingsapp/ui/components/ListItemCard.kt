/*
 * Draws one list row as a flat card, with a title and subtitle on the left and a status label and
 * trailing icon on the right. The whole card takes tap and long press through combinedClickable.
 * The subtitle and the icon have their own ripple-free click handlers through noRippleClickable,
 * so each of the four callbacks is tied to its own area.
 */
package com.example.mythingsapp.ui.components

import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.mythingsapp.ui.theme.MtTheme
import com.example.mythingsapp.ui.theme.mtIconSize

/** A list row card: title, tappable subtitle, a status label and a trailing icon; tap and long press act on the card. */
@Composable
fun ListItemCard(
    title: String,
    subtitle: String,
    statusText: String,
    statusColor: Color,
    trailingIcon: ImageVector,
    onIconClick: () -> Unit,
    trailingIconTint: Color,
    onCardClick: () -> Unit,
    onSubClick: () -> Unit,
    onLongClick: () -> Unit
) {
    // Zero elevation leaves the card flat, so only the card colour sets it apart from the page
    // behind it.
    Card(
        modifier = Modifier.fillMaxWidth().combinedClickable(onClick = onCardClick, onLongClick = onLongClick),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = MtTheme.colors.card),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
    ) {
        Row(modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the text column all the width left after the status label and icon,
            // so long text wraps inside it instead of pushing the trailing items off the row.
            Column(modifier = Modifier.weight(1f)) {
                Text(title, color = MtTheme.colors.textPrimary, fontSize = 15.sp, fontWeight = FontWeight.Medium)
                // The subtitle has its own click handler, so a tap on it calls onSubClick and not
                // the card's onCardClick.
                Text(subtitle, color = MtTheme.colors.textSecondary, fontSize = 13.sp, modifier = Modifier.noRippleClickable(onSubClick))
            }
            Text(statusText, color = statusColor, fontSize = 12.sp)
            Spacer(Modifier.width(8.dp))
            // The 4 dp padding comes before size and the click modifier, so the clickable area is
            // only the mtIconSize box inside that padding.
            Icon(trailingIcon, contentDescription = null, tint = trailingIconTint,
                modifier = Modifier.padding(4.dp).size(mtIconSize).noRippleClickable(onIconClick))
        }
    }
}
