/*
 * Builds the body of a delete-confirmation dialog: a title, a message that depends on usageCount,
 * and two tappable text buttons. The caller owns the dialog's state through the two MutableState
 * parameters: showDeleteConfirmDialog controls whether the dialog is shown, and labelToDelete
 * holds the pending label. Both buttons close the dialog and clear the pending label. Only the
 * delete button also hands the label to viewModel.deleteLabel. If labelToDelete is null when
 * delete is tapped, the dialog just closes and nothing is deleted.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.mythingsapp.data.Label
import com.example.mythingsapp.ui.theme.MtTheme
import com.example.mythingsapp.viewmodel.LabelViewModel

/** Body of the confirmation dialog shown before a label is deleted. */
@Composable
internal fun LabelDeleteDialogContent(
    usageCount: Int,
    showDeleteConfirmDialog: MutableState<Boolean>,
    labelToDelete: MutableState<Label?>,
    viewModel: LabelViewModel
) {
    Column(
        modifier = Modifier.padding(horizontal = 22.dp, vertical = 18.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        androidx.compose.material3.Text(
            text = "确认删除",
            color = MtTheme.colors.textPrimary,
            fontSize = 22.sp,
            fontWeight = FontWeight.SemiBold
        )
        Spacer(modifier = Modifier.height(14.dp))
        // A positive count picks the longer message, which embeds the number, so usageCount = 3
        // puts "3" into the text. Zero, and any negative value, gives the short question with no
        // count.
        val message = if (usageCount > 0) {
            "该标签正在被 ${usageCount} 个物品使用，删除后这些物品的该标签将变为'其他'。确定要删除吗？"
        } else {
            "确定要删除该标签吗？"
        }
        androidx.compose.material3.Text(
            text = message,
            color = MtTheme.colors.textSecondary,
            fontSize = 15.sp,
            lineHeight = 22.sp
        )
        Spacer(modifier = Modifier.height(18.dp))
        // Arrangement.End pushes both buttons to the right edge, with cancel placed before delete.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // remember keeps the same interaction source across recompositions. Because indication
            // is null, a tap shows no ripple or other visual feedback.
            val cancelInteractionSource = remember { MutableInteractionSource() }
            androidx.compose.material3.Text(
                text = "取消",
                modifier = Modifier
                    .clickable(
                        interactionSource = cancelInteractionSource,
                        indication = null,
                        onClick = {
                            showDeleteConfirmDialog.value = false
                            labelToDelete.value = null
                        }
                    )
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                color = MtTheme.colors.textSecondary,
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold
            )
            Spacer(modifier = Modifier.width(22.dp))
            val deleteInteractionSource = remember { MutableInteractionSource() }
            // The onClick reads labelToDelete before clearing it. If the clear ran first, let
            // would see null and skip the deletion.
            androidx.compose.material3.Text(
                text = "删除",
                modifier = Modifier
                    .clickable(
                        interactionSource = deleteInteractionSource,
                        indication = null,
                        onClick = {
                            labelToDelete.value?.let { viewModel.deleteLabel(it) }
                            showDeleteConfirmDialog.value = false
                            labelToDelete.value = null
                        }
                    )
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                color = MtTheme.colors.danger,
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
    }
}
