/*
 * A callback with no arguments and no result, run only for its side effect.
 */
package app.callbacks;

public interface Action {
	void run();
}
