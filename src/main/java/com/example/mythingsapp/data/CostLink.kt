package com.example.mythingsapp.data

data class CostLink(
    val id: Long = 0,
    val mainItemId: Long,
    val linkedItemId: Long,
    val includeInCost: Boolean = true,
    val relationshipNote: String? = null
)
