package app.upload.worker;

import com.galrovio.galrovio.worker.FileUploadWorker;

import l.a.a;

public final class FileUploadWorkerFactory implements a {
    public final a<FileUploader> uploadJobProvider;

    public FileUploadWorkerFactory(a<FileUploader> uploadJobProvider) {
        this.uploadJobProvider = uploadJobProvider;
    }

    @Override
    public Object get() {
        a<FileUploader> provider = this.uploadJobProvider;
        // The provider itself is passed on, not an instance taken from it, and each call returns a
        // new factory.
        return new FileUploadWorker.Factory(provider);
    }
}
