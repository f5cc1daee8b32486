/*
 * Pairs a numeric hash with bytes parsed once from a hex signature string.
 */
package definitions.mapping;

import com.lanretro.starmobile.engine.Md5SignatureChecker;

public class HashedName {
    public long hash;
    public byte[] hashBytes;

    public HashedName(long hash, String sig) {
        this.hash = hash;
        this.hashBytes = Md5SignatureChecker.parseHexString(sig);
    }
}
