package unnamed;

/** The context Resolver2.resolve takes; nothing reads a member of it. */
public interface ResolveContext {
}
