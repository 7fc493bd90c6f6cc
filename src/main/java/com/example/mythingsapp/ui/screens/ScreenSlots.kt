/*
 * Holds one shared instance whose fields are composable lambdas with a ColumnScope receiver, and
 * each lambda forwards to a private composable that draws part of an about page. The parts are two
 * 8.dp spacers, a padded column of notes about local data, and a padded column of license and
 * development notes. Callers reach the lambdas through ScreenSlots.AboutScreenSlots,
 * so the same lambda objects are reused instead of rebuilt. No mutable state is shared, and all
 * text and colors come from literals and MtTheme.colors.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.mythingsapp.ui.theme.MtTheme

/**
 * 为界面的 lambda 参数缓存的静态单例。
 */
public object ScreenSlots {
  /**
   * Created once, when the object is first accessed, so every lambda field below belongs to this
   * single instance.
   */
  public val AboutScreenSlots: AboutScreenSlots = AboutScreenSlots()
}

public class AboutScreenSlots {
@Composable
private fun ColumnScope.AboutTopSpacer() {
  Spacer(modifier = Modifier.height(8.dp))
}

/**
 * The ColumnScope receiver lets the lambda be passed straight in as column content; spacerBetweenCards has
 * the same body.
 */
internal val topSpacer: @Composable() (ColumnScope.() -> Unit) =
    @Composable { AboutTopSpacer() }

@Composable
private fun ColumnScope.AboutSpacerBetweenCards() {
  Spacer(modifier = Modifier.height(8.dp))
}

internal val spacerBetweenCards: @Composable() (ColumnScope.() -> Unit) =
    @Composable { AboutSpacerBetweenCards() }

@Composable
private fun ColumnScope.AboutDataNotes() {
  Column(modifier = Modifier.padding(16.dp)) {
    Text(
      text = "数据说明",
      modifier = Modifier.padding(bottom = 12.dp),
      color = MtTheme.colors.textPrimary,
      fontSize = 16.sp,
      fontWeight = FontWeight.SemiBold,
    )
    // Fixed list of three notes, covering on-device storage, export and import, and backing up
    // before uninstalling.
    val items = listOf("所有数据保存在本机", "可通过设置页导出和导入", "卸载 App 前请先导出备份")
    items.forEachIndexed { index, text ->
      Row(verticalAlignment = Alignment.Top) {
        Text(
          text = "·",
          color = MtTheme.colors.primaryDark,
          fontSize = 14.sp,
          lineHeight = 20.sp,
          modifier = Modifier.padding(end = 8.dp),
        )
        Text(
          text = text,
          color = MtTheme.colors.textSecondary,
          fontSize = 14.sp,
          lineHeight = 20.sp,
        )
      }
      // Adds a gap only between rows: with three items lastIndex is 2, so spacers follow indexes 0
      // and 1 but not the last row.
      if (index <
          items.lastIndex) {
        Spacer(modifier = Modifier.height(8.dp))
      }
    }
  }
}

internal val dataNotesCardContent: @Composable() (ColumnScope.() -> Unit) =
    @Composable { AboutDataNotes() }

@Composable
private fun ColumnScope.AboutOpenSourceNotes() {
  Column(modifier = Modifier.padding(16.dp)) {
    Text(
      text = "开源与开发",
      modifier = Modifier.padding(bottom = 12.dp),
      color = MtTheme.colors.textPrimary,
      fontSize = 16.sp,
      fontWeight = FontWeight.SemiBold,
    )
    Text(
      text = "开源信息",
      color = MtTheme.colors.textSecondary,
      fontSize = 13.sp,
    )

    // Small 4.dp gaps sit between each caption and its value, while the larger 12.dp gap further
    // down separates the two caption and value pairs.
    Spacer(modifier = Modifier.height(4.dp))

    Text(
      text = "Source available under PolyForm Noncommercial License 1.0.0",
      color = MtTheme.colors.textPrimary,
      fontSize = 14.sp,
      lineHeight = 20.sp,
    )

    Spacer(modifier = Modifier.height(12.dp))

    Text(
      text = "开发说明",
      color = MtTheme.colors.textSecondary,
      fontSize = 13.sp,
    )

    Spacer(modifier = Modifier.height(4.dp))

    Text(
      text = "Developed by Alex Example with AI-assisted development using OpenAI Codex.",
      color = MtTheme.colors.textPrimary,
      fontSize = 14.sp,
      lineHeight = 20.sp,
    )
  }
}

internal val openSourceCardContent: @Composable() (ColumnScope.() -> Unit) =
    @Composable { AboutOpenSourceNotes() }
}
