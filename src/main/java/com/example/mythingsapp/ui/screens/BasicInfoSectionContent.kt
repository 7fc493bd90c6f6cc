/*
 * Builds the basic-info card inside a lazy list item: a 76 dp square image tile beside a
 * single-line name field. Both controls read and write caller-owned MutableState, so the caller
 * holds the image URI and the name and sees every edit at once. Tapping the tile only launches the
 * given picker with an image MIME filter. The tile shows a plus sign while imageUriState is null.
 * Once it holds a value, a remove mark appears that sets it back to null.
 */
package com.example.mythingsapp.ui.screens

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.mythingsapp.ui.components.noRippleClickable
import com.example.mythingsapp.ui.screens.addedit.InfoCard
import com.example.mythingsapp.ui.screens.addedit.SectionTitle
import com.example.mythingsapp.ui.theme.MtTheme
import com.example.mythingsapp.ui.theme.mtCornerField

/**
 * Basic info section: an image picker tile (with a remove button once an image is set)
 * next to the name field.
 */
@Composable
internal fun LazyItemScope.AddEditBasicInfoSection(
    imagePicker: ManagedActivityResultLauncher<String, Uri?>,
    imageUriState: MutableState<String?>,
    nameState: MutableState<String>
) {
    // The title is passed as escaped code points; SectionTitle renders it above the card.
    SectionTitle("\u57fa\u672c\u4fe1\u606f")
    InfoCard {
        // Bottom alignment lines up the 48 dp name field with the bottom edge of the 76 dp tile,
        // leaving the 28 dp difference above the field.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Bottom
        ) {
            // This Box matches the tile's size so the remove mark can be aligned to the tile's
            // top-right corner. It draws over the tile because later Box children draw on top.
            Box(modifier = Modifier.size(76.dp)) {
                Surface(
                    modifier = Modifier
                        .size(76.dp)
                        .noRippleClickable { imagePicker.launch("image/*") },
                    shape = RoundedCornerShape(mtCornerField),
                    color = MtTheme.colors.background
                ) {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        // The plus sign is the tile's only content and shows only while no URI is
                        // stored.
                        if (imageUriState.value == null) {
                            Text(text = "+")
                        }
                    }
                }
                // The remove mark exists only while a URI is stored. Clearing the state removes it
                // and brings back the plus sign on the next recomposition.
                if (imageUriState.value != null) {
                    // remember keeps one lambda instance across recompositions while the mark is
                    // shown. Because it sits inside this branch, it is dropped when the image is
                    // cleared and created again when a new one is set.
                    val onRemoveImage: () -> Unit = remember { { imageUriState.value = null } }
                    Text(
                        text = "\u00d7",
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(2.dp)
                            .noRippleClickable(onClick = onRemoveImage),
                        color = MtTheme.colors.danger,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
            // weight(1f) gives the field all the row width left after the 76 dp tile and the 12 dp
            // gap.
            Surface(
                modifier = Modifier
                    .weight(1f)
                    .height(48.dp),
                shape = RoundedCornerShape(12.dp),
                color = MtTheme.colors.card,
                border = BorderStroke(1.dp, MtTheme.colors.divider)
            ) {
                Box(
                    modifier = Modifier.padding(horizontal = 12.dp),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // Every keystroke is written straight into nameState, so the field always
                    // shows the caller's state. singleLine keeps input on one line inside the 48
                    // dp box.
                    BasicTextField(
                        value = nameState.value,
                        onValueChange = { nameState.value = it },
                        modifier = Modifier.fillMaxWidth(),
                        singleLine = true
                    )
                }
            }
        }
    }
}
