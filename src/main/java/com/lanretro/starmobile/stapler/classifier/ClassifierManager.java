package com.lanretro.starmobile.stapler.classifier;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.common.io.FileUtils;
import com.lanretro.starmobile.stapler.IClassifier;
import com.lanretro.starmobile.stapler.IStapler;
import com.lanretro.starmobile.stapler.StaplerException;
import com.lanretro.starmobile.stapler.state.QueuedClassifier;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;

/**
 * Manages instances of {@link IClassifier} and handles initialization/release of classifiers.
 */
public class ClassifierManager {
    public final Context context;
    public final File directory;
    public Map<String, Class<? extends IClassifier>> classifierClasses;
    public Map<String, QueuedClassifier> classifiers;

    /**
     * @param context application context
     * @param directory root directory where the classifier data and cache will be managed
     *
     * @throws StaplerException if the directory is not valid.
     */
    public ClassifierManager(@NonNull Context context,
                             File directory) throws StaplerException {
        this.context = context;
        this.directory = directory;
        // Validation happens before any maps are created or migrateDirectory runs. This matters
        // because migration deletes the directory's contents.
        if(null == directory || !directory.isDirectory()) {
            throw new StaplerException("Classifiers directory is not valid.", 4);
        }
        classifierClasses = new HashMap<>();
        classifiers = new HashMap<>();
        migrateDirectory();
    }

    /**
     * @param name classifier name
     * @return A File referencing the classifier data directory.
     * @throws StaplerException if the directory cannot be created.
     */
    private File getClassifierDirectory(@NonNull String name) throws StaplerException {
        // The raw name is not used as a path. It is first normalized into a single entry under the
        // root directory.
        String normalizedName = FileUtils.normalizeForFileName(name);
        final File classifierDirectory = new File(directory, normalizedName);
        // The exists() check comes first because mkdirs() returns false when the directory is
        // already there. Without it, every existing directory would be reported as a failure.
        if (!classifierDirectory.exists() && !classifierDirectory.mkdirs()) {
            throw new StaplerException("Unable to create data directory for Classifier: "
                    + classifierDirectory);
        }
        return classifierDirectory;
    }

    /**
     * This is likely to get invoked when the app is being upgraded or nothing was migrated.
     */
    private void migrateDirectory() {
        SharedPreferences preferences = context.getSharedPreferences("stapler_preference", Context.MODE_PRIVATE);
        // Raising this number makes the next start wipe every classifier directory exactly once. A
        // fresh install reads the default 0, which differs from 1, so it also takes this branch.
        int migrationVersion = 1;
        if (migrationVersion != preferences.getInt("classifiersMigrationVersion", 0)) {
            Logxx.i("Migrating from older version (or a new install). Clearing classifiers directory");
            FileUtils.removeDirectoryContents(directory);

            // The version is recorded only after the wipe. If the process dies between the two,
            // the wipe simply runs again on the next start.
            preferences.edit().putInt("classifiersMigrationVersion", migrationVersion).apply();
        }
    }

    private void initClassifier(IClassifier classifier, boolean discovered) throws StaplerException {
        // Names are unique keys. A second instance with the same name is rejected with code 1, and
        // the enabled one is left untouched.
        if (classifiers.containsKey(classifier.name())) {
            throw new StaplerException("Classifier already enabled", 1);
        }
        Logxx.i("Created classifier: %s, Version: %d", classifier.name(),
                classifier.version());

        // The setting must be a non-null Boolean. Unboxing null throws NullPointerException, which
        // discoverClassifiers logs and enable wraps in a StaplerException.
        boolean disabled = (Boolean) classifier.getSetting(IClassifier.DISABLED_CONFIG);
        // Discovered classifiers that are disabled by default are not initialized.
        if (discovered && disabled) {
            Logxx.i("Classifier %s is disabled by default.", classifier.name());
            return;
        }

        // initialize runs before the entry is added. If it throws, the classifier is never
        // registered as enabled.
        classifier.initialize(context, getClassifierDirectory(classifier.name()));
        QueuedClassifier queuedClassifier = new QueuedClassifier(classifier);
        classifiers.put(classifier.name(), queuedClassifier);
    }

