package com.example.mythingsapp.data

data class AdditionalCost(
    val id: Long = 0,
    val itemId: Long,
    val name: String,
    val amount: Double,
    val date: Long?,
    val note: String?
)
