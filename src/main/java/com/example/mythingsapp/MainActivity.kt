/*
 * Hosts the app's Compose screen: it lazily builds three view models through factories, with the
 * item model wired to repositories over one database's DAOs. It then wraps the navigation graph in
 * a theme driven by the settings model's display settings.
 */
package com.example.mythingsapp

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import com.example.mythingsapp.data.AdditionalCostRepository
import com.example.mythingsapp.data.CostLinkRepository
import com.example.mythingsapp.data.ItemRepository
import com.example.mythingsapp.data.ReminderRepository
import com.example.mythingsapp.database.AppDatabase
import com.example.mythingsapp.navigation.AppNavGraph
import com.example.mythingsapp.ui.theme.MyThingsAppTheme
import com.example.mythingsapp.viewmodel.ItemViewModel
import com.example.mythingsapp.viewmodel.ItemViewModelFactory
import com.example.mythingsapp.viewmodel.LabelViewModel
import com.example.mythingsapp.viewmodel.LabelViewModelFactory
import com.example.mythingsapp.viewmodel.SettingsViewModel
import com.example.mythingsapp.viewmodel.SettingsViewModelFactory

class MainActivity : ComponentActivity() {
    /**
     * This lambda runs on first access of viewModel, and its factory is used only when no retained
     * instance already exists. The additional-cost DAO feeds two repositories.
     */
    private val viewModel: ItemViewModel by viewModels {
        val database = AppDatabase.getDatabase(applicationContext)
        ItemViewModelFactory(
            ItemRepository(database.itemDao(), database.additionalCostDao()),
            AdditionalCostRepository(database.additionalCostDao()),
            ReminderRepository(database.reminderDao()),
            CostLinkRepository(database.costLinkDao())
        )
    }

    private val settingsViewModel: SettingsViewModel by viewModels {
        SettingsViewModelFactory(application)
    }

    private val labelViewModel: LabelViewModel by viewModels {
        LabelViewModelFactory(application)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called before setContent so content can draw behind system bars from the first frame.
        enableEdgeToEdge()
        setContent {
            // All three view models are first read during composition, so they are created here.
            MyThingsAppTheme(displaySettings = settingsViewModel.displaySettings) {
                AppNavGraph(
                    viewModel = viewModel,
                    settingsViewModel = settingsViewModel,
                    labelViewModel = labelViewModel,
                    context = this@MainActivity
                )
            }
        }
    }
}
