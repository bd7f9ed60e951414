@file:JvmName("Pointers")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sh.hnet.gallery.GalleryApplication

/**
 * The place data of the app (GalleryApplication's place reader, null when there is none), remembered
 * at this point of the composition: null until it is read off the main thread.
 */
fun rememberGeoData(composer: Composer): GeoDataReader? {
    val app = composer.consume(LocalContext).applicationContext as GalleryApplication
    var remembered = composer.rememberedValue()
    if (remembered === Composer.Empty) {
        remembered = mutableStateOf(if (app.cacheLazy.isInitialized()) app.cacheLazy.value as GeoDataReader? else null)
        composer.updateRememberedValue(remembered)
    }
    @Suppress("UNCHECKED_CAST")
    val state = remembered as MutableState<GeoDataReader?>
    val load: suspend (CoroutineScope) -> Unit = {
        if (state.value == null) state.value = withContext(Dispatchers.IO) { app.cacheLazy.value as GeoDataReader? }
    }
    @Suppress("UNCHECKED_CAST")
    ComposeCalls.launchedEffect(app, load as Function2<Any?, Any?, Any?>, composer)
    return state.value
}

/** The language of place names: Polish when the first locale's language is "pl", else English. */
fun currentNameStyle(composer: Composer): NameLanguage =
    if (composer.consume(LocalConfiguration).locales.get(0).language == "pl") NameLanguage.POLISH else NameLanguage.ENGLISH
