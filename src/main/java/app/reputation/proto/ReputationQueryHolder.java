/*
 * Empty class with no fields, methods or explicit constructors.
 */
package app.reputation.proto;

public class ReputationQueryHolder {
}
