/*
 * Draws one day of a timeline: a narrow gutter with a small dot sits beside a column showing the
 * zero-padded month and day, followed by one EventCard per event in list order. A click on a card
 * sends that event's itemId up through onEventClick.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.mythingsapp.data.AmountPrecision
import com.example.mythingsapp.data.UseTimeFormat
import com.example.mythingsapp.ui.theme.MtTheme

/**
 * An empty events list still draws the dot and the date header. onEventClick defaults to a no-op,
 * so callers that ignore clicks can leave it out.
 */
@Composable
fun DaySection(
    year: Int,
    month: Int,
    day: Int,
    events: List<TimelineEvent>,
    amountPrecision: AmountPrecision,
    showDailyCost: Boolean,
    useTimeFormat: UseTimeFormat,
    onEventClick: (Long) -> Unit = {},
) {
    Row(
        Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The gutter is a fixed 32dp by 50dp and centres the dot at its top, so the dot lines up
        // with the date header rather than with the cards.
        Box(
            modifier = Modifier
                .width(32.dp)
                .height(50.dp),
            contentAlignment = Alignment.TopCenter
        ) {
            Box(
                Modifier
                    .size(8.dp)
                    .clip(CircleShape)
                    .background(MtTheme.colors.primaryDark)
            )

        }
        // weight(1f) gives this column all the width left after the gutter.
        Column(Modifier.weight(1f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // Bottom alignment sets the smaller day text against the bottom of the larger month
            // text; for example, month 3 and day 7 render as "03" and "07".
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Bottom) {
                Text(
                    text = month.toString().padStart(2, '0'),
                    color = MtTheme.colors.textSecondary,
                    fontWeight = FontWeight.Medium,
                    style = MaterialTheme.typography.titleMedium.copy(fontSize = 18.sp)
                )
                Spacer(Modifier.width(3.dp))
                Text(
                    text = day.toString().padStart(2, '0'),
                    color = MtTheme.colors.textSecondary,
                    fontWeight = FontWeight.Medium,
                    style = MaterialTheme.typography.bodyMedium.copy(fontSize = 12.sp)
                )
            }
            Spacer(Modifier.height(6.dp))
            for (ev in events) {
                // The lambda captures ev on each pass, so each card reports its own itemId.
                EventCard(ev, amountPrecision, showDailyCost, useTimeFormat, onClick = { onEventClick(ev.itemId) })
                // Each card gets an 8dp gap after it, the last one included, which leaves trailing
                // space below the section.
                Spacer(Modifier.height(8.dp))
            }
        }
    }
}
