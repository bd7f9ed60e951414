package unnamed;

public final class SelectionInfo {
    public final long id;
    public final int startOffset;
    public final int start;
    public final int end;
    public final int prevOffset;
    public final TextLayoutData text;

    /**
     * Arguments map in order to id, startOffset, start, end, prevOffset and text.
     */
    public SelectionInfo(long j, int i, int i2, int i3, int i4, TextLayoutData textLayoutData) {
        this.id = j;
        this.startOffset = i;
        this.start = i2;
        this.end = i3;
        this.prevOffset = i4;
        this.text = textLayoutData;
    }

    public final Anchor anchorAt(int i) {
        return new Anchor(PolynomialFit.evaluate(this.text, i), i, this.id);
    }

    public final CrossingState getCrossing() {
        int i = this.start;
        int i2 = this.end;
        // start < end gives NOT_CROSSED, start > end gives CROSSED, and equal offsets give
        // COLLAPSED. For example, 5 to 2 is crossed.
        return i < i2 ? CrossingState.NOT_CROSSED : i > i2 ? CrossingState.CROSSED : CrossingState.COLLAPSED;
    }

    public final Range createRange(int i, int i2) {
        // The range is marked crossed when the first offset lies past the second.
        return new Range(anchorAt(i), anchorAt(i2), i > i2);
    }

    @Override
    public final String toString() {
        int i = this.start;
        int i2 = this.end;
        return "SelectionInfo(id=" + this.id + ", range=(" + i + "-" + PolynomialFit.evaluate(this.text, i) + "," + i2 + "-" + PolynomialFit.evaluate(this.text, i2) + "), prevOffset=" + this.prevOffset + ")";
    }
}
