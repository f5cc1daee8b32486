package com.lanretro.starmobile.pluto;

/**
 * Has one abstract method, so a lambda can implement it.
 */
public interface IDefDownloadListener {
    /**
     * Callback triggered after a definition file has been downloaded.
     * @param defPath the path of the definition file.
     */
    void onPostDownload(String defPath);
}
