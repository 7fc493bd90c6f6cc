/*
 * Yields a label's id as the key identifying its list item.
 */
package com.example.mythingsapp.ui.screens

internal object LabelIdKey : kotlin.jvm.functions.Function1<com.example.mythingsapp.data.Label, Any> {
    override fun invoke(label: com.example.mythingsapp.data.Label): Any {
        return label.id
    }
}
