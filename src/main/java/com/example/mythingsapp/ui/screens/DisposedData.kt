package com.example.mythingsapp.ui.screens

data class DisposedData(
    val disposedStats: List<DisposedStat>,
    val soldAnalysis: SoldAnalysis
)
