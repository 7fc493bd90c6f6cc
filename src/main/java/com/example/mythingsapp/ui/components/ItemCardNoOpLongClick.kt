/*
 * Item callback that ignores its argument and does nothing when invoked.
 */
package com.example.mythingsapp.ui.components

import com.example.mythingsapp.data.Item

internal object ItemCardNoOpLongClick : (Item) -> Unit {
    override fun invoke(it: Item) {}
}
