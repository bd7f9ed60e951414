package unnamed;

/**
 * What a MediaFactory returns; ConfigBuilder is the one kind there is.
 */
public interface Config {
}
