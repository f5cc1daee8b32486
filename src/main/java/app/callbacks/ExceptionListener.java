/*
 * Receives an exception, and NoOpExceptionListener simply discards it.
 */
package app.callbacks;

public interface ExceptionListener {

	public class NoOpExceptionListener implements ExceptionListener {
		@Override
		public void onError(Exception e) {
		}
	}
	
	void onError(Exception e);
}
