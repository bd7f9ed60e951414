package unnamed;

/** What Resolver2.resolve takes and hands back; nothing reads a member of it. */
public interface ResolveResult {
}
