/*
 * Draws the management screen for custom labels of one selected type: a row of type tabs, a card
 * holding a drag-reorderable list of labels with their usage counts, a floating add button, and
 * add, edit and delete dialogs. Data comes in from LabelViewModel's flows (selected type, labels,
 * usage counts, error message), and remembered local flags decide which dialog is open and hold
 * its form fields. Each new labels list is copied into a local mutable list that drag reordering
 * works on, usage counts are refreshed, and any open add or edit dialog is closed once the list's
 * hash changes. Every drag step moves one item in the local copy and sends the full new order back
 * to the view model. LabelItem draws one row with a menu button that opens an action dialog, and a
 * drag handle.
 */
package com.example.mythingsapp.ui.screens

import android.app.Application
import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.DragHandle
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.viewmodel.compose.viewModel
import com.example.mythingsapp.data.CategoryFunctionType
import com.example.mythingsapp.data.Label
import com.example.mythingsapp.data.LabelType
import com.example.mythingsapp.ui.components.MtScreenLayout
import com.example.mythingsapp.ui.theme.MtTheme
import com.example.mythingsapp.viewmodel.LabelViewModel
import com.example.mythingsapp.viewmodel.LabelViewModelFactory
import sh.calvin.reorderable.ReorderableCollectionItemScope
import sh.calvin.reorderable.rememberReorderableLazyListState

/**
 * 自定义标签管理页面
 */
