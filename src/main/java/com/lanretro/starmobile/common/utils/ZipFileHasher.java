/*
 * Reads signing data from a zip archive and from Android package info, and derives SHA-256 hashes
 * of the META-INF signature files. getMatchingEntries picks entries by a case-insensitive name
 * prefix and suffix, following each entry's chain of duplicated entries. getCertPubKey, getSfSha2s
 * and getSha1ManifestDigests all select their entries through it. getSingularSha2 folds the
 * per-.sf hashes into one value. getCertPubKeyFromSignatures pulls encoded public keys from
 * PackageInfo signatures, querying the PackageManager again when the signatures were not loaded.
 */
package com.lanretro.starmobile.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.common.utils.zip.ZipEntry;
import com.lanretro.starmobile.common.utils.zip.ZipFile;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Principal;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public class ZipFileHasher {

    /**
     * Returns the text after the first "SHA1-Digest-Manifest: " found anywhere on a line, trimmed;
     * 22 is the length of that header including its trailing space. Returns null when no line
     * contains it.
     */
    public static String readSha1ManifestDigest(InputStream rs) throws IOException {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(rs, "UTF-8"));

            String line;
            while ((line = reader.readLine()) != null) {
                int p = line.indexOf("SHA1-Digest-Manifest: ");
                if (p >= 0) {
                    return line.substring(p + 22).trim();
                }
            }
            return null;
        } finally {
            CommonUtils.closeQuietly(reader);
        }
    }

    /**
     * True only when the info, its applicationInfo and its dataDir are all non-null;
     * getCertPubKeyFromSignatures uses it to decide whether to query the PackageManager again.
     */
    public static boolean hasDataDir(PackageInfo pi) {
        return pi != null && pi.applicationInfo != null && pi.applicationInfo.dataDir != null;
    }

    /**
     * A null issuer means the issuer was not found among the collected certificates, and that
     * counts as a pass. Otherwise the certificate must verify against the issuer's public key, and
     * any exception from verify yields false.
     */
    public static boolean verifyIssuerSignature(Certificate cert, Certificate issuer) {
        if (issuer == null) {
            return true;
        }
        try {
            cert.verify(issuer.getPublicKey());
        } catch (GeneralSecurityException e) {
            return false;
        } catch (Exception e) {
            // Any other failure to verify against the issuer also counts as an invalid issuer.
            return false;
        }
        return true;
    }

    /**
     * Collects the public keys of all certificates in the META-INF signature blocks into the list.
     *
     * Returns true if a fake ID was detected: two certificates with the same subject in one
     * chain, or a certificate that does not verify against its issuer in the same chain.
     * False otherwise.
     */
    public static boolean getCertPubKey(ZipFile zf, List<byte[]> list) throws Exception {
        // Entries under META-INF ending in .rsa or .dsa, compared case-insensitively, including
        // every duplicated entry of the same name.
        List<ZipEntry> certEntries = getMatchingEntries(zf, "meta-inf/", Arrays.asList(".rsa",
                ".dsa"));

        // Maps each subject to its certificate and is cleared for every signature block, so the
        // duplicate-subject and issuer checks only compare certificates within one block.
        Map<Principal, Certificate> certs = new HashMap<Principal, Certificate>();

        boolean verificationFailed = false;
        CertificateException certException = null;
        IOException ioException = null;
        for (ZipEntry entry : certEntries) {
            InputStream certStream = null;
            BufferedInputStream bis = null;
            try {
                certStream = zf.getInputStream(entry);
                bis = new BufferedInputStream(certStream);
                Collection<? extends Certificate> certCol = CertificateFactory.getInstance
                        ("X.509").generateCertificates(bis);
                certs.clear();
                for (Certificate cert : certCol) {
                    // The key is added before any check and even after a fake ID has been found,
                    // so the list ends up holding every parsed key whatever the result.
                    list.add(cert.getPublicKey().getEncoded());
                    if (verificationFailed) {
                        continue;
                    }
                    Principal subject = ((X509Certificate) cert).getSubjectDN();
                    if (!certs.containsKey(subject)) {
                        certs.put(subject, cert);
                    } else {
                        Logxx.d("Fake ID detected: two keys with the same subject in the same "
                                + "chain.");
                        verificationFailed = true;
                    }
                }
                // The issuer check runs only when a block has more than one distinct subject. For
                // example, with leaf A issued by B and B self-signed, A is verified with B's key
                // and B with its own key.
                if (!verificationFailed && certs.size() > 1) {
                    for (Certificate cert : certs.values()) {
                        Principal issuer = ((X509Certificate) cert).getIssuerDN();
                        if (issuer == null) {
                            continue;
                        }
                        // When the issuer is not in this block, certs.get returns null and
                        // verifyIssuerSignature passes, so a leaf whose issuer lies outside the
                        // block is accepted.
                        if (!verifyIssuerSignature(cert, certs.get(issuer))) {
                            Logxx.d("Fake ID detected: " +
                                    "invalid issuer (typical case).");
                            verificationFailed = true;
                            break;
                        }
                    }
                }
            } catch (CertificateException e) {
                // Only the latest exception of each kind is kept, and the loop goes on to the next
                // block.
                certException = e;
                Logxx.d("CertificateException when reading certificates.", e, new Object[0]);
            } catch (IOException e) {
                ioException = e;
                Logxx.d("IOException when reading certificates.", e, new Object[0]);
            } finally {
                CommonUtils.closeQuietly(bis);
                CommonUtils.closeQuietly(certStream);
            }
        }

        // Read errors are only reported when no key could be collected at all.
        if (!list.isEmpty()) {
            return verificationFailed;
        }
        // When no key was collected, a certificate error is thrown in preference to an I/O error.
        // With no errors at all, this returns false.
        if (certException != null) {
            throw certException;
        }
        if (ioException != null) {
            throw ioException;
        }
        return verificationFailed;
    }


    public static List<byte[]> getCertPubKeyFromSignatures(PackageInfo pi, Context context)
            throws Exception {
        if (pi == null) {
            return Collections.emptyList();
        }

        if (pi.signatures == null && hasDataDir(pi)) {
            // Query the package again with its signatures; keep the given info if it is gone.
            PackageManager pm = context.getPackageManager();
            try {
                pi = pm.getPackageInfo(pi.packageName, PackageManager.GET_SIGNATURES);
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }

        // When the query fails with NameNotFoundException, the original info is kept, and with
        // signatures still missing it yields an empty list.
        if (pi.signatures == null) {
            return Collections.emptyList();
        }

        return getCertPubKeyFromSignatures(pi.signatures);
    }

    /**
     * Parses each signature's bytes as one or more X.509 certificates and appends each encoded
     * public key in order. Unlike getCertPubKey, no subject or issuer checks are made, and a parse
     * failure throws out of the loop.
     */
    public static List<byte[]> getCertPubKeyFromSignatures(Signature[] sigs)
            throws CertificateException {
        List<byte[]> keys = new ArrayList<byte[]>();

        for (Signature sig : sigs) {
            ByteArrayInputStream bais = new ByteArrayInputStream(sig.toByteArray());
            try {
                Collection<? extends Certificate> certCol = CertificateFactory.getInstance("X" +
                        ".509").generateCertificates(bais);
                for (Certificate cert : certCol) {
                    keys.add(((X509Certificate) cert).getPublicKey().getEncoded());
                }
            } finally {
                CommonUtils.closeQuietly(bais);
            }
        }

        return keys;
    }


    /*
    * Hash values related stuff.
     */
    public static byte[] getFileSha2(File file) throws IOException {
        return CommonUtils.getFileSha2(file);
    }

    public static byte[] getFileSha2(String filePath) throws IOException {
        return CommonUtils.getFileSha2(filePath);
    }

    /**
     * Walks every entry plus, through getDuplicatedEntry, each further entry chained to it,
     * skipping directories. A name matches when it starts with the prefix ignoring case, is
     * strictly longer than the suffix, and ends with it. For example, with "meta-inf/" and ".sf",
     * "META-INF/CERT.SF" matches.
     */
    public static List<ZipEntry> getMatchingEntries(ZipFile zf, String prefix, String suffix) {
        Enumeration<? extends ZipEntry> eumeration = zf.entries();
        List<ZipEntry> entries = new ArrayList<ZipEntry>();

        while (eumeration.hasMoreElements()) {
            ZipEntry tmpEntry = eumeration.nextElement();
            for (ZipEntry entry = tmpEntry; entry != null; entry = entry.getDuplicatedEntry()) {
                if (!entry.isDirectory()) {
                    String nameKey = entry.getName();
                    if (nameKey.regionMatches(true, 0, prefix, 0, prefix.length()) && nameKey
                            .length() > suffix.length()) {
                        if (nameKey.regionMatches(true, nameKey.length() - suffix.length(), suffix,
                                0, suffix.length())) {
                            entries.add(entry);
                        }
                    }
                }
            }
        }
        return entries;
    }

    /**
     * Uses the same walk as the single-suffix version but tests each suffix in turn. An entry is
     * added once for each suffix it ends with.
     */
    public static List<ZipEntry> getMatchingEntries(
            ZipFile zf,
            String prefix,
            List<String> suffixes) {
        Enumeration<? extends ZipEntry> eumeration = zf.entries();
        List<ZipEntry> entries = new ArrayList<ZipEntry>();

        while (eumeration.hasMoreElements()) {
            ZipEntry tmpEntry = eumeration.nextElement();
            for (ZipEntry entry = tmpEntry; entry != null; entry = entry.getDuplicatedEntry()) {
                if (!entry.isDirectory()) {
                    String nameKey = entry.getName();
                    if (nameKey.regionMatches(true, 0, prefix, 0, prefix.length())) {
                        for (String suffix : suffixes) {
                            if (nameKey.length() > suffix.length()) {
                                if (nameKey.regionMatches(true, nameKey.length() - suffix.length(),
                                        suffix, 0, suffix.length())) {
                                    entries.add(entry);
                                }
                            }
                        }
                    }
                }
            }
        }
        return entries;
    }

    /**
     * Computes one SHA-256 hash over the full bytes of each META-INF .sf entry, in the order
     * getMatchingEntries returns them.
     */
    public static List<byte[]> getSfSha2s(ZipFile zf) throws IOException, NoSuchAlgorithmException {
        List<ZipEntry> sfEntries = getMatchingEntries(zf, "meta-inf/", ".sf");
        List<byte[]> list = new ArrayList<byte[]>(sfEntries.size());

        for (ZipEntry entry : sfEntries) {
            InputStream is = null;
            BufferedInputStream bis = null;
            try {
                is = zf.getInputStream(entry);
                bis = new BufferedInputStream(is);
                list.add(getStreamHash(bis));
            } finally {
                CommonUtils.closeQuietly(bis);
                CommonUtils.closeQuietly(is);
            }
        }

        return list;
    }

    /**
     * Collects the SHA1-Digest-Manifest value of each .sf entry. Files without that header are
     * skipped, so the list can be shorter than the number of .sf entries.
     */
    public static List<String> getSha1ManifestDigests(ZipFile zf) throws IOException {
        List<ZipEntry> sfEntries = getMatchingEntries(zf, "meta-inf/", ".sf");
        List<String> digests = new ArrayList<String>(sfEntries.size());

        for (ZipEntry entry : sfEntries) {
            InputStream is = null;
            BufferedInputStream bis = null;
            try {
                is = zf.getInputStream(entry);
                bis = new BufferedInputStream(is);
                String digest = readSha1ManifestDigest(bis);
                if (digest != null) {
                    digests.add(digest);
                }
            } finally {
                CommonUtils.closeQuietly(bis);
                CommonUtils.closeQuietly(is);
            }
        }

        return digests;
    }

    public static byte[] getSingularSha2(ZipFile zf) throws IOException, NoSuchAlgorithmException {
        return getSingularSha2(getSfSha2s(zf));
    }


    /**
     * An empty list gives null, and a single hash is returned as it is without rehashing. Several
     * hashes are sorted and deduplicated; if they are all equal, that one value is returned.
     * Otherwise the result is SHA-256 over their concatenation in sorted order, so it does not
     * depend on input order. For example, [X, Y, X] becomes {X, Y}, giving SHA-256 of the two
     * concatenated.
     */
    public static byte[] getSingularSha2(List<byte[]> sfSha2List) throws NoSuchAlgorithmException {
        MessageDigest md = CommonUtils.getSha256MessageDigest();

        if (sfSha2List.isEmpty()) {
            return null;
        }

        if (sfSha2List.size() == 1) {
            return sfSha2List.get(0);
        }

        TreeSet<byte[]> treeSet = new TreeSet<byte[]>(new ByteArrayComparator());
        treeSet.addAll(sfSha2List);
        if (treeSet.size() == 1) {
            return treeSet.first();
        }

        // Clears any data already fed into the digest object, so only the sorted hashes are
        // included.
        md.reset();
        Iterator<byte[]> it = treeSet.iterator();
        while (it.hasNext()) {
            byte[] bs = it.next();
            md.update(bs);
        }
        return md.digest();
    }

    /**
     * Reads in 8192-byte chunks until read returns zero or -1 and hashes everything read. The
     * stream is left open for the caller.
     */
    public static byte[] getStreamHash(InputStream ins) throws IOException {
        MessageDigest md = CommonUtils.getSha256MessageDigest();
        byte[] buf = new byte[8192];

        int size;
        while ((size = ins.read(buf)) > 0) {
            md.update(buf, 0, size);
        }
        return md.digest();
    }

    /**
     * Works like the single-argument version but hashes into the caller's digest. Any data already
     * fed to md is included, and md.digest() resets it afterwards for reuse.
     */
    public static byte[] getStreamHash(InputStream ins, MessageDigest md) throws IOException {
        byte[] buf = new byte[8192];

        int size;
        while ((size = ins.read(buf)) > 0) {
            md.update(buf, 0, size);
        }
        return md.digest();
    }
}
