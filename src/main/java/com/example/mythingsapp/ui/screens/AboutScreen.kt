/*
 * Shows the About page as a scrolling column inside MtScreenLayout with two full-width rounded
 * cards. The card bodies and the spacers around them come from ScreenSlots.AboutScreenSlots. This
 * function only fixes their order, shape and colour.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.example.mythingsapp.ui.components.MtScreenLayout
import com.example.mythingsapp.ui.theme.MtCornerCard
import com.example.mythingsapp.ui.theme.MtTheme

/** The About page: notes on local data, then licence and development notes. */
@Composable
fun AboutMyThingsScreen(onBackClick: () -> Unit) {
    val about = ScreenSlots.AboutScreenSlots
    // Both cards share this one colour set, taken from the theme's card colour.
    val cardColors = CardDefaults.cardColors(containerColor = MtTheme.colors.card)
    MtScreenLayout(title = "关于 MyThings") {
        Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
            // The slot lambdas expect the ColumnScope receiver, so this is passed explicitly.
            about.topSpacer(this)
            Card(Modifier.fillMaxWidth(), RoundedCornerShape(MtCornerCard), cardColors, content = about.dataNotesCardContent)
            about.spacerBetweenCards(this)
            Card(Modifier.fillMaxWidth(), RoundedCornerShape(MtCornerCard), cardColors, content = about.openSourceCardContent)
        }
    }
}
