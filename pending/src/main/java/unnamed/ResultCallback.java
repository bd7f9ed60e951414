package unnamed;

/**
 * Single-method callback that receives a ResultData, usable as a lambda target.
 */
public interface ResultCallback {
    void onResult(ResultData result);
}
