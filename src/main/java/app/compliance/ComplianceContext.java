/*
 * Holds four collaborators that the compliance manager reads together through a provider during
 * offline evaluation: the question source, the manager, the evaluator and the session store.
 */
package app.compliance;

import app.core2.EmptyModule;
import app.detection.SessionStore;
import app.di.dependencies.ProcessDependencies;

public class ComplianceContext {

    public ProcessDependencies questionSource;

    public ComplianceManager manager;

    public EmptyModule evaluator;

    public SessionStore session;

    public ComplianceContext(ProcessDependencies questionSource, ComplianceManager manager, EmptyModule evaluator, SessionStore session) {
        this.questionSource = questionSource;
        this.manager = manager;
        this.evaluator = evaluator;
        this.session = session;
    }
}
