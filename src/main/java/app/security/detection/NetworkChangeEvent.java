package app.security.detection;

import com.galrovio.galrovio.database.raw_object.NetworkCache;

/**
 * What a network change check found: the cached record of the network, with the network details
 * seen now and the ones seen before.
 */
public class NetworkChangeEvent {
    public final NetworkCache cache;
    public final NetworkChangeCheck.NetworkDetails current;
    public final NetworkChangeCheck.NetworkDetails previous;

    public NetworkChangeEvent(NetworkCache cache, NetworkChangeCheck.NetworkDetails current, NetworkChangeCheck.NetworkDetails previous) {
        this.cache = cache;
        this.current = current;
        this.previous = previous;
    }
}
