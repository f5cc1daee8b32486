/*
 * Wraps a single UploadJobCreator in a public field named signature, set by the constructor.
 */
package app.di.dependencies;

import app.core2.UploadJobCreator;

public class SignatureDependencies {
    public UploadJobCreator signature;

    public SignatureDependencies(UploadJobCreator signature) {
        this.signature = signature;
    }
}