@Composable
fun LabelManagementScreen(
    onBackClick: () -> Unit,
    context: Context
) {
    // 在Composable函数内直接获取applicationContext
    val application = context.applicationContext as Application
    
    // 获取ViewModel
    val labelViewModel: LabelViewModel = viewModel(
        factory = LabelViewModelFactory(application)
    )


    // 获取当前选中的标签类型
    val selectedType = labelViewModel.selectedType.collectAsState()

    // 获取当前标签列表
    val labels by labelViewModel.labels.collectAsState()
    // 获取标签使用计数
    val labelUsageCounts = labelViewModel.labelUsageCounts.collectAsState()

    // 获取错误信息
    val errorMessage by labelViewModel.errorMessage.collectAsState()

    // 新建标签相关状态
    val newLabelText = remember { mutableStateOf("") }
    // The icon text is only shown on rows for WAREHOUSE labels (see LabelItem), but it is kept and
    // reset here together with the name for every type.
    val newLabelIconText = remember { mutableStateOf("") }
    // Starts as NORMAL and goes back to NORMAL whenever the add dialog is dismissed or closed
    // after a list change, so each new label begins from that default.
    val selectedNewLabelFunctionType = remember { mutableStateOf(CategoryFunctionType.NORMAL) }
    // The add dialog is shown only while this flag is true; the floating button sets it, and both
    // dismissal and the labels effect clear it.
    val showAddDialog = remember { mutableStateOf(false) }

    // 编辑标签相关状态
    val showEditDialog = remember { mutableStateOf(false) }
    // A null value means no edit is in progress; the edit dialog below needs this to be non-null
    // as well as showEditDialog to be true.
    val editingLabel = remember { mutableStateOf<Label?>(null) }

    // 删除标签相关状态
    val showDeleteConfirmDialog = remember { mutableStateOf(false) }
    // Works like editingLabel for deletion; the confirm dialog reads this label's id to look up
    // how many items use it.
    val labelToDelete = remember { mutableStateOf<Label?>(null) }

    // 创建可变的列表用于拖拽操作
    val sortedList = remember { mutableStateListOf<Label>() }
    // The same scroll state is given to both the reorderable state and the list content, so drag
    // positions and scrolling refer to one list.
    val listState = rememberLazyListState()
    
    // 用于跟踪标签数据哈希的状态
    var previousLabelsHash by remember { mutableStateOf(labels.hashCode()) }

    // 当labels列表发生变化时，更新sortedList并更新使用计数
    LaunchedEffect(labels) {
        // The list is refilled in place instead of being replaced, so the drag callback, which
        // holds this same SnapshotStateList, keeps working on current data.
        sortedList.clear()
        sortedList.addAll(labels)
        // 更新标签使用计数
        labelViewModel.updateUsageCounts()
        
        // 检查是否需要关闭新建标签的dialog
        if (previousLabelsHash != labels.hashCode()) {
            // This runs only when the list contents differ from the last list seen, which is taken
            // to mean a save finished; e.g. adding a label changes the hash, so the add form is
            // closed and cleared. Because previousLabelsHash starts as the first list's hash, the
            // first run closes nothing, and a save that leaves the list equal leaves the dialog
            // open.
            if (showAddDialog.value) {
                showAddDialog.value = false
                newLabelText.value = ""
                newLabelIconText.value = ""
                selectedNewLabelFunctionType.value = CategoryFunctionType.NORMAL
            }
            
            // 如果dialog正在显示，则关闭
            if (showEditDialog.value) {
                // Clearing editingLabel as well makes the edit dialog's condition false, so its
                // remembered fields are dropped and the next edit is seeded again from its own
                // label.
                showEditDialog.value = false
                editingLabel.value = null
            }
        }
        // The hash is recorded on every run, so a later list is compared with the one seen just
        // before it and not with the first.
        previousLabelsHash = labels.hashCode()
    }

    // 当errorMessage发生变化时显示Toast并清除错误信息
    LaunchedEffect(errorMessage) {
        // Clearing the message sets the key to null, which starts this effect again; the let then
        // does nothing, so each message is shown once. The same text arriving again still shows,
        // because the key went through null first.
        errorMessage?.let { message ->
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            labelViewModel.clearErrorMessage()
        }
    }

    // 初始化ReorderableLazyListState
    val reorderableState = rememberReorderableLazyListState(listState) { from, to ->
        // 避免在拖拽过程中处理相同的位置
        if (from.index != to.index && 
            from.index >= 0 && from.index < sortedList.size && 
            to.index >= 0 && to.index < sortedList.size) {
            // Moves one item by removing and inserting it; e.g. [A,B,C,D] with from 0 and to 2
            // becomes [B,C,D] and then [B,C,A,D]. The bounds check skips stale indices, and
            // because the full order is saved on every step, a long drag writes several times.
            sortedList.add(to.index, sortedList.removeAt(from.index))
            // 保存新顺序
            labelViewModel.saveOrder(sortedList.toList())
        }
    }

    // The Box lets the floating button sit over the screen layout; it is declared after the
    // layout, so it is drawn on top.
    Box(modifier = Modifier.fillMaxSize()) {
        // The content lambda below adds the type tabs, a 16dp gap and the list card in that order.
        MtScreenLayout(
            title = "自定义标签管理",
            modifier = Modifier.padding(bottom = 0.dp)       // 底部padding为0
        ) {
            // 顶部的标签类型标签行
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                content = LabelTypeRowItems(
                    selectedType = selectedType,
                    viewModel = labelViewModel
                )
            )

            // 标签列表的卡片容器
            Spacer(modifier = Modifier.height(16.dp))  // selectedTypeRow与管理页面框架之间的距离
            // wrapContentHeight lets the card shrink to fit a short list and not fill the screen.
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),  // 卡片内容少时自适应高度
                shape = RoundedCornerShape(12.dp),
                color = MtTheme.colors.card,
                tonalElevation = 0.dp,
                shadowElevation = 0.dp
            ) {
                // The state holders themselves, not their values, are passed in so that code
                // inside the list can set the edit and delete flags that the dialogs at the end of
                // this function read.
                LabelListColumn(
                    listState = listState,
                    reorderableState = reorderableState,
                    labelUsageCounts = labelUsageCounts,
                    sortedList = sortedList,
                    editingLabel = editingLabel,
                    showEditDialog = showEditDialog,
                    labelToDelete = labelToDelete,
                    showDeleteConfirmDialog = showDeleteConfirmDialog
                )()
            }
        }
        
        // 新增标签入口按钮 - 放在Box内部，确保在内容上层
        FloatingActionButton(
            onClick = { showAddDialog.value = true },
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(end = 40.dp, bottom = 40.dp),  // 位于屏幕右下角，留出一定边距
            shape = CircleShape,
            containerColor = MtTheme.colors.selectedBg,
            contentColor = Color.White,
            content = { Icon(imageVector = Icons.Default.Add, contentDescription = "新增标签") }
        )
    }

    // These dialogs are declared outside the Box, and each one shows only while its own flag is
    // set.
    if (showAddDialog.value) {
        // 新增标签弹框
        Dialog(onDismissRequest = {
            showAddDialog.value = false
            newLabelText.value = ""
            newLabelIconText.value = ""
            selectedNewLabelFunctionType.value = CategoryFunctionType.NORMAL
        }) {
            // 86% of the width, capped at 340dp; e.g. a 400dp window gives 344dp, which the cap
            // lowers to 340dp.
            Surface(
                modifier = Modifier
                    .fillMaxWidth(0.86f)
                    .widthIn(max = 340.dp),
                shape = RoundedCornerShape(22.dp),
                color = MtTheme.colors.card,
tonalElevation = 0.dp,
                shadowElevation = 3.dp
            ) {
                // The dialog content gets the form states and showAddDialog directly, so it reads
                // and changes the same values that dismissal and the labels effect reset.
                LabelManagementAddContent(
                    selectedType = selectedType,
                    newLabelText = newLabelText,
                    newLabelIconText = newLabelIconText,
                    selectedNewLabelFunctionType = selectedNewLabelFunctionType,
                    showAddDialog = showAddDialog,
                    viewModel = labelViewModel
                )
            }
        }
    }

    // The null check here is what makes the non-null assertions just below hold.
    if (showEditDialog.value && editingLabel.value != null) {
        // 编辑标签的状态
        val editingLabelText = remember { mutableStateOf(editingLabel.value!!.name) }
        // A missing icon text becomes an empty string, so the edit field always starts with a
        // non-null value.
        val editingLabelIcon = remember { mutableStateOf(editingLabel.value!!.iconText ?: "") }
        // These remembered values are set once, when this block enters composition; later changes
        // to editingLabel while the dialog is open do not reach them.
        val editingLabelFunctionType = remember { mutableStateOf(editingLabel.value!!.categoryFunctionType) }
        
        // 编辑标签弹框
        Dialog(onDismissRequest = {
            showEditDialog.value = false
            editingLabel.value = null
        }) {
            // Uses the same sizing as the add dialog, so the two dialogs have the same width.
            Surface(
                modifier = Modifier
                    .fillMaxWidth(0.86f)
                    .widthIn(max = 340.dp),
                shape = RoundedCornerShape(22.dp),
                color = MtTheme.colors.card,
tonalElevation = 0.dp,
                shadowElevation = 3.dp
            ) {
                // The edit fields are passed as state holders, so edits stay in them across
                // recompositions until the dialog leaves composition.
                LabelManagementEditContent(
                    editText = editingLabelText,
                    selectedType = selectedType,
                    editIconText = editingLabelIcon,
                    selectedFunctionType = editingLabelFunctionType,
                    showEditDialog = showEditDialog,
                    editingLabel = editingLabel,
                    viewModel = labelViewModel
                )()
            }
        }
    }

    // A label whose id is not in the usage map is counted as used by 0 items.
    if (showDeleteConfirmDialog.value && labelToDelete.value != null) {
        // 删除确认弹框
        val usageCount = labelUsageCounts.value[labelToDelete.value!!.id] ?: 0
        
        // Dismissing clears both the flag and the target label, so this dialog's condition cannot
        // be met again until a new label is chosen.
        Dialog(onDismissRequest = {
            showDeleteConfirmDialog.value = false
            labelToDelete.value = null
        }) {
            Surface(
                modifier = Modifier
                    .fillMaxWidth(0.86f)
                    .widthIn(max = 340.dp),
                shape = RoundedCornerShape(22.dp),
                color = MtTheme.colors.card,
                tonalElevation = 0.dp,
                shadowElevation = 3.dp
            ) {
                // The usage count is worked out above and passed in as a plain number, so the
                // dialog shows the value from when it was composed.
                LabelDeleteDialogContent(
                    usageCount = usageCount,
                    showDeleteConfirmDialog = showDeleteConfirmDialog,
                    labelToDelete = labelToDelete,
                    viewModel = labelViewModel
                )
            }
        }
    }
}

