/*
 * Receives an exception together with a result value of type T.
 */
package app.callbacks;

public interface ExceptionResultListener<T> {
	void onError(Exception e, T result);
}
