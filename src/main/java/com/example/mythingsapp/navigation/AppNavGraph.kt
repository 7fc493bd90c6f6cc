/*
 * Builds the app's navigation: a Compose NavHost inside MainScaffold, plus the slide-and-fade
 * transitions used when moving between screens. The four main routes have a fixed left-to-right
 * order, so a move between two of them slides in the direction of that order. Any move that
 * involves another route uses a fixed detail-style slide. AppNavGraph collects the ViewModel flows
 * as State objects once and hands them, with the NavController, to a single remembered graph
 * builder. restartApp relaunches the app's launch activity and then ends the process.
 */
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

/**
 * A null route is never in the set, so it counts as not main.
 */
private fun isMainRoute(route: String?): Boolean {
    return route in mainRoutes
}

/**
 * True only when both the screen being left and the screen being shown are main routes. This is
 * the test every main transition uses to pick directional or detail-style animation.
 */
private fun isMainToMain(scope: AnimatedContentTransitionScope<NavBackStackEntry>): Boolean {
    return isMainRoute(scope.initialState.destination.route) && isMainRoute(scope.targetState.destination.route)
}

/**
 * Gives the left-to-right order used to pick a slide direction. Returns -1 for other routes, but
 * the callers only compare indices after isMainToMain has passed.
 */
private fun mainRouteIndex(route: String?): Int {
    return when (route) {
        "home" -> 0
        "statistics" -> 1
        "timeline" -> 2
        "settings" -> 3
        else -> -1
    }
}

internal fun detailEnterTransition(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
    // The lambda receives the full width and returns the starting x offset. Returning the width
    // makes the new screen start off the right edge.
    val detailEnterOffset: (Int) -> Int = { it }
    return slideInHorizontally(tween(220), detailEnterOffset) + fadeIn(tween(220))
}

