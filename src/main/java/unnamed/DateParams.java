package unnamed;

/** What ComposeContentLambda kind 1 hands to LayoutHelpers.dateContent first; only named. */
public interface DateParams {
}
