package com.lanretro.starmobile.engine;

import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.common.utils.CommonUtils;
import com.lanretro.starmobile.common.utils.zip.ZipEntry;
import com.lanretro.starmobile.common.utils.zip.ZipFile;
import com.lanretro.starmobile.definitionsfiles.HasFileContentProperty;
import com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf;
import com.lanretro.starmobile.engine.a.Expression;
import com.lanretro.starmobile.engine.a.HasFileContentPropertyHolder;
import com.lanretro.starmobile.engine.a.Property;
import com.lanretro.starmobile.stapler.StaplerException;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Rule for one file inside an APK, built from a HasFile definition. Numeric fields use -1 and
 * object fields use null to mean "not set", so a definition value of -1 reads as unset.
 */
public class FileRule implements PropertyPairConverter<MalwareDefsProtobuf.HasFileContentPropertyPair,
        HasFileContentProperty> {

    /**
     * Matches a '*' not preceded by a backslash, so "\*" stays a literal star in the name.
     */
    public final static Pattern unescapedStar = Pattern.compile("(?<!\\\\)\\*");

    public long crc = -1;
    public String manifestSha1 = null;
    public String manifestSha2 = null;
    public long maxSize = -1;
    public long minSize = -1;
    public String name = null;
    public long size = -1;
    public Expression contentMatcher = null;
    public boolean exactName = true;
    public String namePrefix = null;
    public String nameSuffix = null;
    public Map<MalwareDefsProtobuf.ByteSequence, Integer> byteSequenceIndices;
    public Integer cachedHashCode = null;
    /**
     * Starts at Long.MAX_VALUE so the first compiled byte sequence replaces it. It stays there if
     * the content has no sequences.
     */
    public long minStart = Long.MAX_VALUE;

    public FileRule(MalwareDefsProtobuf.HasFile proto) throws StaplerException {
        if (proto.hasCrc()) {
            crc = proto.getCrc();
        }
        if (proto.hasManifestSha1()) {
            manifestSha1 = proto.getManifestSha1();
        }
        if (proto.hasManifestSha2()) {
            manifestSha2 = proto.getManifestSha2();
        }
        if (proto.hasMaxSize()) {
            maxSize = proto.getMaxSize();
        }
        if (proto.hasMinSize()) {
            minSize = proto.getMinSize();
        }
        if (proto.hasName()) {
            String protoName = proto.getName();
            name = protoName;
            String[] splitProtoName = unescapedStar.split(protoName,
                    2);
            if (splitProtoName.length == 2) {
                exactName = false;
                namePrefix = unescape(splitProtoName[0]);
                nameSuffix = unescape(splitProtoName[1]);
                // Cleared so that getName() is null for wildcard rules and usesNameFilter() falls
                // back to the prefix/suffix pair.
                name = null;
            } else {
                name = unescape(name);
            }
        }
        if (proto.hasSize()) {
            size = proto.getSize();
        }
        if (proto.hasContent()) {
            // The map must exist before parsing, because parseExpression calls back into
            // toProperty, which fills it.
            byteSequenceIndices = new HashMap<>();
            contentMatcher = ExpressionParser.parseExpression(proto.getContent(), this);
        }
    }

    // Interprets escaped characters in the name to support file names with '*'.
    public static String unescape(String str) {
        if (str != null) {
            // Only the two-character sequence "\*" is rewritten; other backslashes are kept. A
            // null input is returned unchanged.
            str = str.replace("\\*", "*");
        }
        return str;
    }

    /**
     * Return whether there is a CRC32 checksum for this entry.
     *
     * @return whether a CRC is set
     */
    public boolean hasCrc() {
        return crc != -1;
    }

    public long getCrc() {
        return crc;
    }

    /**
     * Return whether there is a SHA1 digest for this entry from the manifest. The SHA1 digest value is
     * not part of the ZIP standard, it is associated with a JAR file.
     *
     * @return whether there is a SHA1 digest for this entry from the manifest
     */
    public boolean hasManifestSha1() {
        return manifestSha1 != null;
    }

    public String getManifestSha1() {
        return manifestSha1;
    }

    /**
     * Return whether there is a SHA2 digest for this entry from the manifest. The SHA2 digest value is
     * not part of the ZIP standard, it is associated with a JAR file.
     *
     * @return whether there is a SHA2 digest for this entry from the manifest
     */
    public boolean hasManifestSha2() {
        return manifestSha2 != null;
    }

    public String getManifestSha2() {
        return manifestSha2;
    }

    /**
     * Return whether there is a maximum size for this entry's contents.
     *
     * @return whether a maximum size is set
     */
    public boolean hasMaxSize() {
        return maxSize != -1;
    }

    public long getMaxSize() {
        return maxSize;
    }

    /**
     * Return whether there is a minimum size for this entry's contents.
     *
     * @return whether a minimum size is set
     */
    public boolean hasMinSize() {
        return minSize != -1;
    }

    public long getMinSize() {
        return minSize;
    }

    /**
     * Return whether a name filter is used when scanning the APK.
     *
     * @return whether a name filter is used when scanning the APK
     */
    public boolean usesNameFilter() {
        return (name != null) || (namePrefix != null && nameSuffix != null);
    }

    /**
     * Return whether the name filter is an exact name.
     *
     * @return whether name filter is an exact name
     */
    public boolean isExactName() {
        return exactName;
    }

    /**
     * Return the name or null if the name filter is a prefix/suffix pair.
     *
     * @return name
     */
    public String getName() {
        return name;
    }

    /**
     * Return the name prefix or null if the name filter is an exact name.
     *
     * @return name prefix
     */
    public String getNamePrefix() {
        return namePrefix;
    }

    /**
     * Return the name suffix or null if the name filter is an exact name.
     *
     * @return name suffix
     */
    public String getNameSuffix() {
        return nameSuffix;
    }

    /**
     * Return whether there is a size for this entry.
     *
     * @return whether a size is set
     */
    public boolean hasSize() {
        return size != -1;
    }

    public long getSize() {
        return size;
    }

    @Override
    public Property<HasFileContentProperty> toProperty(MalwareDefsProtobuf.HasFileContentPropertyPair expr)
            throws StaplerException {
        // Called once per property pair while the content expression is parsed. Each call records
        // its byte sequence and returns a holder that refers to it by index.
        HasFileContentProperty prop;
        try {
            // An unknown property name becomes a definitions error (code 2) instead of an
            // IllegalArgumentException.
            prop = HasFileContentProperty.valueOf(expr.getProperty());
        } catch (IllegalArgumentException e) {
            throw new StaplerException("Invalid property pair value in definitions", e,
                    2);
        }
        if (!expr.hasByteSequenceVal()) {
            throw new StaplerException("Missing byte sequence.", 2);
        }
        MalwareDefsProtobuf.ByteSequence byteSeq = expr.getByteSequenceVal();
        // Patterns longer than 4096 bytes are rejected when the definitions load.
        if (byteSeq.getPattern().toByteArray().length > 4096) {
            throw new StaplerException("Byte sequence too long.", 2);
        }
        // Keeps the smallest start offset of all sequences; matchesEntry passes it to the matcher.
        minStart = Math.min(byteSeq.getStart(), minStart);
        // A sequence that is already a key reuses its index; a new one gets the count of map
        // entries before its put.
        Integer index = byteSequenceIndices.get(byteSeq);
        if (index == null) {
            index = byteSequenceIndices.size();
            byteSequenceIndices.put(byteSeq, index);
        }
        return new HasFileContentPropertyHolder(prop, index);
    }

    @Override
    public List<MalwareDefsProtobuf.HasFileContentPropertyPair> extractPairs(MalwareDefsProtobuf.Expression expr) {
        return expr.getHasFileContentPropertyPairOperandsList();
    }

    /**
     * Check if there is a content matcher.
     *
     * @return boolean indicating existence of content matcher
     */
    public boolean hasContentMatcher() {
        return contentMatcher != null;
    }

    public boolean matchesEntry(ZipFile zipFile, ZipEntry zipEntry) throws StaplerException {
        // A rule without content never matches here; ApkMatcher calls this only when a matcher
        // exists.
        if (!hasContentMatcher()) {
            return false;
        }

        boolean isMatched = false;
        InputStream entryStream = null;
        BufferedInputStream bufferedEntryStream = null;
        try {
            entryStream = zipFile.getInputStream(zipEntry);
            bufferedEntryStream = new BufferedInputStream(entryStream);
            isMatched =
                    contentMatcher.evaluate(new ByteSequenceMatcher(byteSequenceIndices, bufferedEntryStream, minStart));
            Logxx.d("%s, matched? %b", zipEntry.getName(), isMatched);
        } catch (IOException e) {
            // Read failures are reported as code 4, unlike the code 2 used for definition errors.
            throw new StaplerException(e, 4);
        } finally {
            // The buffered wrapper is closed first, then the raw entry stream. Both are closed
            // even if evaluation throws.
            CommonUtils.closeQuietly(bufferedEntryStream);
            CommonUtils.closeQuietly(entryStream);
        }
        return isMatched;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof FileRule)) {
            return false;
        }
        // Must follow the instanceof check, because instanceof also rejects null.
        if (o == this) {
            return true;
        }
        final FileRule other = (FileRule) o;
        // byteSequenceIndices and minStart are not compared. Content matchers only count as equal
        // when both are null, so a rule with content equals only itself.
        return other.exactName == exactName &&
                other.crc == this.crc &&
                other.size == size &&
                other.minSize == minSize &&
                other.maxSize == maxSize &&
                equalsNullable(other.name, name) &&
                equalsNullable(other.namePrefix, namePrefix) &&
                equalsNullable(other.nameSuffix, nameSuffix) &&
                equalsNullable(other.manifestSha1, manifestSha1) &&
                equalsNullable(other.manifestSha2, manifestSha2) &&
                bothNull(other.contentMatcher, contentMatcher);
    }

    public static int hashOrZero(Object o) {
        if (o == null) {
            return 0;
        }
        return o.hashCode();
    }

    @Override
    public int hashCode() {
        // The hash is cached on the first call. Later changes to the public fields are not
        // reflected, so fields must not change once the rule is used as a key.
        if (cachedHashCode != null) {
            return cachedHashCode;
        }
        // Primitive fields are boxed by hashOrZero. A null contentMatcher hashes to 0, which keeps
        // this consistent with equals.
        int result = 31 + (hashOrZero(exactName));
        result = 31 * result + (hashOrZero(crc));
        result = 31 * result + (hashOrZero(size));
        result = 31 * result + (hashOrZero(minSize));
        result = 31 * result + (hashOrZero(maxSize));
        result = 31 * result + (hashOrZero(name));
        result = 31 * result + (hashOrZero(namePrefix));
        result = 31 * result + (hashOrZero(nameSuffix));
        result = 31 * result + (hashOrZero(manifestSha1));
        result = 31 * result + (hashOrZero(manifestSha2));
        result = 31 * result + (hashOrZero(contentMatcher));
        cachedHashCode = result;
        return cachedHashCode;
    }

    public static boolean equalsNullable(String self, String other) {
        if (self == null && other == null) {
            return true;
        } else if (self == null || other == null) {
            return false;
        } else {
            return self.equals(other);
        }
    }

    public static boolean bothNull(Expression self, Expression other) {
        return self == null && other == null;
    }
}