    /**
     * Lists all classifiers.
     *
     * @param filter Classifier filter mask.
     *
     * @return The list of discovered classifiers.
     * @throws StaplerException if the mask is not valid.
     */
    @NonNull
    public List<String> listClassifiers(long filter) throws StaplerException {
        List<String> classifierNames = new ArrayList<>();
        // Masks are compared for equality, not as bits. CLASSIFIER_MASK_ALL is 0, and
        // ENABLED|DISABLED (value 3) is rejected with code 1.
        if (IStapler.CLASSIFIER_MASK_ALL == filter) {
            classifierNames.addAll(classifierClasses.keySet());
        } else if (IStapler.CLASSIFIER_MASK_ENABLED == filter) {
            classifierNames.addAll(classifiers.keySet());
        } else if (IStapler.CLASSIFIER_MASK_DISABLED == filter) {
            // The disabled list is discovered classes minus enabled names. Classifiers that failed
            // discovery appear in neither list.
            classifierNames.addAll(classifierClasses.keySet());
            classifierNames.removeAll(classifiers.keySet());
        } else {
            throw new StaplerException("Invalid classifier mask.", 1);
        }
        return classifierNames;
    }

    @NonNull
    public Map<String, QueuedClassifier> getEnabledClassifiers() {
        // This returns the live map, not a copy. Later enable, disable and shutdown calls change
        // what the caller sees.
        return classifiers;
    }

    /**
     * Enable a classifier with that name
     *
     * @param classifierName classifier name
     * @throws StaplerException if no classifier with that name exists or it cannot be initialized
     */
    public void enable(@NonNull final String classifierName) throws StaplerException {
        Class<? extends IClassifier> classifier = classifierClasses.get(classifierName);
        if (classifier != null) {
            try {
                // Requires an accessible no-argument constructor. Reflection failures are wrapped
                // with the default code 2, while StaplerException passes through with its own
                // code.
                IClassifier classifierInstance = classifier.newInstance();
                initClassifier(classifierInstance, false);
            } catch (StaplerException ex) {
                throw ex;
            } catch (Throwable ex) {
                throw new StaplerException(ex);
            }
        } else {
            throw new StaplerException("Unknown classifier.", 1);
        }
    }

    /**
     * Discover classifiers using ServiceLoader.
     */
    public void discoverClassifiers() throws StaplerException {
        try {
            ServiceLoader<IClassifier> classifierLoader =
                    ServiceLoader.load(IClassifier.class, context.getClassLoader());
            for (IClassifier classifier : classifierLoader) {
                try {
                    initClassifier(classifier, true);
                    // The class is recorded only if initClassifier returned normally, which
                    // includes the disabled-by-default skip. A classifier whose initialization
                    // threw cannot be enabled later by name.
                    classifierClasses.put(classifier.name(), classifier.getClass());
                } catch (Throwable e) {
                    // Catching per classifier means one bad classifier is logged and the loop
                    // moves on to the rest.
                    Logxx.e("Unable to initialize classifier  : " + classifier.name(), e);
                }
            }
        } catch (Throwable e) {
            // An error from the loader or its iterator itself ends discovery. Classifiers
            // initialized before that point stay enabled.
            Logxx.e("Unable to load classifiers with ServiceLoader.", e);
            throw new StaplerException(e);
        }
    }

    /**
     * Disables classifier with given name
     *
     * @param classifierName Name of the classifier to disable.
     * @throws StaplerException if the classifier was not enabled.
     */
    public void disable(@NonNull String classifierName) throws StaplerException {
        // The entry is removed before shutdown is called. A classifier whose shutdown throws is
        // still no longer enabled.
        QueuedClassifier classifier = classifiers.remove(classifierName);
        if (classifier != null) {
            classifier.shutdown();
        } else {
            throw new StaplerException("Classifier was not enabled.", 1);
        }
    }

    /**
     * Shutdown all enabled classifiers.
     *
     * @throws StaplerException if any classifier failed to shutdown.
     */
    public void shutdownAll() throws StaplerException {
        // The names are copied first because disable() removes entries from the map being
        // iterated.
        List<String> classifierNames = new ArrayList<>(classifiers.keySet());
        List<String> failures = new ArrayList<>();
        for (String classifierName : classifierNames) {
            Logxx.i("Shutdown classifier : %s", classifierName);
            try {
                disable(classifierName);
            } catch (StaplerException ex) {
                // Only StaplerException is collected here. Any other exception stops the loop and
                // propagates, so later classifiers are not shut down.
                Logxx.e("Failed to shutdown classifier : %s", ex, classifierName);
                failures.add(classifierName);
            }
        }
        if (!failures.isEmpty()) {
            throw new StaplerException("Classifiers failed to shutdown : " + failures, 2);
        }
    }
}
