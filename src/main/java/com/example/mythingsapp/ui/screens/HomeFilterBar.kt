/*
 * Draws the home screen's top bar. On the left, a weighted area shows either the main-filter icons
 * or a horizontally scrolling strip of status capsules; on the right sit three fixed action icons.
 * Every value arrives as a parameter and every tap only calls a callback, so the caller owns the
 * filter state and must pass updated values back before the bar changes. The mode depends on
 * selectedMainFilter: null shows the icons, and tapping one sends "holding", "disposed" or "all"
 * to onMainFilterChange, which leads to the capsule strip. StatusCapsule is a pill-shaped label
 * whose colours follow its selected flag.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocalOffer
import androidx.compose.material.icons.outlined.Archive
import androidx.compose.material.icons.outlined.CalendarMonth
import androidx.compose.material.icons.outlined.Inventory2
import androidx.compose.material.icons.outlined.SelectAll
import androidx.compose.material.icons.outlined.SwapVert
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.mythingsapp.data.ItemStatus
import com.example.mythingsapp.ui.components.noRippleClickable
import com.example.mythingsapp.ui.theme.mtIconButtonSize
import com.example.mythingsapp.ui.theme.mtIconSize
import com.example.mythingsapp.ui.theme.MtTheme

/**
 * hideDisposedItems only hides the disposed and all icons in icon mode. showLinkedOnly,
 * onLinkedOnlyClick and onClearLinkedOnly reach only the capsule items built for "all"; the other
 * capsule lists never receive them.
 */
