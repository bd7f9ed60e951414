/*
 * Resolves typeface requests against familyMap. It looks up a mapping by the request's lookup key
 * and converts the mapped typeface name. When there is no mapping or the name gives no result, it
 * falls back to DefaultTypefaces with the request's descriptor and allowSynthetic. Kind 2 takes a
 * list and maps each element through a new kind-3 resolver that shares the same map and flag;
 * every other kind resolves one TypefaceRequest the same way.
 */
package unnamed;

import java.lang.invoke.VarHandle;
import java.util.List;
import java.util.Map;

public final class TypefaceResolver implements ResultMapper {
    /**
     * Only 2 changes the input type to a List; 0, 1 and every other value run the same
     * single-request lookup.
     */
    public final byte branchMarker;
    public boolean allowSynthetic;
    public Map familyMap;

    public TypefaceResolver(final byte branchMarker) {
        super();
        this.branchMarker = branchMarker;
    }

    @Override
    public final Object map(final Object arg0) {
        final byte branchMarker = this.branchMarker;
        final String missing = null;
        switch (branchMarker) {
            case 0: {
                final Map familyMap = this.familyMap;
                final boolean allowSynthetic = this.allowSynthetic;
                final TypefaceRequest request = (TypefaceRequest) arg0;
                // A null familyMap throws NullPointerException here. A key with no entry leaves
                // name null.
                final TypefaceMapping mapping = (TypefaceMapping) familyMap.get(request.lookupKey());
                final String name = mapping != null ? mapping.typefaceName : missing;
                // fromName also receives null when no mapping exists. A null result sends the
                // request to DefaultTypefaces.
                TypefaceResult result = TypefaceResultCompanion.fromName(name);
                if (result == null) {
                    result = DefaultTypefaces.resolve(request.descriptor, allowSynthetic);
                }
                return result;
            }
            case 1: {
                final Map familyMap = this.familyMap;
                final boolean allowSynthetic = this.allowSynthetic;
                final TypefaceRequest request = (TypefaceRequest) arg0;
                final TypefaceMapping mapping = (TypefaceMapping) familyMap.get(request.lookupKey());
                final String name = mapping != null ? mapping.typefaceName : missing;
                TypefaceResult result = TypefaceResultCompanion.fromName(name);
                if (result == null) {
                    result = DefaultTypefaces.resolve(request.descriptor, allowSynthetic);
                }
                return result;
            }
            case 2: {
                final Map familyMap = this.familyMap;
                final boolean allowSynthetic = this.allowSynthetic;
                final List list = (List) arg0;
                // Resolves each element of the list with the same map and flag.
                final TypefaceResolver resolver = new TypefaceResolver((byte) 3);
                resolver.familyMap = familyMap;
                resolver.allowSynthetic = allowSynthetic;
                // The fence orders the familyMap and allowSynthetic writes before the resolver is
                // handed to mapEach.
                VarHandle.storeStoreFence();
                // The method returns the result field of mapEach's return value, not that value
                // itself.
                return ListTransforms.mapEach(list, resolver).result;
            }
            default: {
                final Map familyMap = this.familyMap;
                final boolean allowSynthetic = this.allowSynthetic;
                final TypefaceRequest request = (TypefaceRequest) arg0;
                final TypefaceMapping mapping = (TypefaceMapping) familyMap.get(request.lookupKey());
                final String name = mapping != null ? mapping.typefaceName : missing;
                TypefaceResult result = TypefaceResultCompanion.fromName(name);
                if (result == null) {
                    result = DefaultTypefaces.resolve(request.descriptor, allowSynthetic);
                }
                return result;
            }
        }
    }
}
