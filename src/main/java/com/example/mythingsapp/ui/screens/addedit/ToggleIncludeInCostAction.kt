/*
 * Asks the caller to flip a cost link's includeInCost flag.
 */
package com.example.mythingsapp.ui.screens.addedit

import com.example.mythingsapp.data.CostLink

@Suppress("ktlint:standard:function-naming")
internal fun ToggleIncludeInCostAction(
    link: CostLink?,
    onUpdateIncludeInCost: (CostLink, Boolean) -> Unit,
) {
    // A null link sends nothing; a link with includeInCost true is sent with false.
    link?.let { onUpdateIncludeInCost(it, !it.includeInCost) }
}
