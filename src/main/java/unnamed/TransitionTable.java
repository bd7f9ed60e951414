/*
 * Builds, once at class load, a shared map of color-space connectors keyed by packed source and
 * destination ids: sRGB to itself, sRGB to Oklab, and Oklab to sRGB.
 */
package unnamed;

import androidx.collection.IntObjectMap;
import androidx.collection.IntObjectMapKt;
import androidx.collection.MutableIntObjectMap;
import androidx.compose.ui.graphics.colorspace.ColorSpace;
import androidx.compose.ui.graphics.colorspace.ColorSpaces;
import androidx.compose.ui.graphics.colorspace.Connector;

public abstract class TransitionTable {
   public static final MutableIntObjectMap transitions;

   static {
      ColorSpace srgb = ColorSpaces.INSTANCE.getSrgb();
      int srgbId = srgb.getId$ui_graphics_release();
      Connector identity = Connector.Companion.identity$ui_graphics_release(srgb);
      int sourceId = srgb.getId$ui_graphics_release();
      ColorSpace lab = ColorSpaces.INSTANCE.getOklab();
      // Keys hold the destination id in the high bits and the source id in the low six bits.
      int toLabKey = lab.getId$ui_graphics_release() << 6 | sourceId;
      Connector toLab = ColorTransforms.connector(srgb, lab, 0);
      // With sRGB id s and Oklab id l, this key is s*64+l while toLabKey is l*64+s; ids must fit
      // in six bits for keys not to overlap.
      int fromLabKey = lab.getId$ui_graphics_release() | sourceId << 6;
      Connector fromLab = ColorTransforms.connector(lab, srgb, 0);
      IntObjectMap defaults = IntObjectMapKt.emptyIntObjectMap();
      MutableIntObjectMap map = new MutableIntObjectMap();
      // The identity connector sits under sRGB's id in both halves of the key.
      map.put(srgbId | srgbId << 6, identity);
      map.put(toLabKey, toLab);
      map.put(fromLabKey, fromLab);
      transitions = map;
   }
}
