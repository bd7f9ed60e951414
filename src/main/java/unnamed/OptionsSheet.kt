/*
 * Draws a More options button over the root screen and, while open holds true, a modal sheet of
 * app options. The button and the sheet share open: the button sets it to true, and close, given
 * to both the sheet and the first row, sets it back to false. Inside the sheet, languageList
 * chooses between the language list and the option rows, and selected carries the chosen language
 * code into each language row. Settings, vault and status flows are collected as state so the rows
 * recompose when they change.
 */
@file:JvmName("OptionsSheet")

package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import sh.hnet.gallery.GalleryApplication
import sh.hnet.gallery.R

/** The app's languages (the manifest's locale config): English, and Polish, which the place names follow. */
private val languages = listOf(LanguageOption("en", R.string.language_english), LanguageOption("pl", R.string.language_polish))

/**
 * The root screen's options sheet (GalleryScreenLambda kind 11), shown while open
 * (overflowMenuState) is true; on Photos' root, while no item is open, the ⋮ (More options) opens it. It holds
 * SlideshowOptionsComposable variant 0 (Language, unless media access is NONE, and Close), the
 * slideshow row (variant 1; a tap moves to the next seconds, as in Settings) and Lock the vault
 * (the default variant). Language (ActionLambda kind 14) shows the language list in their place:
 * ScreenContentLambda kind 21's heading and a GalleryScreenLambda kind 5 row per language.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun optionsSheet(padding: PaddingValues, pickerState: MutableState<Any?>, openedMedia: MutableState<Any?>, open: MutableState<Any?>, application: GalleryApplication) {
    // The button shows only when pickerState is 0, nothing is opened and back stack 0 has at most
    // one entry. A missing stack counts as empty through orEmpty.
    if (pickerState.value == 0 && openedMedia.value == null && LocalBackStacks.current[0].orEmpty().size <= 1) Box(Modifier.fillMaxSize().padding(padding)) {
        // The label is read here because stringResource is composable and the semantics block is
        // not.
        val label = stringResource(R.string.more_options)
        IconButton({ open.value = true }, Modifier.align(Alignment.BottomEnd).semantics { contentDescription = label }) {
            Text("\u22EE", style = MaterialTheme.typography.titleLarge)
        }
    }
    // Everything below composes only while open is true, so the remembered languageList and
    // selected leave composition on close. Reopening starts on the option rows, with selected read
    // from the configuration again.
    if (open.value != true) return
    val settings = application.getLogger()
    // These defaults stand in until each flow first emits.
    val seconds by settings.slideSecondsFlow.collectAsState(ListHolderDefaults.resolve(null))
    val transition by settings.slideTransitionFlow.collectAsState(TransitionType.CROSSFADE)
    val lockDelay by settings.vaultLockDelayFlow.collectAsState(DelayOption.AT_ONCE)
    val vault by application.getExecutor().state.collectAsState()
    val level by application.getNetworkClient().statusFlow.collectAsState()
    val context = LocalContext.current
    val languageList = remember { mutableStateOf<Any?>(false) }
    val selected = remember { mutableStateOf<Any?>(context.resources.configuration.locales[0].language) }
    val close = { open.value = false }
    val content: @Composable ColumnScope.() -> Unit = {
        if (languageList.value == true) {
            ScreenContentLambda(21).invoke(null, currentComposer, 0)
            for ((index, option) in languages.withIndex()) {
                // rememberShape gets the row's index and the list size, so each row's shape
                // follows its place in the list.
                GalleryScreenLambda(5).apply { first = option; second = selected; third = context }
                    .invoke(MultiEncoder.rememberShape(index, languages.size, currentComposer, 0), currentComposer, 0)
            }
        } else {
            Row {
                SlideshowOptionsComposable(0).apply {
                    firstState = languageList
                    // This state is made anew on each composition and not remembered, so the row
                    // always reads the latest level.
                    secondState = mutableStateOf(GalleryResult(level, null, null, 0, null, null, false, 445))
                    onClick = close
                }.invoke(this, currentComposer, 0)
            }
            LazyColumn {
                item {
                    SlideshowOptionsComposable(1).apply {
                        firstState = mutableStateOf(transition)
                        secondState = mutableStateOf(seconds)
                        // Moves to the entry after seconds in ListHolderDefaults.values, wrapping
                        // round. With four values and seconds at index 3, (3 + 1) % 4 = 0 picks
                        // the first. A value not in the list gives indexOf -1, so (-1 + 1) % 4 = 0
                        // also picks the first. The pick goes to AppSettingLambda kind 1 with the
                        // application.
                        onClick = { ListHolderDefaults.values.let { AppSettingLambda(1).apply { first = application }.map(it[(it.indexOf(seconds) + 1) % it.size]) } }
                    }.invoke(this, currentComposer, 0)
                }
                item {
                    SlideshowOptionsComposable(2).apply {
                        firstState = mutableStateOf(vault)
                        secondState = mutableStateOf(lockDelay)
                        onClick = { application.getExecutor().lockVault() }
                    }.invoke(this, currentComposer, 0)
                }
            }
        }
    }
    val sheet = GalleryScreenLambda(11).apply {
        first = rememberModalBottomSheetState()
        second = close
        third = SheetLayout(erased(content))
    }
    // Column supplies the ColumnScope receiver that the sheet's invoke takes.
    Column { sheet.invoke(this, currentComposer, 0) }
}
