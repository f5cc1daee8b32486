/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package app.proto;

public class UnusedHolder {
}
