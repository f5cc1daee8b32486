package app.detection.download;

/**
 * Told when the app's device admin rights have been removed.
 */
public interface RemovalListener {
    void onRemoved();
}
