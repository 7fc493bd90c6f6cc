/*
 * Marks a banner as success or error, held in the type field of DataTransferBannerState.
 */
package com.example.mythingsapp.viewmodel

/**
 * 横幅类型
 */
enum class BannerType {
    SUCCESS,
    ERROR
}
