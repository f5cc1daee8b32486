/*
 * Empty class that declares no fields, methods or explicit constructors.
 */
package app.reputation.proto;

public class ReputationEventHolder {
}
