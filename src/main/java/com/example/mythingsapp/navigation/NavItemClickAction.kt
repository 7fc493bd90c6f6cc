/*
 * Click handler that calls onNavigate with the item's route only when that item isn't already
 * selected.
 */
package com.example.mythingsapp.navigation

private class NavItemClickAction(
    private val isSelected: Boolean,
    private val onNavigate: (String) -> Unit,
    private val item: NavItem,
) : () -> Unit {
    override fun invoke() {
        if (!isSelected) onNavigate(item.route)
    }
}
