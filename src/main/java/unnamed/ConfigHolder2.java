package unnamed;

import kotlinx.coroutines.Job;

/**
 * Holds one Job in a public mutable field.
 */
public final class ConfigHolder2
{
    public Job config;
}
