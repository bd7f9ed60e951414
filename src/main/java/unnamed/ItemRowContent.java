package unnamed;

/** Composable item content of the default CaseLambda kind: items k and n, source l, click m, state o, application p. Only the members CaseLambda kind default uses; nothing in the build constructs that kind yet. */
public final class ItemRowContent {
    public Object k;
    public Object l;
    public Object m;
    public Object n;
    public Object o;
    public Object p;
}
