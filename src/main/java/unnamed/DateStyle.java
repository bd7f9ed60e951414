package unnamed;

/** A style ComposeContentLambda kind 1 hands to LayoutHelpers.dateContent (two of them); only named. */
public interface DateStyle {
}
