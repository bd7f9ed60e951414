package unnamed;

/** Base of the value keys (IntKey), which compare and hash by their own fields. */
public abstract class BaseKey {
}
