/*
 * Three lifecycle stages, declared in the order INIT, RUNNING, FINI.
 */
package i.j.c.g.state;

public enum LifecycleState {
    INIT, RUNNING, FINI;
}
