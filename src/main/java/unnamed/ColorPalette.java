/*
 * Holds six Shape slots and derives modified copies of them. copyWith fills each slot from its
 * argument or, when that argument is null, from the current palette. copyWithDefaults sits in
 * front of it and uses a bit mask to decide whether primary and secondary come from the caller or
 * from the palette, passing the other four slots through unchanged.
 */
package unnamed;

import androidx.compose.ui.graphics.Shape;
import kotlin.jvm.internal.Intrinsics;

/**
 * Value type with six Shape slots. Equality and hashing both cover all six, so two palettes
 * that are equal also hash alike.
 */
public final class ColorPalette {
    public final Shape primary;
    public final Shape secondary;
    public final Shape tertiary;
    public final Shape background;
    public final Shape surface;
    public final Shape outline;

    public ColorPalette(Shape primary, Shape secondary, Shape tertiary, Shape background, Shape surface, Shape outline) {
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.background = background;
        this.surface = surface;
        this.outline = outline;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || !(other instanceof ColorPalette)) {
            return false;
        }
        ColorPalette p = (ColorPalette) other;
        // Slots are compared in declaration order with Intrinsics.areEqual, which treats two nulls
        // as equal and otherwise calls equals, so the first differing slot ends the check.
        if (!Intrinsics.areEqual(this.primary, p.primary)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.secondary, p.secondary)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tertiary, p.tertiary)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.background, p.background)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.surface, p.surface)) {
            return false;
        }
        return Intrinsics.areEqual(this.outline, p.outline);
    }

    @Override
    public final int hashCode() {
        // Base-31 fold over the slots in declaration order, wrapping on int overflow; slot hashes
        // 1 to 6 give ((((1*31+2)*31+3)*31+4)*31+5)*31+6 = 30569571.
        int hashCode = (((((((((this.primary.hashCode() * 31) + this.secondary.hashCode()) * 31) + this.tertiary.hashCode()) * 31) + this.background.hashCode()) * 31) + this.surface.hashCode()) * 31) + this.outline.hashCode();
        return hashCode;
    }

    /**
     * A null argument means keep the current slot, so this method can never set a slot to null.
     */
    public final ColorPalette copyWith(Shape primary, Shape secondary, Shape tertiary, Shape background, Shape surface, Shape outline) {
        Shape newPrimary;
        if (primary != null) {
            newPrimary = primary;
        } else {
            newPrimary = this.primary;
        }
        Shape newSecondary = secondary != null ? secondary : this.secondary;
        Shape newTertiary = tertiary != null ? tertiary : this.tertiary;
        Shape newBackground = background != null ? background : this.background;
        Shape newSurface = surface != null ? surface : this.surface;
        Shape newOutline = outline != null ? outline : this.outline;
        return new ColorPalette(newPrimary, newSecondary, newTertiary, newBackground, newSurface, newOutline);
    }

    /**
     * Bit 1 of defaultsFlags discards the primary argument and bit 2 the secondary one, in favour
     * of the palette's own values. Flags 3 yields a copy equal to colorPalette, and other bits are
     * ignored.
     */
    public static ColorPalette copyWithDefaults(ColorPalette colorPalette, Shape primary, Shape secondary, int defaultsFlags) {
        Shape newPrimary = primary;
        if ((defaultsFlags & 1) != 0) {
            newPrimary = colorPalette.primary;
        }
        if ((defaultsFlags & 2) != 0) {
            secondary = colorPalette.secondary;
        }
        return colorPalette.copyWith(newPrimary, secondary, colorPalette.tertiary, colorPalette.background, colorPalette.surface, colorPalette.outline);
    }
}