/**
 * 功能类型Chip
 */
@Composable
internal fun FunctionTypeChip(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The 50dp corner radius on a 36dp-high box turns the chip into a pill shape; indication set
    // to null removes the press ripple.
    Box(
        modifier = modifier
            .height(36.dp)
            .clip(RoundedCornerShape(50.dp))
            .background(if (selected) MtTheme.colors.subtleSelectedBg else Color.Transparent)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick
            ),
        contentAlignment = Alignment.Center
    ) {
        // Being selected changes the background, the text color and the weight together, so the
        // selected chip stands out in all three ways.
        Text(
            text = text,
            color = if (selected) MtTheme.colors.subtleSelectedText else MtTheme.colors.textSecondary,
            fontSize = 13.sp,
            fontWeight = if (selected) FontWeight.Medium else FontWeight.Normal
        )
    }
}

/**
 * 标签项
 */
@Composable
internal fun LabelItem(
    label: Label,
    usageCount: Int,
    isDragging: Boolean,
    modifier: Modifier = Modifier,
    reorderableScope: ReorderableCollectionItemScope? = null,
    onEdit: () -> Unit,
    onDelete: () -> Unit
) {

    var isPressed by remember { mutableStateOf(false) }

    // 添加操作弹窗的状态
    val showActionDialog = remember { mutableStateOf(false) }
    
    // 标签项容器，拖动时显示阴影和高亮背景
    Box(
        modifier = modifier
            .fillMaxWidth()
            .shadow(
                elevation = if (isDragging) 4.dp else 0.dp,
                shape = RoundedCornerShape(8.dp)
            )
            .background(
                color = if (isDragging) {
                    // While a row is being dragged it gets a highlighted background and a 4dp
                    // shadow; the rest of the time it blends into the card.
                    MtTheme.colors.subtleSelectedBg
                } else {
                    MtTheme.colors.card
                }
            )
    ) {
        // 主要内容行
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 标签名称展示逻辑：
            // 当标签类型为 WAREHOUSE 时，拼接 iconText 和 name，否则只展示 name
            val displayText = if (label.type == LabelType.WAREHOUSE) {
                "${label.iconText ?: "📦"} ${label.name}"
            } else {
                // Only WAREHOUSE rows show an icon, using a box emoji when iconText is null; every
                // other type shows only the name.
                label.name
            }
            // weight(1f) gives the name whatever width the usage text, the menu button and the
            // handle leave over, and a name that still does not fit is cut off with an ellipsis.
            Text(
                text = displayText,
                color = MtTheme.colors.textPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                modifier = Modifier.weight(1f), // 使用weight占用剩余空间
                softWrap = false,  // 禁用软换行
                maxLines = 1,      // 限制最大行数为1
                overflow = TextOverflow.Ellipsis  // 当文本太长时显示省略号
            )
            
            // 使用次数
            val usageText = if (usageCount > 0) "${usageCount}个使用中" else "未使用"
            // A count above zero uses the secondary color and shows the number; a count of zero or
            // below shows the unused text in the lighter tertiary color.
            val textColor = if (usageCount > 0) MtTheme.colors.textSecondary else MtTheme.colors.textTertiary
            Text(
                text = usageText,
                color = textColor,
                fontSize = 13.sp,
                softWrap = false,  // 禁用软换行
                maxLines = 1       // 限制最大行数为1
            )
            
            // The spacer keeps the usage text from touching the menu button.
            Spacer(modifier = Modifier.width(8.dp))
            
            // 三个点菜单按钮
            Box(
                modifier = Modifier
                    .size(36.dp)
                    .clip(CircleShape)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) { showActionDialog.value = true }, // 点击时显示弹窗
                contentAlignment = Alignment.Center
            ) {
                // The tap target is the 36dp circle around this 20dp icon, not the icon alone.
                Icon(
                    imageVector = Icons.Default.MoreVert,
                    contentDescription = "更多",
                    modifier = Modifier.size(20.dp),
                    tint = MtTheme.colors.textSecondary
                )
            }
            
            // 拖拽手柄
            Box(
                modifier = Modifier
                    .size(36.dp)
                    .clip(CircleShape)
                    .then(
                        if (reorderableScope != null) {
                            // draggableHandle is only available inside
                            // ReorderableCollectionItemScope, so with() is used to bring it into
                            // reach for this modifier.
                            with(reorderableScope) {
                                Modifier.draggableHandle()
                            }
                        } else {
                            // When there is no reorder scope, the handle icon is still drawn but
                            // cannot start a drag.
                            Modifier
                        }
                    ),
                contentAlignment = Alignment.Center
            ) {
                // This icon is drawn only; any drag comes from the modifier on the Box around it.
                Icon(
                    imageVector = Icons.Default.DragHandle,
                    contentDescription = "拖拽排序",
                    modifier = Modifier.size(20.dp),
                    tint = MtTheme.colors.textTertiary
                )
            }
        }
        
        // 底部分割线
        Spacer(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .padding(horizontal = 16.dp)  // 16dp边距
                .height(0.5.dp)              // 0.5dp细线
                .background(MtTheme.colors.divider)
        )
    }
    
    // 操作弹窗
    if (showActionDialog.value) {
        // Dismissing only closes this menu; onEdit and onDelete run only if the menu content calls
        // them.
        Dialog(onDismissRequest = { showActionDialog.value = false }) {
            // 60% of the width, capped at 280dp, so this menu is narrower than the 340dp add, edit
            // and delete dialogs.
            Surface(
                modifier = Modifier
                    .fillMaxWidth(0.6f)   // 宽度为60%
                    .widthIn(max = 280.dp), // 设置最大宽度
                shape = RoundedCornerShape(16.dp),
                color = MtTheme.colors.card,
tonalElevation = 0.dp,
                shadowElevation = 3.dp
            ) {
                // showActionDialog is passed along with the callbacks, so the menu content can
                // change the same flag that dismissal clears.
                LabelActionMenuContent(
                    onEdit = onEdit,
                    onDelete = onDelete,
                    showActionDialog = showActionDialog
                )
            }
        }
    }
}
