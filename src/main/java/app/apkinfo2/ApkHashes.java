/*
 * Holds four digests of one file (SHA-1, SHA-256, SHA-512 and MD5), each computed on first request
 * and cached in a public field. Values can be preloaded from a map keyed sha1, sha256, sha512 and
 * md5, and toMap writes them back under the same keys, so a stored map round-trips. SHA-1 and
 * SHA-256 come from the DeviceDiagnostics passed in, while SHA-512 and MD5 are hashed here with
 * Guava over the file's bytes.
 */
package app.apkinfo2;

import com.google.common.io.Files;
import com.google.common.hash.Hashing;
import app.core.DeviceDiagnostics;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public class ApkHashes {
    public String filePath;
    public String sha1Hash;
    public String sha512Hash;
    public String sha256Hash;
    public String md5Hash;
    public DeviceDiagnostics hasher;


    public ApkHashes(File sourceFile, DeviceDiagnostics deviceDiagnostics){
        filePath = sourceFile.getAbsolutePath();
        hasher=deviceDiagnostics;
    }

    /**
     * A null map, or keys absent from it, leave the field null, so the matching getter computes
     * that digest from filePath later.
     */
    public ApkHashes(HashMap<String, String> hashMap, String filePath, DeviceDiagnostics deviceDiagnostics) {
        this.filePath = filePath;
        hasher=deviceDiagnostics;
        if(hashMap != null) {
            sha1Hash = hashMap.get("sha1");
            sha256Hash = hashMap.get("sha256");
            sha512Hash = hashMap.get("sha512");
            md5Hash = hashMap.get("md5");
        }
    }

    /**
     * A failed attempt returns null without storing it, so the next call tries the computation
     * again.
     */
    public String getSha1() {
        if (sha1Hash == null) {
            try {
                if(false) throw new IOException();
                sha1Hash = hasher.sha1Of(getFile());
            }
            catch(IOException | NullPointerException e){
                return null;
            }
        }

        return sha1Hash;
    }

    public final File getFile(){
        return new File(filePath);
    }

    public String getSha512() {
        if (sha512Hash == null) {
            try {
                if(false) throw new IOException();
                // Guava's HashCode.toString renders the digest as lowercase hex.
                sha512Hash = Files.asByteSource(getFile()).hash(Hashing.sha512()).toString();
            }
            catch(IOException|NullPointerException e){
                return null;
            }
        }

        return sha512Hash;
    }

    public String getSha256() {
        if (sha256Hash == null) {
            try {
                if(false) throw new IOException();
                sha256Hash = hasher.sha256Of(getFile());
            }
            catch(IOException|NullPointerException e){
                return null;
            }
        }

        return sha256Hash;
    }

    public String getMd5() {
        if (md5Hash == null) {
            try {
                if(false) throw new IOException();
                md5Hash = Files.asByteSource(getFile()).hash(Hashing.md5()).toString();
            }
            catch(IOException|NullPointerException e){
                return null;
            }
        }

        return md5Hash;
    }

    /**
     * Calls every getter, so any digest not yet known is computed here and may read the file;
     * failed digests appear as null values under their keys.
     */
    public HashMap<String,String> toMap() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("sha1", getSha1());
        hashMap.put("sha256", getSha256());
        hashMap.put("sha512", getSha512());
        hashMap.put("md5", getMd5());
        return hashMap;
    }
}
