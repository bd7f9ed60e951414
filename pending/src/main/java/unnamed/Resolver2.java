package unnamed;

public interface Resolver2 extends ValueContext {
    ResolveRequest resolve(ResolveRequest request, ResolveScope scope);
}
