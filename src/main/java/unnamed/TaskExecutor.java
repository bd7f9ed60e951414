package unnamed;

/**
 * The executor a ContextConfigFactory hands to each ConfigBuilder.
 */
public interface TaskExecutor {
}
