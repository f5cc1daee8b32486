package policy.checks;

import app.di.dependencies.ProcessDependencies;

/**
 * A compliance policy question evaluated on the device. evaluate() answers true when the device
 * violates the policy (the question is "flagged"), the same meaning as the server's question state.
 */
public abstract class PolicyCheck {
    public ProcessDependencies policyContext;

    public void init(ProcessDependencies policyContext) {
        this.policyContext = policyContext;
    }

    public abstract boolean evaluate();
}
