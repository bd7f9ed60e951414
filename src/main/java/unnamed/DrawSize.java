package unnamed;

/** The packed size f() of a draw area, width in the high 32 bits (CaseLambda kind 11). Only the members CaseLambda kind 11 uses; nothing in the build constructs that kind yet. */
public interface DrawSize {

    long f();
}
