/*
 * Renders the warranty part of the add/edit list as a section title followed by a card whose
 * content reads and writes the shared warranty end date and active date target, passing along the
 * focus manager and keyboard controller this object was built with.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.example.mythingsapp.ui.screens.addedit.DateTarget
import com.example.mythingsapp.ui.screens.addedit.InfoCard
import com.example.mythingsapp.ui.screens.addedit.SectionTitle

class WarrantyInfoSectionItem(
    private val warrantyEndDate: MutableState<Long?>,
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?,
    private val activeDateTarget: MutableState<DateTarget?>,
) {

  @Composable
  operator fun invoke(scope: LazyItemScope) {
    SectionTitle("保修信息")
    InfoCard {
      WarrantyDateRow(warrantyEndDate, focusManager, keyboardController, activeDateTarget)(this)
    }
  }
}
