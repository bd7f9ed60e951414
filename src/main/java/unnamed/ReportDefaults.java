package unnamed;

/** The default extras of a ReportEvent; EMPTY carries none. */
public final class ReportDefaults {
    public static final ReportDefaults EMPTY = new ReportDefaults();
}
