/*
 * Supplies a FileUploadWorker.Factory built around the injected FileUploader provider, handing
 * over the provider itself rather than a resolved uploader; a new Factory is created on each get()
 * call.
 */
package app.upload.worker;

import javax.inject.Provider;
import com.galrovio.galrovio.worker.FileUploadWorker;

public final class FileUploadWorkerFactory implements Provider {
    public final Provider<FileUploader> uploadJobProvider;

    public FileUploadWorkerFactory(Provider<FileUploader> uploadJobProvider) {
        this.uploadJobProvider = uploadJobProvider;
    }

    @Override
    public Object get() {
        Provider<FileUploader> provider = this.uploadJobProvider;
        return new FileUploadWorker.Factory(provider);
    }
}
