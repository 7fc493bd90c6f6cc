/*
 * Provides the standard page frame: MtScreenLayout stacks MtTopHeader above a content column.
 * MtHeaderIconButton is a ripple-free tap target of size mtIconButtonSize that can go in the
 * header's actions slot. The theme's page padding is applied once on the outer column, so the
 * header and the content share the same side margins.
 */
package com.example.mythingsapp.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.example.mythingsapp.ui.theme.MtTheme
import com.example.mythingsapp.ui.theme.mtIconButtonSize
import com.example.mythingsapp.ui.theme.mtPageHorizontalPadding
import com.example.mythingsapp.ui.theme.mtPageTopPadding
import com.example.mythingsapp.ui.theme.mtTopBarHeight

/** A page: the header with its title and actions, then the content column filling the rest. */
@Composable
fun MtScreenLayout(
    title: String,
    modifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier,
    actions: @Composable RowScope.() -> Unit = ComponentSlots.MtScreenLayoutSlots.noActions,
    content: @Composable ColumnScope.() -> Unit
) {
    // statusBarsPadding comes before the page padding, so the top margin is measured from below
    // the status bar, not from the top of the screen.
    Column(
        modifier = modifier
            .fillMaxSize()
            .statusBarsPadding()
            .padding(start = mtPageHorizontalPadding, top = mtPageTopPadding, end = mtPageHorizontalPadding)
    ) {
        MtTopHeader(title = title, actions = actions)
        // weight(1f) gives the content column all the height left under the fixed-height header.
        // contentModifier is applied first, and fillMaxWidth and weight come after it.
        Column(modifier = contentModifier.fillMaxWidth().weight(1f), content = content)
    }
}

@Composable
fun MtTopHeader(
    title: String,
    modifier: Modifier = Modifier,
    actions: @Composable RowScope.() -> Unit = ComponentSlots.MtTopHeaderSlots.noActions
) {
    Row(modifier = modifier.fillMaxWidth().height(mtTopBarHeight), verticalAlignment = Alignment.CenterVertically) {
        Text(title, color = MtTheme.colors.textPrimary, fontSize = 22.sp, fontWeight = FontWeight.Bold)
        // The weighted spacer takes all the free width, which pushes the actions to the right end
        // while the title stays at the start.
        Spacer(Modifier.weight(1f))
        actions()
    }
}

@Composable
fun MtHeaderIconButton(onClick: () -> Unit, modifier: Modifier = Modifier, content: @Composable BoxScope.() -> Unit) {
    // The whole mtIconButtonSize box is clickable, and the content is centred in it whatever its
    // own size.
    Box(modifier = modifier.size(mtIconButtonSize).noRippleClickable(onClick = onClick), contentAlignment = Alignment.Center, content = content)
}
