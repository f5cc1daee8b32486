package app.detection.download;

import android.os.AsyncTask;

import com.galrovio.galrovio.database.model.PendingContentManipulationUpload;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.common.AppContext;
import app.di.dependencies.NetworkDependencies;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Keeps a sample of manipulated content for upload: the page as received and the injected
 * resources found in it are zipped into one file, which is queued as a content manipulation
 * upload under the detection's uuid.
 */
public class ContentResourceCacheTask extends AsyncTask<ByteBuffer, Void, Void> {
    public static final Logger LOG = LoggerFactory.getLogger(ContentResourceCacheTask.class);

    public final String resource;
    public final String uuid;
    public final Map<String, String> injectedResources;
    public final NetworkDependencies components;

    public ContentResourceCacheTask(String resource, String uuid, Map<String, String> injectedResources,
                                    NetworkDependencies components) {
        this.resource = resource;
        this.uuid = uuid;
        this.injectedResources = injectedResources;
        this.components = components;
    }

    /** The absolute URLs of the scripts the page loads (script src attributes). */
    public static List<String> extractScriptUrls(String html, String baseUrl) {
        List<String> urls = new ArrayList<>();
        Document document = Jsoup.parse(html, baseUrl == null ? "" : baseUrl);
        for (Element script : document.select("script[src]")) {
            String url = script.absUrl("src");
            urls.add(url.isEmpty() ? script.attr("src") : url);
        }
        return urls;
    }

    @Override
    protected Void doInBackground(ByteBuffer... buffers) {
        File file = new File(AppContext.getContext().getCacheDir(), "content_manipulation_" + uuid + ".zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            out.putNextEntry(new ZipEntry("content"));
            if (buffers.length > 0 && buffers[0] != null) {
                out.write(buffers[0].array());
            }
            out.closeEntry();
            int index = 0;
            if (injectedResources != null) {
                for (Map.Entry<String, String> injected : injectedResources.entrySet()) {
                    out.putNextEntry(new ZipEntry("resource_" + index++));
                    out.write(("// " + injected.getKey() + "\n").getBytes(StandardCharsets.UTF_8));
                    if (injected.getValue() != null) {
                        out.write(injected.getValue().getBytes(StandardCharsets.UTF_8));
                    }
                    out.closeEntry();
                }
            }
        } catch (IOException e) {
            LOG.error("Failed caching content of {}", resource, e);
            FirebaseCrashlytics.getInstance().recordException(e);
            file.delete();
            return null;
        }

        PendingContentManipulationUpload upload = new PendingContentManipulationUpload();
        upload.setInjector(components.pendingUploadConverter.injector);
        upload.setMetadata(uuid);
        upload.setFilePath(file.getAbsolutePath());
        if (!components.pendingUploadManager.store(upload)) {
            LOG.error("Failed queueing content manipulation sample of {}", resource);
            file.delete();
        }
        return null;
    }
}
