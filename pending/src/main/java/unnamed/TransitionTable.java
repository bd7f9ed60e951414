package unnamed;

public abstract class TransitionTable {
   /**
    * Ids must stay below 64, or the keys of different pairs overlap.
    */
   public static final TransitionMap transitions;

   static {
      ColorSpaceInfo srgb = ColorSpaces.SRGB;
      int srgbId = srgb.id;
      ChannelTransform identity = new ChannelTransform(srgb, srgb, 1);
      int sourceId = srgb.id;
      ColorSpaceInfo lab = ColorSpaces.LAB;
      // Keys hold the destination id in the high bits and the source id in the low six bits.
      int toLabKey = lab.id << 6 | sourceId;
      ColorTransform toLab = new ColorTransform(srgb, lab, 0);
      // Reverse direction: sRGB is the destination here, so its id sits in the high bits.
      int fromLabKey = lab.id | sourceId << 6;
      ColorTransform fromLab = new ColorTransform(lab, srgb, 0);
      TransitionMap defaults = ColorDefaults.DEFAULTS;
      TransitionMap map = new TransitionMap();
      map.put(srgbId | srgbId << 6, identity);
      map.put(toLabKey, toLab);
      map.put(fromLabKey, fromLab);
      transitions = map;
   }
}