@Composable
fun HomeFilterBar(
    selectedMainFilter: String?,
    selectedStatusCapsule: ItemStatus?,
    showLinkedOnly: Boolean,
    hideDisposedItems: Boolean,
    actionIconColor: Color,
    onMainFilterChange: (String?) -> Unit,
    onStatusCapsuleChange: (ItemStatus?) -> Unit,
    onLinkedOnlyClick: () -> Unit,
    onClearLinkedOnly: () -> Unit,
    onDateFilterClick: () -> Unit,
    onSortFilterClick: () -> Unit,
    onCategoryFilterClick: () -> Unit,
    onSpacerClick: () -> Unit
) {
    // The left Box takes weight 1f, so the right action group keeps its natural width and the
    // filter area gets the rest. Its height is fixed to mtIconButtonSize, so switching between
    // modes does not change the bar's height.
    Row(
        modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Left: filter area
        Box(
            modifier = Modifier
                .weight(1f)
                .height(mtIconButtonSize),
            contentAlignment = Alignment.TopStart
        ) {
            // Any non-null value switches to capsule mode. That includes strings other than the
            // three keys used here, which fall through to the else branch and get a one-entry
            // list.
            if (selectedMainFilter == null) {
                // Mode 1: main filter icons
                Row(
                    modifier = Modifier.fillMaxSize(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The holding icon is always offered, even when hideDisposedItems is true.
                    Box(
                        modifier = Modifier
                            .size(mtIconButtonSize)
                            .noRippleClickable { onMainFilterChange("holding") },
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            imageVector = Icons.Outlined.Inventory2,
                            contentDescription = "当前持有",
                            modifier = Modifier.size(mtIconSize),
                            tint = actionIconColor
                        )
                    }
                    // When hideDisposedItems is true, only the holding icon remains, and the
                    // weighted Spacer below stretches over the freed width. That makes the
                    // tappable onSpacerClick area wider.
                    if (!hideDisposedItems) {
                        Box(
                            modifier = Modifier
                                .size(mtIconButtonSize)
                                .noRippleClickable { onMainFilterChange("disposed") },
                            contentAlignment = Alignment.Center
                        ) {
                            Icon(
                                imageVector = Icons.Outlined.Archive,
                                contentDescription = "已处置",
                                modifier = Modifier.size(mtIconSize),
                                tint = actionIconColor
                            )
                        }
                        // "all" selects the fixed eight-item strip below rather than a statusList.
                        Box(
                            modifier = Modifier
                                .size(mtIconButtonSize)
                                .noRippleClickable { onMainFilterChange("all") },
                            contentAlignment = Alignment.Center
                        ) {
                            Icon(
                                imageVector = Icons.Outlined.SelectAll,
                                contentDescription = "全部",
                                modifier = Modifier.size(mtIconSize),
                                tint = actionIconColor
                            )
                        }
                    }
                    // Spacer fills the remaining width and forwards clicks to onSpacerClick
                    Spacer(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight()
                            .noRippleClickable { onSpacerClick() }
                    )
                }
            } else {
                // Mode 2: Capsule rows
                LazyRow(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.CenterStart),
                    horizontalArrangement = Arrangement.spacedBy(6.dp)
                ) {
                    // The "all" strip is written as eight separate item calls, so their order here
                    // is the display order. The linked-only capsule sits third, between the using
                    // and idle ones. Each factory returns something that is invoked with the
                    // LazyItemScope through (this).
                    if (selectedMainFilter == "all") {
                        item {
                            HomeAllStatusCapsuleItem(
                                selectedStatusCapsule, showLinkedOnly, onMainFilterChange,
                                onStatusCapsuleChange, onClearLinkedOnly
                            )(this)
                        }
                        item {
                            HomeUsingStatusCapsuleItem(
                                selectedStatusCapsule, showLinkedOnly, onMainFilterChange,
                                onStatusCapsuleChange, onClearLinkedOnly
                            )(this)
                        }
                        item {
                            // Unlike the status items, this call takes onLinkedOnlyClick and no
                            // selectedStatusCapsule, so its selected look can depend only on
                            // showLinkedOnly.
                            HomeLinkedOnlyCapsuleItem(
                                showLinkedOnly, onMainFilterChange, onStatusCapsuleChange,
                                onClearLinkedOnly, onLinkedOnlyClick
                            )(this)
                        }
                        item {
                            // The idle item follows linked-only, so in the "all" strip it is not
                            // next to the using item as it is in the holding list.
                            HomeIdleStatusCapsuleItem(
                                selectedStatusCapsule, showLinkedOnly, onMainFilterChange,
                                onStatusCapsuleChange, onClearLinkedOnly
                            )(this)
                        }
                        item {
                            HomeSoldStatusCapsuleItem(
                                selectedStatusCapsule, showLinkedOnly, onMainFilterChange,
                                onStatusCapsuleChange, onClearLinkedOnly
                            )(this)
                        }
                        item {
                            HomeConsumedStatusCapsuleItem(
                                selectedStatusCapsule, showLinkedOnly, onMainFilterChange,
                                onStatusCapsuleChange, onClearLinkedOnly
                            )(this)
                        }
                        item {
                            HomeDiscardedStatusCapsuleItem(
                                selectedStatusCapsule, showLinkedOnly, onMainFilterChange,
                                onStatusCapsuleChange, onClearLinkedOnly
                            )(this)
                        }
                        item {
                            HomeLostStatusCapsuleItem(
                                selectedStatusCapsule, showLinkedOnly, onMainFilterChange,
                                onStatusCapsuleChange, onClearLinkedOnly
                            )(this)
                        }
                    } else {
                        // Each list starts with a null entry, so index 0 always has a null status.
                        // For example, "holding" gives three entries (null, USING, IDLE), so
                        // items() builds indices 0 to 2. "disposed" gives five entries, and any
                        // other key gives only the single null entry.
                        val statusList: List<ItemStatus?> = when (selectedMainFilter) {
                            "holding" -> listOf(null, ItemStatus.USING, ItemStatus.IDLE)
                            "disposed" -> listOf(null, ItemStatus.SOLD, ItemStatus.CONSUMED, ItemStatus.DISCARDED, ItemStatus.LOST)
                            else -> listOf(null)
                        }
                        // One capsule per entry of statusList
                        items(
                            statusList.size,
                            null,
                            HomeStatusCapsuleContentTypeOfItem(
                                HomeStatusCapsuleNullContentType,
                                statusList
                            )
                        ) { index ->
                            HomeStatusCapsuleItemContent(
                                statusList, selectedStatusCapsule, onMainFilterChange, onStatusCapsuleChange
                            )(this, index)
                        }
                    }
                }
            }
        }
        // Right: 3-button action group
        Row(
            horizontalArrangement = Arrangement.spacedBy(2.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The action group lies outside the weighted Box, so all three buttons show in both
            // modes and are not affected by hideDisposedItems. Each button only fires its callback
            // and changes no state here.
            Box(modifier = Modifier.size(mtIconButtonSize).noRippleClickable { onDateFilterClick() }, contentAlignment = Alignment.Center) {
                Icon(imageVector = Icons.Outlined.CalendarMonth, contentDescription = "购买日期", modifier = Modifier.size(mtIconSize), tint = actionIconColor)
            }
            // The sort button reports the tap only; the sort order itself is kept by the caller.
            Box(modifier = Modifier.size(mtIconButtonSize).noRippleClickable { onSortFilterClick() }, contentAlignment = Alignment.Center) {
                Icon(imageVector = Icons.Outlined.SwapVert, contentDescription = "排序", modifier = Modifier.size(mtIconSize), tint = actionIconColor)
            }
            Box(modifier = Modifier.size(mtIconButtonSize).noRippleClickable { onCategoryFilterClick() }, contentAlignment = Alignment.Center) {
                Icon(imageVector = Icons.Default.LocalOffer, contentDescription = "分类筛选", modifier = Modifier.size(mtIconSize), tint = actionIconColor)
            }
        }
    }
}

/**
 * Builds one pill button whose look depends only on selected; the caller decides which capsule
 * counts as selected.
 */
@Composable
internal fun StatusCapsule(label: String, selected: Boolean, onClick: () -> Unit) {
    // The height is fixed at 32.dp, and RoundedCornerShape(50) rounds each corner by 50 percent of
    // the size, so both ends come out as half-circles. selected switches the background between
    // the theme's subtleSelectedBg and card colours.
    Surface(
        modifier = Modifier.height(32.dp).noRippleClickable(onClick = onClick),
        shape = RoundedCornerShape(50),
        color = if (selected) MtTheme.colors.subtleSelectedBg else MtTheme.colors.card
    ) {
        // The padding is horizontal only, so the width follows the label's length, and capsules in
        // the LazyRow vary in width.
        Box(modifier = Modifier.padding(horizontal = 12.dp), contentAlignment = Alignment.Center) {
            // The text colour is switched by the same flag as the background, subtleSelectedText
            // against textSecondary, so the pair always changes together.
            Text(label, color = if (selected) MtTheme.colors.subtleSelectedText else MtTheme.colors.textSecondary, fontSize = 13.sp)
        }
    }
}
