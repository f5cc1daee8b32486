/*
 * Empty class; SyncEngineFactory requires a non-null instance of it.
 */
package app.di;

public class ComponentHolder {
}
