package unnamed;

/** One MP4 atom header as Mp4Atoms.parseAtoms reads it: where it starts, its header length, its whole size and its four-letter type. */
public final class AtomInfo {
    public long offset;
    public byte headerSize;
    public long size;
    public String type;

    /** Where the payload starts, right after the header. */
    public long dataStart() {
        return offset + headerSize;
    }

    /** Where the next atom starts. */
    public long end() {
        return offset + size;
    }
}
