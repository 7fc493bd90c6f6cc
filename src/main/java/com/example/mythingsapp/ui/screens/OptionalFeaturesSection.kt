/*
 * Renders the optional features item of a lazy list as a section title followed by a card that
 * holds OptionalFeaturesCardContent. The state holders themselves are passed on, not their current
 * values. The card content can therefore both read and write the warranty, additional cost, cost
 * link and reminder flags and the warranty end date.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.example.mythingsapp.ui.screens.addedit.InfoCard
import com.example.mythingsapp.ui.screens.addedit.SectionTitle

internal class OptionalFeaturesSection(
    private val warrantyEnabled: MutableState<Boolean>,
    private val showAdditionalCostModule: MutableState<Boolean>,
    private val showCostLinkModule: MutableState<Boolean>,
    private val showReminderModule: MutableState<Boolean>,
    private val warrantyEndDate: MutableState<Long?>,
) : @Composable
(LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        SectionTitle("可选功能")
        InfoCard {
            OptionalFeaturesCardContent(
                warrantyEnabled = warrantyEnabled,
                showAdditionalCostModule = showAdditionalCostModule,
                showCostLinkModule = showCostLinkModule,
                showReminderModule = showReminderModule,
                warrantyEndDate = warrantyEndDate,
            )
        }
    }
}
