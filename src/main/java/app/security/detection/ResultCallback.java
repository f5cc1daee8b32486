package app.security.detection;

/**
 * Receives the outcome of an asynchronous step: whether it succeeded, and its result.
 */
public interface ResultCallback<T> {
    void onResult(boolean successful, T result);
}
