/*
 * Stateless serializable value: every SettingsLanguage equals every other, shares one fixed hash
 * code and prints as its class name. Its serializer is built lazily from Spec2 kind 1 on first
 * request in PUBLICATION mode, so concurrent first calls may each build one, but all callers see a
 * single published value.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public final class SettingsLanguage
implements SettingsSerializable
{
    public static final SettingsLanguage INSTANCE = new SettingsLanguage();
    public static final Lazy serializerLazy;

    public SettingsLanguage (  )
    {}

    public final KSerializer serializer()
    {return (KSerializer)serializerLazy.getValue();}

    @Override 
    public final boolean equals ( Object  other )
    {if ( this ==  other ) return true;  if (!(other instanceof SettingsLanguage )) { return false; }

        return true;}

    @Override
    public final String toString()

    {return "SettingsLanguage";}

    @Override 
    public final int hashCode ()
    {return 70261343;}

    static
    {serializerLazy = LazyKt.lazy( LazyThreadSafetyMode.PUBLICATION, new Spec2(
                (byte)1 ));}
}