internal fun detailExitTransition(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition {
    // A negative width sends the covered screen out to the left while the new one comes in from
    // the right.
    val detailExitOffset: (Int) -> Int = { -it }
    return slideOutHorizontally(tween(220), detailExitOffset) + fadeOut(tween(220))
}

internal fun detailPopExitTransition(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition {
    // On back, the leaving screen slides out to the right, which reverses its entry.
    val detailPopExitOffset: (Int) -> Int = { it }
    return slideOutHorizontally(tween(220), detailPopExitOffset) + fadeOut(tween(220))
}

internal fun mainEnterTransition(scope: AnimatedContentTransitionScope<NavBackStackEntry>): androidx.compose.animation.EnterTransition {
    // Any transition to or from a non-main route falls back to the detail slide.
    if (!isMainToMain(scope)) {
        return detailEnterTransition(scope)
    }
    // Example: going from home (0) to timeline (2) gives forward = true, so the new screen enters
    // from the right. Going from settings (3) to statistics (1) makes it enter from the left.
    val forward = mainRouteIndex(scope.targetState.destination.route) > mainRouteIndex(scope.initialState.destination.route)
    // The fade runs for 160 ms while the slide runs for 220 ms, so the content becomes opaque
    // before it settles.
    return slideInHorizontally(tween(220)) { if (forward) it else -it } + fadeIn(tween(160))
}

internal fun mainExitTransition(scope: AnimatedContentTransitionScope<NavBackStackEntry>): androidx.compose.animation.ExitTransition {
    if (!isMainToMain(scope)) {
        return detailExitTransition(scope)
    }
    // This mirrors the enter side: on a forward move the old screen leaves to the left, so both
    // screens travel the same way.
    val forward = mainRouteIndex(scope.targetState.destination.route) > mainRouteIndex(scope.initialState.destination.route)
    return slideOutHorizontally(tween(220)) { if (forward) -it else it } + fadeOut(tween(120))
}

internal fun mainPopEnterTransition(scope: AnimatedContentTransitionScope<NavBackStackEntry>): androidx.compose.animation.EnterTransition {
    if (!isMainToMain(scope)) {
        // Coming back to a main screen from elsewhere, it slides in from the left, which reverses
        // detailExitTransition.
        val mainPopEnterOffset: (Int) -> Int = { -it }
        return slideInHorizontally(tween(220), mainPopEnterOffset) + fadeIn(tween(220))
    }
    val forward = mainRouteIndex(scope.targetState.destination.route) > mainRouteIndex(scope.initialState.destination.route)
    // Direction still comes from index order, not from the back action. Popping from timeline (2)
    // to home (0) gives forward = false, so home enters from the left.
    return slideInHorizontally(tween(220)) { if (!forward) -it else it } + fadeIn(tween(160))
}

internal fun mainPopExitTransition(scope: AnimatedContentTransitionScope<NavBackStackEntry>): androidx.compose.animation.ExitTransition {
    if (!isMainToMain(scope)) {
        // When a non-main screen is popped off a main one, the leaving screen slides out to the
        // right.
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
    // One NavController is shared by the graph builder, the scaffold's bottom bar and the add
    // action.
    val navController = rememberNavController()

    // Read as State, so each navigation recomposes this function and updates currentRoute and the
    // bottom bar.
    val currentBackStackEntry = navController.currentBackStackEntryAsState()
    val currentRoute = currentBackStackEntry.value?.destination?.route

    // Collect ViewModel state
    val items by viewModel.items.collectAsState()
    val allItemCount by viewModel.allItemCount.collectAsState()
    // These are kept as State objects rather than unwrapped with by, so the builder can read their
    // current values later.
    val selectedCategories = viewModel.selectedCategories.collectAsState()
    val itemsWithTotalCost = viewModel.itemsWithTotalCost.collectAsState()
    val allItemsWithTotalCost = viewModel.allItemsWithTotalCost.collectAsState()
    val statisticsItemsWithTotalCost = viewModel.statisticsItemsWithTotalCost.collectAsState()
    val statistics = viewModel.statistics.collectAsState()
    val selectedStatus = viewModel.selectedStatus.collectAsState()
    val selectedSort = viewModel.selectedSort.collectAsState()
    val searchQuery = viewModel.searchQuery.collectAsState()
    val dateRange = viewModel.dateRange.collectAsState()
    val activeReminders = viewModel.activeReminders.collectAsState()
    // Each flow shows an empty list until it first emits.
    val allCostLinks = viewModel.getAllCostLinks().collectAsState(initial = emptyList())
    val allAdditionalCosts = viewModel.allAdditionalCosts.collectAsState(initial = emptyList())
    val deletedItems = viewModel.deletedItems.collectAsState(initial = emptyList())
    
    // Collect label data
    val categoryLabels = labelViewModel.getLabelsByType(com.example.mythingsapp.data.LabelType.CATEGORY).collectAsState(initial = emptyList())
    val warehouseLabels = labelViewModel.getLabelsByType(com.example.mythingsapp.data.LabelType.WAREHOUSE).collectAsState(initial = emptyList())

    // These filter choices live here, above the NavHost, so they are kept while moving between
    // destinations. They are lost only when AppNavGraph leaves composition.
    val selectedMainFilter = remember { mutableStateOf<String?>(null) }
    val selectedStatusCapsule = remember { mutableStateOf<com.example.mythingsapp.data.ItemStatus?>(null) }

    // Whether the current route is one of the main routes
    val isMainRoute = isMainRoute(currentRoute)

    // The graph reads every State inside its destinations, so one builder serves all recompositions.
    val graph = remember {
        // remember has no keys, so the builder is created only once. ViewModels or a context
        // passed in on later recompositions do not reach it.
        NavHostGraphBuilder(
            settingsViewModel = settingsViewModel,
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
            selectedStatusCapsule = selectedStatusCapsule,
            categoryLabels = categoryLabels,
            warehouseLabels = warehouseLabels,
            statisticsItemsWithTotalCost = statisticsItemsWithTotalCost,
            allItemsWithTotalCost = allItemsWithTotalCost,
            allAdditionalCosts = allAdditionalCosts,
            deletedItems = deletedItems,
            context = context,
            labelViewModel = labelViewModel
        )
    }

    // The bottom bar shows only on the four main routes. The add action opens the add/edit route
    // with a null id.
    MainScaffold(
        navController = navController,
        showBottomBar = isMainRoute,
        currentRoute = currentRoute,
        onAddClick = { navController.navigate(NavRoutes.addEditWithId(null)) },
        content = { paddingModifier ->
            NavHost(
                navController = navController,
                startDestination = "home",
                modifier = paddingModifier,
                builder = graph
            )
        }
    )
}

// Relaunches the app's launch activity and ends the current process
internal fun restartApp(context: android.content.Context) {
    val pm = context.packageManager
    val pkg = context.packageName
    val intent = pm.getLaunchIntentForPackage(pkg)
    // NEW_TASK lets startActivity run from a non-activity context, and CLEAR_TOP drops activities
    // that sit above the launch activity.
    intent?.addFlags(
        android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP or
            android.content.Intent.FLAG_ACTIVITY_NEW_TASK
    )
    context.startActivity(intent)
    // The exit comes after startActivity, so the launch request is issued before the process ends.
    Runtime.getRuntime().exit(0)
}
