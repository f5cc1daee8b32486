/*
 * Returns a new PolicyConfigBuilder on each get() call, while the nested holder keeps one shared
 * factory that is created when the holder is first used.
 */
package agent.policy;

import javax.inject.Provider;

public final class PolicyConfigBuilderFactory implements Provider<PolicyConfigBuilder> {

    public static final class PolicyConfigBuilderHolder {
        public static final PolicyConfigBuilderFactory instance = new PolicyConfigBuilderFactory();
    }

    @Override
    public PolicyConfigBuilder get() {
        return new PolicyConfigBuilder();
    }
}
