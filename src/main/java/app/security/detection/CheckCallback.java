package app.security.detection;

/**
 * Receives the outcome of a background check: whether it passed, and its result.
 */
public interface CheckCallback<T> {
    void onResult(boolean passed, T result);
}
