/*
 * Body of the action menu that a label row's menu button opens: an edit entry and a delete entry.
 * Either entry first closes the menu through showActionDialog, then runs its callback.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.mythingsapp.ui.theme.MtTheme

/** Body of the edit/delete menu of one label row. */
@Composable
internal fun LabelActionMenuContent(
    onEdit: () -> Unit,
    onDelete: () -> Unit,
    showActionDialog: MutableState<Boolean>
) {
    Column(modifier = Modifier.padding(vertical = 8.dp)) {
        Text(
            text = "编辑",
            color = MtTheme.colors.textPrimary,
            fontSize = 16.sp,
            modifier = Modifier
                .fillMaxWidth()
                .clickable { showActionDialog.value = false; onEdit() }
                .padding(horizontal = 20.dp, vertical = 14.dp)
        )
        Text(
            text = "删除",
            color = MtTheme.colors.danger,
            fontSize = 16.sp,
            modifier = Modifier
                .fillMaxWidth()
                .clickable { showActionDialog.value = false; onDelete() }
                .padding(horizontal = 20.dp, vertical = 14.dp)
        )
    }
}
