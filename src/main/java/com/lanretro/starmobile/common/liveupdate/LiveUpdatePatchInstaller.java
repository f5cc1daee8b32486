/*
 * Applies patches that the downloader unpacked. Every direct subfolder of the working folder is
 * parsed as sequenceNo_version_language_productId and matched by product id to one of the caller's
 * components. It is then checked for matching version and language and a strictly newer sequence
 * number. Only a folder that passes every check goes to the component's onUpdate, whose boolean
 * result chooses between the install-success and install-failed statuses. Each folder is judged on
 * its own: a rejected one is reported to the listener and the loop moves on.
 */
package com.lanretro.starmobile.common.liveupdate;

import com.lanretro.starmobile.common.Logxx;

import java.io.File;
import java.io.FileFilter;
import java.util.Set;

/**
 * Install the LiveUpdate components
 */
public class LiveUpdatePatchInstaller {

    /**
     * Not null-checked here; LiveUpdateManager passes a listener it has already checked.
     */
    public final LiveUpdateListener listener;
    /**
     * A file filter for filtering directories
     */
    public final static FileFilter directoryFilter = new FileFilter() {
        @Override
        public boolean accept(File file) {
            // Plain files in the working folder are skipped silently, with no status reported.
            return file.isDirectory();
        }
    };

    /**
     * Creates a new instance of LiveUpdatePatchInstaller with the given progress handler
     * @param handler to get the progress reported to
     */
    public LiveUpdatePatchInstaller(LiveUpdateListener handler) {
        listener = handler;
    }

    /**
     * Finds the component corresponding to the given product ID in the given set of Live-Update components.
     *
     * @param productId the component to be found
     * @param components collection of components to be be searched in
     * @return the component having the same product id as that of productId if found, or else null.
     */
    private LiveUpdateComponent findComponent(String productId, Set<LiveUpdateComponent> components) {
        for (LiveUpdateComponent component : components) {
            // Matches on product id alone and returns the first hit in the set's iteration order.
            // Equality also uses version and language, so a set may hold several components with
            // one id. The later version and language checks then apply to whichever component is
            // returned.
            if (productId.equals(component.getProductId())) {
                return component;
            }
        }
        return null;
    }

    /**
     * Install the latest patches for each folder inside the localFolder given. 
     * The updates will be applied for all folders whose name is of the following format: sequenceNo_version_language_productId. 
     * Presence of any other folder pattern will be an error which will lead to no installation of the patch.
     * This method looks for the componentId in each of the above patches in the given componentIds and based on the result of that it
     * either installs the patch or ends with an error message or exits back without proceeding further.
     *
     * @param components products for which the update is supported
     * @param localFolder LU folder containing the LU patches
     */
    public void installLiveUpdatePatch(Set<LiveUpdateComponent> components, File localFolder) {
        if (!localFolder.exists()) {
            Logxx.e("Live update component folder %s does not exist", localFolder.getAbsolutePath());
            listener.reportProgress(localFolder.getAbsolutePath(), LiveUpdateStatus.UPDATE_PATH_NOT_EXISTS);
            return;
        }
        if (!localFolder.isDirectory()) {
            Logxx.e("Live update component folder %s is not a directory", localFolder.getAbsolutePath());
            listener.reportProgress(localFolder.getAbsolutePath(), LiveUpdateStatus.UPDATE_PATH_NOT_DIRECTORY);
            return;
        }

        // listFiles guarantees no order, so patches for different components install in no fixed
        // order.
        for (File f: localFolder.listFiles(directoryFilter)) {
            String patchFolder = f.getName();
            Logxx.d("Parsing LiveUpdate folder %s", patchFolder);
            // The limit of 4 keeps any further underscores in the last token. "13_1.0_en_my_app"
            // splits to 13, 1.0, en and my_app, while "13_1.0_en" gives three tokens and is
            // reported as ILLEGAL_FOLDER.
            String[] tokens = patchFolder.split("_", 4);
            if (tokens.length != 4) {
                Logxx.e("LiveUpdate folder %s is not formatted properly.", localFolder.getAbsolutePath());
                listener.reportProgress(patchFolder, LiveUpdateStatus.ILLEGAL_FOLDER);
                continue;
            }

            long sequenceNo = 0;

            try {
                // A non-numeric first token, as in "abc_1.0_en_x", fails here and is reported as
                // ILLEGAL_FOLDER.
                sequenceNo = Long.parseLong(tokens[0]);
            } catch (NumberFormatException e) {
                Logxx.e("LiveUpdate folder %s is not formatted properly for sequence number.", e, localFolder.getAbsolutePath());
                listener.reportProgress(patchFolder, LiveUpdateStatus.ILLEGAL_FOLDER);
                continue;
            }

            String version = tokens[1];
            String language = tokens[2];
            String productId = tokens[3];

            LiveUpdateComponent c = findComponent(productId, components);
            if (c == null) {
                Logxx.e("Component not found for %s in the components list.", productId);
                // Reported under the product id taken from the folder name, since no component
                // name is available.
                listener.reportProgress(productId, LiveUpdateStatus.UNRECOGNIZED_COMPONENT);
                continue;
            }

            String componentName = c.getProductName();

            // The comparison is case-sensitive. The downloader lower-cases version and language
            // only in the archive name and keeps the original case in the folder name, so a folder
            // it created matches its own component.
            if (!version.equals(c.getVersion())) {
                Logxx.e("Version mismatch for component %s. Required Version: %s. Found: %s", productId, c.getVersion(), version);
                listener.reportProgress(componentName, LiveUpdateStatus.WRONG_VERSION);
                continue;
            }

            if (!language.equals(c.getLanguage())) {
                Logxx.e("Language mismatch for component %s. Required Language: %s. Found: %s", productId, c.getLanguage(), language);
                listener.reportProgress(componentName, LiveUpdateStatus.WRONG_LANGUAGE);
                continue;
            }

            // Repeats the downloader's strictly-newer rule for every folder. For example,
            // installed sequence 12 with a folder sequence of 12 gives OLDER_SEQUENCE.
            if (sequenceNo <= c.getSequenceNo()) {
                Logxx.w("Sequence number lower for component %s. Installed Sequence: %d. Found: %d", productId, c.getSequenceNo(), sequenceNo);
                listener.reportProgress(componentName, LiveUpdateStatus.OLDER_SEQUENCE);
                continue;
            }

            //need to install the file
            Logxx.i("Installing the latest component for %s", productId);
            // onUpdate receives the subfolder's absolute path. An exception it throws is not
            // caught here. It ends the loop for the remaining folders and propagates out of
            // runLiveUpdate before the working folder is deleted.
            if (c.onUpdate(productId, sequenceNo, f.getAbsolutePath())) {
                Logxx.i("Successfully installed the latest component for %s", productId);
                listener.reportProgress(componentName, LiveUpdateStatus.UPDATE_INSTALL_SUCCESS);
                continue;
            }
            Logxx.e("Failed while installing the latest component for %s", productId);
            listener.reportProgress(componentName, LiveUpdateStatus.UPDATE_INSTALL_FAILED);
        }
    }
}
