package com.example.mythingsapp.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.example.mythingsapp.viewmodel.ItemViewModel

// Routes of the main screens
private val mainRoutes = setOf("home", "statistics", "timeline", "settings")

private fun isMainRoute(route: String?): Boolean {
    return route in mainRoutes
}

private fun isMainToMain(scope: AnimatedContentTransitionScope<NavBackStackEntry>): Boolean {
    return isMainRoute(scope.initialState.destination.route) && isMainRoute(scope.targetState.destination.route)
}

private fun mainRouteIndex(route: String?): Int {
    return when (route) {
        "home" -> 0
        "statistics" -> 1
        "timeline" -> 2
        "settings" -> 3
        else -> -1
    }
}

private fun detailEnterTransition(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
    val detailEnterOffset: (Int) -> Int = { it }
    return slideInHorizontally(tween(220), detailEnterOffset) + fadeIn(tween(220))
}

private fun detailExitTransition(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition {
    val detailExitOffset: (Int) -> Int = { -it }
    return slideOutHorizontally(tween(220), detailExitOffset) + fadeOut(tween(220))
}

internal fun mainEnterTransition(scope: AnimatedContentTransitionScope<NavBackStackEntry>): androidx.compose.animation.EnterTransition {
    if (!isMainToMain(scope)) {
        return detailEnterTransition(scope)
    }
    val forward = mainRouteIndex(scope.targetState.destination.route) > mainRouteIndex(scope.initialState.destination.route)
    return slideInHorizontally(tween(220)) { if (forward) it else -it } + fadeIn(tween(160))
}

internal fun mainExitTransition(scope: AnimatedContentTransitionScope<NavBackStackEntry>): androidx.compose.animation.ExitTransition {
    if (!isMainToMain(scope)) {
        return detailExitTransition(scope)
    }
    val forward = mainRouteIndex(scope.targetState.destination.route) > mainRouteIndex(scope.initialState.destination.route)
    return slideOutHorizontally(tween(220)) { if (forward) -it else it } + fadeOut(tween(120))
}

internal fun mainPopEnterTransition(scope: AnimatedContentTransitionScope<NavBackStackEntry>): androidx.compose.animation.EnterTransition {
    if (!isMainToMain(scope)) {
        val mainPopEnterOffset: (Int) -> Int = { -it }
        return slideInHorizontally(tween(220), mainPopEnterOffset) + fadeIn(tween(220))
    }
    val forward = mainRouteIndex(scope.targetState.destination.route) > mainRouteIndex(scope.initialState.destination.route)
    return slideInHorizontally(tween(220)) { if (!forward) -it else it } + fadeIn(tween(160))
}

internal fun mainPopExitTransition(scope: AnimatedContentTransitionScope<NavBackStackEntry>): androidx.compose.animation.ExitTransition {
    if (!isMainToMain(scope)) {
        val mainPopExitOffset: (Int) -> Int = { it }
        return slideOutHorizontally(tween(220), mainPopExitOffset) + fadeOut(tween(220))
    }
    val forward = mainRouteIndex(scope.targetState.destination.route) > mainRouteIndex(scope.initialState.destination.route)
    return slideOutHorizontally(tween(220)) { if (forward) -it else it } + fadeOut(tween(120))
}

@Composable
fun AppNavGraph(
    viewModel: ItemViewModel,
    settingsViewModel: com.example.mythingsapp.viewmodel.SettingsViewModel,
    labelViewModel: com.example.mythingsapp.viewmodel.LabelViewModel,
    context: android.content.Context
) {
    val navController = rememberNavController()

    val currentBackStackEntry = navController.currentBackStackEntryAsState()
    val currentRoute = currentBackStackEntry.value?.destination?.route

    // Collect ViewModel state
    val items by viewModel.items.collectAsState()
    val allItemCount by viewModel.allItemCount.collectAsState()
    val selectedCategories by viewModel.selectedCategories.collectAsState()
    val itemsWithTotalCost by viewModel.itemsWithTotalCost.collectAsState()
    val allItemsWithTotalCost by viewModel.allItemsWithTotalCost.collectAsState()
    val statisticsItemsWithTotalCost by viewModel.statisticsItemsWithTotalCost.collectAsState()
    val statistics by viewModel.statistics.collectAsState()
    val selectedStatus by viewModel.selectedStatus.collectAsState()
    val selectedSort by viewModel.selectedSort.collectAsState()
    val searchQuery by viewModel.searchQuery.collectAsState()
    val dateRange by viewModel.dateRange.collectAsState()
    val activeReminders by viewModel.activeReminders.collectAsState()
    val allCostLinks by viewModel.allCostLinks.collectAsState(initial = emptyList())
    val allAdditionalCosts by viewModel.allAdditionalCosts.collectAsState(initial = emptyList())
    val deletedItems by viewModel.deletedItems.collectAsState(initial = emptyList())
    
    // Collect label data
    val categoryLabels by labelViewModel.getLabelsByType(com.example.mythingsapp.data.LabelType.CATEGORY).collectAsState(initial = emptyList())
    val warehouseLabels by labelViewModel.getLabelsByType(com.example.mythingsapp.data.LabelType.WAREHOUSE).collectAsState(initial = emptyList())

    var selectedMainFilter by remember { mutableStateOf<String?>(null) }
    var selectedStatusCapsule by remember { mutableStateOf<com.example.mythingsapp.data.ItemStatus?>(null) }

    // Whether the current route is one of the main routes
    val isMainRoute = isMainRoute(currentRoute)

    MainScaffold(
        navController = navController,
        isMainRoute = isMainRoute,
        currentRoute = currentRoute,
        onNavigateToAddEdit = { navController.navigate(NavRoutes.addEditWithId(null)) },
        content = { paddingModifier ->
            NavHost(
                navController = navController,
                startDestination = "home",
                modifier = paddingModifier
            ) {
                homeGraph(
                    itemsWithTotalCost = itemsWithTotalCost,
                    allCostLinks = allCostLinks,
                    statistics = statistics,
                    selectedCategories = selectedCategories,
                    selectedStatus = selectedStatus,
                    selectedSort = selectedSort,
                    searchQuery = searchQuery,
                    dateRange = dateRange,
                    activeReminders = activeReminders,
                    navController = navController,
                    viewModel = viewModel,
                    selectedMainFilter = selectedMainFilter,
                    onMainFilterSelected = { selectedMainFilter = it },
                    selectedStatusCapsule = selectedStatusCapsule,
                    onStatusCapsuleSelected = { selectedStatusCapsule = it },
                    categoryLabels = categoryLabels,
                    warehouseLabels = warehouseLabels
                )
                timelineGraph(
                    viewModel = viewModel,
                    navController = navController,
                    settingsViewModel = settingsViewModel,
                    statisticsItemsWithTotalCost = statisticsItemsWithTotalCost,
                    allItemsWithTotalCost = allItemsWithTotalCost
                )
                detailGraph(
                    viewModel = viewModel,
                    navController = navController,
                    allCostLinks = allCostLinks,
                    allAdditionalCosts = allAdditionalCosts,
                    allItemsWithTotalCost = allItemsWithTotalCost,
                    labelViewModel = labelViewModel
                )
                statisticsGraph(
                    viewModel = viewModel,
                    settingsViewModel = settingsViewModel,
                    statisticsItemsWithTotalCost = statisticsItemsWithTotalCost,
                    allItemsWithTotalCost = allItemsWithTotalCost,
                    activeReminders = activeReminders,
                    navController = navController
                )
                settingsGraph(
                    viewModel = viewModel,
                    settingsViewModel = settingsViewModel,
                    context = context,
                    navController = navController,
                    deletedItems = deletedItems,
                    categoryLabels = categoryLabels,
                    warehouseLabels = warehouseLabels,
                    labelViewModel = labelViewModel
                )
            }
        }
    )
}

// Relaunches the app's launch activity and ends the current process
private fun restartApp(context: android.content.Context) {
    val pm = context.packageManager
    val pkg = context.packageName
    val intent = pm.getLaunchIntentForPackage(pkg)
    intent?.addFlags(
        android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP or
            android.content.Intent.FLAG_ACTIVITY_NEW_TASK
    )
    context.startActivity(intent)
    Runtime.getRuntime().exit(0)
}
