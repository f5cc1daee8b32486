/*
 * Declares four enforcement action constants with no fields or behavior.
 */
package app.compliance;

public enum  EnforcementAction {
    Install,
    Block,
    Confirm,
    Warn
}
