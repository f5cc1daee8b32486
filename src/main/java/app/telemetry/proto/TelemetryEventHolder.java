/*
 * Empty class declaring no fields, methods or explicit constructors.
 */
package app.telemetry.proto;

public class TelemetryEventHolder {
}
