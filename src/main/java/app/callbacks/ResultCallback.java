/*
 * Reports a success value, a failure value, or, through ExceptionListener, an exception.
 */
package app.callbacks;

public interface ResultCallback<T, F> extends ExceptionListener {
	void onSuccess(T result);

	void onFailure(F result);
}
