/*
 * Watches a directory tree for integrity changes and reports each relevant file event.
 * DirectoryObserver puts a ChildObserver on the root and on every directory below it. Each
 * ChildObserver forwards its events, with the full path, to DirectoryObserver.onEvent, which maps
 * the event to an EventType. That handler rechecks the hosts file when it changes, passes root
 * hider files to blockHandler and skips whitelisted paths. Every other file goes with its hash to
 * the SystemIntegrityChecker. The service itself only gets the observer from observerProvider and
 * starts it when the service is started.
 */
package com.galrovio.galrovio.service;

import android.app.Service;
import android.content.Intent;
import android.os.FileObserver;
import android.os.IBinder;

import app.core.DeviceDiagnostics;
import app.config.RemoteConfig;
import app.detection.download.SystemIntegrityChecker;
import app.di.dependencies.NetworkDependencies;
import app.security.detection.ThresholdsDetection;
import app.security.detection.VulnerabilitiesDetectionManager;
import app.service.ForegroundService;

import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Stack;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FolderObserverService extends ForegroundService {

    /**
     * Watches rootPath and each directory below it through ChildObservers, hashes changed files
     * and reports them to context, or calls startIntensiveService on a root hider match; a
     * whitelist match is ignored.
     */
    public static class DirectoryObserver extends FileObserver {
        /**
         * Directory names that are never descended into while building the child observers.
         */
        public static final String[] SKIPPED_NAMES = new String[]{".", ".."};

        public String rootPath;
        public int eventMask;
        /**
         * Null while not watching. startWatching fills it and stopWatching sets it back to null,
         * which is what allows the next startWatching to rebuild it.
         */
        public List<ChildObserver> childObservers;

        public SystemIntegrityChecker context;
        public NetworkDependencies ruleSet;
        public RemoteConfig config;
        public VulnerabilitiesDetectionManager blockHandler;
        public DeviceDiagnostics defaults;

        public DirectoryObserver(String path, int mask, SystemIntegrityChecker context, NetworkDependencies ruleSet, RemoteConfig config, VulnerabilitiesDetectionManager blockHandler, DeviceDiagnostics defaults) {
            super(path, mask);
            rootPath = path;
            eventMask = mask;
            this.context = context;
            this.ruleSet = ruleSet;
            this.config = config;
            this.blockHandler = blockHandler;
            this.defaults = defaults;
        }

        @Override
        public void onEvent(int event, String filePath) {

            // Only an exact CREATE, MODIFY, DELETE or 32768 value maps to a type. Any other value,
            // including one with extra bits set, gives null.
            EventType eventType = EventType.fromInotifyMask(event);

            if (eventType == null) {
                LOGGER.info("Disregarding event type, {}: {}", event, filePath);
                return;
            }

            if (eventType == EventType.IGNORED) {
                // startWatching returns at once while childObservers is set, so this only rebuilds
                // the watchers after stopWatching has run.
                startWatching();
                return;
            }

            LOGGER.info("Event triggered {}: {}", event, filePath);

            // Check the hosts file again when it changes
            if (filePath.equals(config.getAndroidHostsFilePath())) {

                // A new checker is made on each change and given ruleSet as its context before
                // checkHostsFile runs.
                ThresholdsDetection ruleChecker = new ThresholdsDetection();

                ruleChecker.context = ruleSet;
                ruleChecker.checkHostsFile();
            }

            File file = new File(filePath);

            boolean isRootHiddenFile = false;

            // These casts are unchecked, so the config entries must be lists of strings.
            List<String> rootHiders = (List<String>) config.getConfigurationMap().get("root_hiders");
            List<String> suPaths = (List<String>) config.getConfigurationMap().get("root_search_full_paths");

            // Treat "su" itself as a root hider name
            rootHiders = rootHiders == null ? new ArrayList<String>() : new ArrayList<>(rootHiders);

            // Falls back to the static su path list in DeviceDiagnostics when remote config has
            // none.
            if (suPaths == null) {
                suPaths = DeviceDiagnostics.rootBinaryPaths;
            }
            // Added to the copy made above, so the list in the configuration map is not changed.
            rootHiders.add("su");

            // A file named like a root hider that sits next to a known su path
            for (String path : suPaths) {

                for (String hider : rootHiders) {

                    File hidden = new File(path);
                    // Only the parent directory of each su path is compared. With
                    // "/system/xbin/su" in suPaths, a changed "/system/xbin/su" or
                    // "/system/xbin/<hider>" matches, while the same name in another directory
                    // does not.
                    if (file.getParent().equals(hidden.getParent()) &&
                            (file.getName().equals(hider))) {

                        isRootHiddenFile = true;
                        break;
                    }
                }

                if (isRootHiddenFile) {
                    break;
                }
            }

            // If this is a file in the white list, ignore it.
            if (!isRootHiddenFile) {
                // This is a plain prefix match, so an entry "/a/b" also covers "/a/bc"; a match
                // returns here, so the file neither starts the intensive service nor is recorded.
                List<String> whiteList = (List<String>) config.getConfigurationMap().get("si_whitelist");
                if (whiteList == null) {
                    whiteList = new ArrayList<>();
                }

                String path = file.getPath();
                for (final String entry : whiteList) {
                    if (path.startsWith(entry)) {
                        return;
                    }
                }
            }

            if (isRootHiddenFile) {
                // A root hider match starts the intensive service and returns before hashing, so
                // the file is not recorded.
                blockHandler.startIntensiveService(null);
                return;
            }

            String hash = getSha(eventType, file);

            // Notify the context.
            context.recordFileEvent(file, eventType, hash);
        }

        /**
         * A deleted file has nothing to hash, so a DELETED event and a failed hash both give an
         * empty string.
         */
        private String getSha(EventType eventType, File file) {
            String hash = "";

            if(eventType != EventType.DELETED) {
                try {
                    hash = defaults.sha1Of(file);
                } catch (Exception e) {
                    LOGGER.error("getFileSha1 failed: {}", e);
                }
            }

            return hash;
        }

        /**
         * Watches one directory of the tree. It joins its own path to the file name and forwards
         * the event to the outer onEvent, so events from every level go through one handler.
         */
        public class ChildObserver extends FileObserver {
            public String path;

            public ChildObserver(String path, int mask) {
                super(path, mask);
                this.path = path;
            }

            @Override
            public void onEvent(int event, String filename) {
                final String fullFilePath = path + "/" + filename;

                DirectoryObserver.this.onEvent(event, fullFilePath);
            }
        }

        public synchronized void startWatching() {
            // Returns at once while already watching.
            if (childObservers != null)
                return;


            /**
             * One FileObserver for the root path and one for each subdirectory below it
             **/
            HashSet<String> skippedNames = Sets.newHashSet(SKIPPED_NAMES);
            childObservers = new ArrayList<>();
            // Walks the tree depth first with an explicit stack, so deep trees do not grow the
            // call stack. The DirectoryObserver's own watch is never started; the root is covered
            // by its ChildObserver.
            Stack<String> foldersToScan = new Stack<>();
            foldersToScan.push(rootPath);
            while (!foldersToScan.empty()) {
                String dirPath = foldersToScan.pop();
                childObservers.add(new ChildObserver(dirPath, eventMask));
                // Only a null rootPath gets here; it still gets a ChildObserver but is not listed.
                if (dirPath == null) continue;
                File dir = new File(dirPath);
                File[] files = dir.listFiles();
                // An unreadable path or a non-directory leaves this entry without children.
                if (files == null) continue;
                for (File file : files) {
                    if (file.isDirectory() && !skippedNames.contains(file.getName())) {
                        foldersToScan.push(file.getPath());
                    }

                }

            }

            // Started only after the whole tree has been listed.
            for (int i = childObservers.size(); --i >= 0; ) {
                ChildObserver currentObserver = childObservers.get(i);
                currentObserver.startWatching();
            }
        }

        public synchronized void stopWatching() {
            LOGGER.info("Stop Watching");
            if (childObservers == null)
                return;

            for (int i = childObservers.size(); --i >= 0; ) {
                ChildObserver currentObserver = childObservers.get(i);
                currentObserver.stopWatching();
            }
            childObservers.clear();
            // Setting it to null, not just clearing it, is what lets startWatching build the tree
            // again.
            childObservers = null;
        }

    }


    /**
     * Event kinds this service reports. Each holds the FileObserver code it comes from and the
     * label that toString prints.
     */
    public enum EventType {
        CREATED(FileObserver.CREATE, "CREATED"),
        MODIFIED(FileObserver.MODIFY, "MODIFIED"),
        DELETED(FileObserver.DELETE, "DELETED"),
        IGNORED(32768, "IGNORED");

        public int code;
        public String label;

        EventType(int code, String label) {
            this.code = code;
            this.label = label;
        }

        public static EventType fromInotifyMask(int mask) {
            switch (mask) {
                case FileObserver.CREATE:
                    return CREATED;
                case FileObserver.MODIFY:
                    return MODIFIED;
                case FileObserver.DELETE:
                    return DELETED;
                case 32768:
                    return IGNORED;
                default:
                    return null;
            }
        }

        /**
         * Returns the opposite kind: CREATED and DELETED swap, MODIFIED maps to itself, and
         * IGNORED gives null.
         */
        public EventType prev() {
            switch (this) {
                case CREATED:
                    return DELETED;
                case MODIFIED:
                    return MODIFIED;
                case DELETED:
                    return CREATED;
                default:
                    return null;

            }
        }

        public String toString() {
            return label;
        }
    }

    public class FolderObserverBinder extends LocalBinder {
        @Override
        public ForegroundService getService() {
            return FolderObserverService.this;
        }
    }

    public final IBinder binder;

    {
        // Set in an instance initializer, so each service instance has its own binder.
        binder = new FolderObserverBinder();
    }

    public static final Logger LOGGER = LoggerFactory.getLogger(FolderObserverService.class);

    /**
     * Supplies the watcher that onStartCommand starts; every start calls get() again.
     */
    public javax.inject.Provider<FileObserver> observerProvider;

    public RemoteConfig config;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // root is only logged. The watched path is whatever the observer returned by
        // observerProvider uses.
        final String root = config.getSiPath();

        LOGGER.info("Create observer on path {}", root);
        observerProvider.get().startWatching();
        return Service.START_STICKY;
    }
}
