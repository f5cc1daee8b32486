/*
 * Guava predicate, shared as one instance, that accepts IPv4 addresses; a null argument yields
 * false and a non-InetAddress argument throws ClassCastException.
 */
package app.security.detection;


import com.google.common.base.Predicate;
import java.net.Inet4Address;
import java.net.InetAddress;

public final class IPv4Filter implements Predicate {
    public static final IPv4Filter INSTANCE = new IPv4Filter();

    private IPv4Filter() {
    }

    @Override
    public final boolean apply(Object address) {
        return (InetAddress)address instanceof Inet4Address;
    }
}
