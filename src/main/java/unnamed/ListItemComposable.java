/*
 * Item content lambdas for lazy containers, chosen by kind, that turn an index into one composed
 * row. Kind 0 is a grid cell: it maps the index to a media id, looks the item up and shows a
 * clickable square thumbnail. The default kind is a list row that shows a place card and its
 * category chips. Both compute dirty flags for scope and index, skip when the composer allows it,
 * and remember a click action keyed on the values it captures.
 */
package unnamed;

import unnamed.MediaItem.Companion;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function4;
import androidx.compose.foundation.layout.AspectRatioKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.grid.LazyGridItemScope;

public final class ListItemComposable implements Function4 {
   public Function1 owner;
   /**
    * Indexed by the position argument; kind 0 expects Number ids and the default kind PlaceEntry
    * values.
    */
   public List items;
   /**
    * An ArrayList in kind 0, a GeoDataReader in the default kind.
    */
   public Object arg;
   /**
    * A Map from id to MediaItem in kind 0, a NameLanguage in the default kind.
    */
   public Object map;
   /**
    * A String label in kind 0, a Function1 handed to the chips in the default kind.
    */
   public Object label;
   public final byte kind;

   public ListItemComposable(byte kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object scope, Object index, Object composerArg, Object changedArg) {
      byte kind = this.kind;
      Unit unit = Unit.INSTANCE;
      Object empty = Composer.Companion.getEmpty();
      int unchangedFlag = 2;
      switch (kind) {
         case 0: {
            LazyGridItemScope itemScope = (LazyGridItemScope) scope;
            int position = ((Number) index).intValue();
            Composer composer = (Composer) composerArg;
            int changed = ((Number) changedArg).intValue();
            String label = (String) this.label;
            ArrayList list = (ArrayList) this.arg;
            Function1 owner = this.owner;
            int dirty;
            // Bits 6 carry the scope's state; when the caller leaves them zero the composer
            // compares the scope, adding 4 if it changed or 2 if not.
            if ((changed & 6) == 0) {
               dirty = (composer.changed(itemScope) ? 4 : unchangedFlag) | changed;
            } else {
               dirty = changed;
            }
            // The index is handled the same way in bits 0x30, adding 32 or 16.
            if ((changed & 0x30) == 0) {
               dirty |= composer.changed(position) ? 32 : 16;
            }
            // Skipping is possible only when dirty masked by 0x93 equals 146; for example, changed
            // 0x80 with scope and index unchanged gives 0x92, while changed 0 gives 0x12 and runs
            // the body.
            if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
               long itemId = ((Number) ((ArrayList) items).get(position)).longValue();
               composer.startReplaceGroup(-1550404770);
               MediaItem item = (MediaItem) ((Map) this.map).get(itemId);
               // An id with no entry in the map produces an empty group, so the cell draws
               // nothing.
               if (item == null) {
                  composer.endReplaceGroup();
               } else {
                  Modifier modifier = ItemModifiers.modifierWithLabel(AspectRatioKt.aspectRatio(Modifier.Companion, 1.0F, false), String.valueOf(itemId), 0.0F);
                  boolean invalid = composer.changed(owner) | composer.changedInstance(list) | composer.changed(itemId) | composer.changed(label);
                  Object remembered = composer.rememberedValue();
                  // The click action is rebuilt when any captured value changes or nothing is
                  // remembered yet, and is reused otherwise.
                  if (invalid || remembered == empty) {
                     ReportClickAction action = new ReportClickAction();
                     remembered = action;
                     action.handler = owner;
                     action.items = list;
                     action.itemId = itemId;
                     action.label = label;
                     VarHandle.storeStoreFence();
                     composer.updateRememberedValue(remembered);
                  }
                  Modifier clickable = ComposeUtils.clickable(modifier, (Function0) remembered);
                  Companion defaultKey = MediaItem.Companion;
                  Pixels.mediaThumbnail(item, 256, clickable, null, composer, 48, 8);
                  composer.endReplaceGroup();
               }
            } else {
               composer.skipToGroupEnd();
            }
            return unit;
         }
         default: {
            GeoDataReader reader = (GeoDataReader) this.arg;
            LazyItemScope itemScope = (LazyItemScope) scope;
            int position = ((Number) index).intValue();
            Composer composer = (Composer) composerArg;
            int changed = ((Number) changedArg).intValue();
            Function1 owner = this.owner;
            int dirty;
            if ((changed & 6) == 0) {
               dirty = (composer.changed(itemScope) ? 4 : unchangedFlag) | changed;
            } else {
               dirty = changed;
            }
            if ((changed & 0x30) == 0) {
               dirty |= composer.changed(position) ? 32 : 16;
            }
            if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
               PlaceEntry entry = (PlaceEntry) items.get(position);
               composer.startReplaceGroup(-1475377573);
               // The display name comes from the reader for the entry's name index, in the
               // language held in map.
               String name = reader.countryNameAt(entry.nameIndex, (NameLanguage) this.map);
               int population = entry.population;
               // Only the handler and the entry decide whether the remembered click action is
               // rebuilt.
               boolean invalid = composer.changed(owner) | composer.changedInstance(entry);
               Object remembered = composer.rememberedValue();
               if (invalid || remembered == empty) {
                  PlaceClickAction action = new PlaceClickAction((byte) 4);
                  remembered = action;
                  action.handler = owner;
                  action.entry = entry;
                  VarHandle.storeStoreFence();
                  composer.updateRememberedValue(remembered);
               }
               PlacesListItems.placeCard(name, population, (Function0) remembered, composer, 0);
               PlacesListItems.categoryChips(entry.categoryIndex, reader, (NameLanguage) this.map, (Function1) this.label, composer, 64);
               composer.endReplaceGroup();
            } else {
               composer.skipToGroupEnd();
            }
            return unit;
         }
      }
   }
}
