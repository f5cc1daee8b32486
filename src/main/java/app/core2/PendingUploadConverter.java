package app.core2;

import com.galrovio.galrovio.database.raw_object.PendingUploadData;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.di.dependencies.SignatureDependencies;
import app.upload.api.PendingUpload;

import java.lang.reflect.Constructor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Turns stored pending-upload rows back into their upload models and hands them the upload
 * dependencies.
 */
public class PendingUploadConverter {
    public static final Logger log = LoggerFactory.getLogger(PendingUploadConverter.class);

    public final SignatureDependencies injector;

    public PendingUploadConverter(SignatureDependencies injector) {
        this.injector = injector;
    }

    /**
     * Rebuilds a pending upload by reflection from the class name stored in objectType. That class
     * needs a public constructor taking PendingUploadData. Any failure is logged and returns null.
     */
    public final PendingUpload toModel(PendingUploadData data) {
        if (data == null) {
            return null;
        }
        try {
            Class<?> klass = Class.forName(data.objectType);
            Constructor<?> cons = klass.getConstructor(PendingUploadData.class);
            PendingUpload model = (PendingUpload) cons.newInstance(data);
            model.setInjector(injector);
            return model;
        } catch (Exception e) {
            log.warn("Failed to convert data to model", e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return null;
    }
}
