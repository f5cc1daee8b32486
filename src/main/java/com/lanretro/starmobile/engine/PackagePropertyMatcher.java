package com.lanretro.starmobile.engine;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.SparseArray;

import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.common.utils.Apk;
import com.lanretro.starmobile.common.utils.ByteArrayWrapper;
import com.lanretro.starmobile.common.utils.zip.ZipFile;
import com.lanretro.starmobile.definitionsfiles.DefinitionUtils;
import com.lanretro.starmobile.definitionsfiles.PackageProperty;
import com.lanretro.starmobile.definitionsfiles.PropertyOperator;
import com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf;
import com.lanretro.starmobile.engine.a.PackagePropertyHolder;
import com.lanretro.starmobile.engine.a.BitSet;
import com.lanretro.starmobile.engine.a.Property;
import com.lanretro.starmobile.engine.parser.DexParser;
import com.lanretro.starmobile.engine.parser.ManifestParser;
import com.lanretro.starmobile.engine.parser.ParseException;
import com.lanretro.starmobile.engine.parser.PatternMatcher;
import com.lanretro.starmobile.engine.parser.RadixTrie;
import com.lanretro.starmobile.engine.parser.RadixTrieBuilder;
import com.lanretro.starmobile.engine.parser.ResourcesParser;
import com.lanretro.starmobile.engine.parser.Token;
import com.lanretro.starmobile.stapler.StaplerException;

import definitions.mapping.PatternGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import com.lanretro.starmobile.common.utils.ApkException;

import lombok.SneakyThrows;

/**
 * A class that translates expressions into instances of {@link PackagePropertyHolder} using the
 * provided {@link MalwareDefsProtobuf.PackagePropertyPair} objects.
 * After all of the packagePropertyPairs in a set of definitions have been processed,
 * {@link #finalizePropertyPairs()} must be called to build the structures needed to check
 * packages against the given definitions.
 */
public class PackagePropertyMatcher
        implements PropertyPairConverter<MalwareDefsProtobuf.PackagePropertyPair, PackageProperty> {
    /**
     * A counter we use to generate unique ids for strings and regexes we need to search for when
     * checking system packages and various components of said packages.
     */
    public int nextId = 0;

    // Strings we need to find in package components:
    public final Map<String, Integer> packageNames = new HashMap<>();
    public final Map<String, Integer> applicationLabels = new HashMap<>();
    public final Map<ByteArrayWrapper, Integer> certHashes = new HashMap<>();
    public final Map<ByteArrayWrapper, Integer> fileHashes = new HashMap<>();
    public final Map<String, Integer> fileNameValues = new HashMap<>();
    public final Map<String, Integer> stringValuesG = new HashMap<>();
    public final Map<String, Integer> stringValuesH = new HashMap<>();
    public final Map<Long, Integer> int64Values = new HashMap<>();
    public final Map<String, Integer> nameValues = new HashMap<>();
    public final Map<String, Integer> keywordValues = new HashMap<>();

    // Finalization state and the HasFile rules, kept by id once finalized
    public boolean finalized = false;
    public Map<FileRule, Integer> hasFileIds = new HashMap<>();
    public SparseArray<FileRule> signatureIdsById = null;

    // Tries with string values that need to be sought in files:
    public RadixTrieBuilder<Token> prefixTrieBuilder = new RadixTrieBuilder<Token>();
    public RadixTrie<Token> prefixTrie = null;
    public RadixTrieBuilder<Token> suffixTrieBuilder = new RadixTrieBuilder<Token>();
    public RadixTrie<Token> suffixTrie = null;
    public RadixTrieBuilder<Token> fullTrieBuilder = new RadixTrieBuilder<Token>();
    public RadixTrie<Token> fullTrie = null;

    // Regex ids and patterns for package names, application labels and versions:
    public final Map<String, Integer> packageNameIds = new HashMap<>();
    public final List<PatternGroup> packageRegexes = new ArrayList<>();
    public final Map<String, Integer> appLabelIds = new HashMap<>();
    public final List<PatternGroup> appLabelRegexes = new ArrayList<>();
    public final Map<String, Integer> versionIds = new HashMap<>();
    public final List<PatternGroup> versionRegexes = new ArrayList<>();

    // Map of IntegralComparisons to ids for block that test an int32 value against a comparison
    public final Map<IntegralComparison, Integer> int32Ids = new HashMap<>();
    // Map of VersionConstraints to ids for blocks that test the version
    public final Map<VersionConstraint, Integer> versionInequalityIds = new HashMap<>();
    // Map of IntegralComparisons to ids for block that test the size of
    // a string set against a comparison
    public final Map<IntegralComparison, Integer> int32SetIds = new HashMap<>();

    // Map of IntegralComparisons to ids for block that test the value against a comparison
    public final Map<IntegralComparison, Integer> secondaryIntIds = new HashMap<>();
    // Map of IntegralComparisons to ids for block that test the size of a set against a comparison
    public final Map<IntegralComparison, Integer> tertiaryIntIds = new HashMap<>();
    // Map of IntegralComparisons to ids for block that test the size of a set against a comparison
    public final Map<IntegralComparison, Integer> int32Alt = new HashMap<>();
    // Map of IntegralComparisons to ids for block that test a count read while parsing the apk
    public final Map<IntegralComparison, Integer> extractedStringIds = new HashMap<>();


    /**
     * Obtain the current value of the nextId field in this object. This method does not
     * increment nextId.
     * @return the current value of the nextId field in this object
     */
    public int getNextId() {
        // Ids are handed out from 0 upward, so every id assigned so far is below this value, and a
        // bit set of this size can hold all of them.
        return nextId;
    }

    // Add an element to the Map if we need to search for its value in the current file
    private <T> int internId(Map<T, Integer> rules, T value) {
        // The same value always gets the same id. A new value takes the next number from the one
        // counter shared by every map, trie and regex list, so ids never collide across kinds.
        // Example: interning "a" in packageNames and then "b" in keywordValues gives 0 and 1, and
        // "a" again gives 0.
        Integer id = rules.get(value);
        if(id == null) {
            id = nextId++;
            rules.put(value, id);
        }
        return id;
    }

    // A regex we need to match against the current file
    private int registerPattern(Map<String, Integer> rules, List<PatternGroup> regexes, String node,
                                String matchType, String value) throws StaplerException {
        // Keyed by the regex text, so two definition values that yield the same regex share one id
        // and one compiled pattern.
        Integer id = rules.get(node);
        if(id == null) {
            id = nextId++;
            rules.put(node, id);

            // Each distinct regex is compiled only the first time it is seen.
            Pattern pattern;
            try {
                pattern = Pattern.compile(node);
            } catch (PatternSyntaxException e) {
                throw new StaplerException(
                        "Created invalid regex \"" + node + "\" from " + matchType + " name " +
                        "pattern \"" + value + "\"", e, 2);
            }
            regexes.add(new PatternGroup(pattern, id));
        }
        return id;
    }

    // A string for which we need to search in the current file, keeping track
    // of its prefixes
    private int prefixStringId(byte[] bytes, RadixTrieBuilder<Token> trieBuilder)
            throws StaplerException {
        // Empty keys are refused, so every trie key has at least one byte.
        if(bytes.length <= 0) {
            throw new StaplerException(
                "Empty prefix string value.", 2);
        }
        // A Token keeps separate prefix, suffix and full ids, so the same bytes in one trie can be
        // sought in more than one way, each with its own id.
        Token value = trieBuilder.lookup(bytes);
        Integer prefixId;
        if(value != null) {
            prefixId = value.getPrefixId();
            if(prefixId == null) {
                prefixId = nextId++;
                value.setPrefixId(prefixId);
            }
        } else {
            prefixId = nextId++;
            value = new Token();
            value.setPrefixId(prefixId);
            trieBuilder.insert(bytes, value);
        }
        return prefixId;
    }

    // A string for which we need to search in the current file, keeping track
    // of its suffixes
    private int suffixStringId(byte[] bytes, RadixTrieBuilder<Token> trieBuilder)
            throws StaplerException {
        if(bytes.length <= 0) {
            throw new StaplerException(
                "Empty prefix string value.", 1);
        }

        // Reversed the order of the bytes so we can perform prefix searches in the trie and
        // match suffixes for the actual value.
        int length = bytes.length;
        // The array is reversed in place, so the caller's array holds the reversed bytes
        // afterwards. Example: {1,2,3,4} becomes {4,3,2,1}. In an odd-length array the middle byte
        // stays put.
        for (int i = 0; i < length / 2; i++) {
            byte temp = bytes[i];
            bytes[i] = bytes[length - i - 1];
            bytes[length - i - 1] = temp;
        }

        // The suffix "abc" is stored under the key "cba", which lets a prefix walk of the trie
        // find it.
        Token value = trieBuilder.lookup(bytes);
        Integer suffixId;
        if(value != null) {
            suffixId = value.getSuffixId();
            if(suffixId == null) {
                suffixId = nextId++;
                value.setSuffixId(suffixId);
            }
        } else {
            suffixId = nextId++;
            value = new Token();
            value.setSuffixId(suffixId);
            trieBuilder.insert(bytes, value);
        }
        return suffixId;
    }

    // A string for which we need to search on the current file, and only in entirety
    private int fullStringId(byte[] bytes, RadixTrieBuilder<Token> trieBuilder)
            throws StaplerException {
        if(bytes.length <= 0) {
            throw new StaplerException(
                "Empty full string value.", 2);
        }
        // Unlike the prefix and suffix ids, the full id is meant for a match of the whole value
        // only.
        Token value = trieBuilder.lookup(bytes);
        Integer fullId;
        if(value != null) {
            fullId = value.getFullId();
            if(fullId == null) {
                fullId = nextId++;
                value.setFullId(fullId);
            }
        } else {
            fullId = nextId++;
            value = new Token();
            value.setFullId(fullId);
            trieBuilder.insert(bytes, value);
        }
        return fullId;
    }

    /**
     * Translates the provided packagePropertyPair, extracting the values that we will need to find
     * on the system in order to determine whether an application matches the given definitions.
     * Once all provided packagePropertyPairs have been scanned, the owner of this object must
     * call finalizePropertyPairs before using this object to check system packages.
     * @param operand - an <code>PackagePropertyPair</code> object
     * @return a <code>PackagePropertyHolder</code> object
     * @throws IllegalStateException if finalizePropertyPairs has already been called on this object
     */
    @Override
    public Property<PackageProperty> toProperty(MalwareDefsProtobuf.PackagePropertyPair operand)
            throws StaplerException {
        // Adding pairs after finalization is refused, because the tries have been built and their
        // builders dropped.
        if(finalized) {
            throw new IllegalStateException(
                    "addPackagePropertyPair called after finalizePropertyPairs");
        }

        PackageProperty definitionProperty;
        try {
            // Unknown property values from the definitions become a StaplerException, not an
            // IllegalArgumentException.
            definitionProperty = PackageProperty.valueOf(operand.getProperty());
        } catch(IllegalArgumentException e) {
            throw new StaplerException(
                    "Invalid property pair value in definitions",
                    e, 2);
        }

        int id;
        // Each property kind maps to one map, trie or regex list. The match methods read from the
        // same structure, so moving a case to another target changes which match method can set
        // its bit.
        switch (definitionProperty) {
        case PACKAGE_NAME:
            checkStringValue(definitionProperty, operand, true);
            id = addStringPatternOrName(operand, packageNames, packageNameIds,
                                        packageRegexes, "package");
            break;
        case PERMISSION:
            checkStringValue(definitionProperty, operand, true);
            id = internId(stringValuesG, operand.getStringVal());
            break;
        case CERT_PUB_KEY_SHA2:
            checkHashValue(definitionProperty, operand, true);
            id = internId(certHashes, new ByteArrayWrapper(operand.getBytesVal().toByteArray()));
            break;
        case PREFIX_STRING:
            checkBytesValue(definitionProperty, operand, true);
            id = prefixStringId(operand.getBytesVal().toByteArray(), prefixTrieBuilder);
            break;
        case PERMISSION_SIG:
            checkStringValue(definitionProperty, operand, true);
            id = internId(stringValuesH, operand.getStringVal());
            break;
        case VERSION_NAME:
            // The operator is not restricted here, because a non-pattern version may be used with
            // an inequality through VersionConstraint.
            checkStringValue(definitionProperty, operand, false);
            id = addStringPattern(operand, versionIds, versionRegexes, "version");
            break;
        case SF_SHA2:
            checkHashValue(definitionProperty, operand, true);
            id = internId(fileHashes, new ByteArrayWrapper(operand.getBytesVal().toByteArray()));
            break;
        case MANIFEST_SHA1:
            checkStringValue(definitionProperty, operand, true);
            id = internId(fileNameValues, operand.getStringVal());
            break;
        case FULL_STRING:
            checkBytesValue(definitionProperty, operand, true);
            // FULL_STRING and PREFIX_STRING share prefixTrieBuilder, so one Token there can
            // hold both a full id and a prefix id for the same bytes.
            id = fullStringId(operand.getBytesVal().toByteArray(), prefixTrieBuilder);
            break;
        case APPLICATION_NAME:
            checkStringValue(definitionProperty, operand, true);
            id = addStringPatternOrName(operand, applicationLabels, appLabelIds,
                                        appLabelRegexes, "application");
            break;
        case HAS_FILE:
            checkHasFileValue(definitionProperty, operand, true);
            id = hasFileId(operand);
            break;
        case VERSION_CODE:
            // Int32 properties accept any PropertyOperator, since each is stored as an
            // IntegralComparison rather than an exact value.
            id = addIntPair(operand, definitionProperty, int32Ids);
            break;
        case ICON_CRC:
            checkInt64Value(definitionProperty, operand, true);
            id = internId(int64Values, operand.getInt64Val());
            break;
        case ICON_MANIFEST_SHA1:
            checkStringValue(definitionProperty, operand, true);
            id = internId(nameValues, operand.getStringVal());
            break;
        case ICON_MANIFEST_SHA2:
            checkStringValue(definitionProperty, operand, true);
            id = internId(keywordValues, operand.getStringVal());
            break;
        case RES_FULL_STRING:
            checkBytesValue(definitionProperty, operand, true);
            // RES_FULL_STRING, RES_PREFIX_STRING and RES_POSTFIX_STRING all go into suffixTrieBuilder. Suffix
            // keys are stored reversed, so a reversed suffix key may coincide with a forward key
            // and share its Token in a different id slot.
            id = fullStringId(operand.getBytesVal().toByteArray(), suffixTrieBuilder);
            break;
        case RES_PREFIX_STRING:
            checkBytesValue(definitionProperty, operand, true);
            id = prefixStringId(operand.getBytesVal().toByteArray(), suffixTrieBuilder);
            break;
        case RES_POSTFIX_STRING:
            checkBytesValue(definitionProperty, operand, true);
            id = suffixStringId(operand.getBytesVal().toByteArray(), suffixTrieBuilder);
            break;
        case AMF_FULL_STRING:
            checkBytesValue(definitionProperty, operand, true);
            id = fullStringId(operand.getBytesVal().toByteArray(), fullTrieBuilder);
            break;
        case AMF_PREFIX_STRING:
            checkBytesValue(definitionProperty, operand, true);
            id = prefixStringId(operand.getBytesVal().toByteArray(), fullTrieBuilder);
            break;
        case AMF_POSTFIX_STRING:
            checkBytesValue(definitionProperty, operand, true);
            id = suffixStringId(operand.getBytesVal().toByteArray(), fullTrieBuilder);
            break;
        case PERMISSION_COUNT:
            id = addIntPair(operand, definitionProperty, secondaryIntIds);
            break;
        case RECEIVER_COUNT:
            id = addIntPair(operand, definitionProperty, tertiaryIntIds);
            break;
        case SERVICE_COUNT:
            id = addIntPair(operand, definitionProperty, int32Alt);
            break;
        case ARSC_STR_COUNT:
            id = addIntPair(operand, definitionProperty, extractedStringIds);
            break;
        case ACTIVITY_COUNT:
            id = addIntPair(operand, definitionProperty, int32SetIds);
            break;
        default:
            throw new StaplerException("Unexpected PackageProperty value: " +
                                         definitionProperty, 2);
        }
        // The signature id is passed on only when the pair carries one.
        if(operand.hasSignatureId()) {
            return new PackagePropertyHolder(definitionProperty, id, operand.getSignatureId());
        } else {
            return new PackagePropertyHolder(definitionProperty, id);
        }
    }

    /**
     * This method prepares this object for searches on system packages. Once it is called,
     * this object may no longer receive new propertyPairs, i.e.
     * the toProperty() method cannot be applied to it.
     */
    public void finalizePropertyPairs() {
        if(finalized) {
            throw new IllegalStateException("finalizePropertyPairs called more than once");
        }
        // Each builder is set to null right after its trie is built. The finalized guard in
        // toProperty keeps them from being used again.
        prefixTrie = prefixTrieBuilder.build();
        prefixTrieBuilder = null;
        suffixTrie = suffixTrieBuilder.build();
        suffixTrieBuilder = null;
        fullTrie = fullTrieBuilder.build();
        fullTrieBuilder = null;
        signatureIdsById = new SparseArray<>();
        // Entries are removed through the iterator, the only way to remove from the map during
        // iteration without a ConcurrentModificationException. The map is emptied and then
        // dropped.
        for(Iterator<Map.Entry<FileRule, Integer>> it = hasFileIds.entrySet().iterator();
                it.hasNext();) {
            Map.Entry<FileRule, Integer> entry = it.next();
            it.remove();
            // After this, FileRules are found by id, which is the direction matchSignatureFilter
            // needs.
            signatureIdsById.put(entry.getValue(), entry.getKey());
        }
        hasFileIds = null;
        // The flag is set last, so a call that fails part way does not leave the object marked as
        // finalized.
        finalized = true;
    }

    private int hasFileId(MalwareDefsProtobuf.PackagePropertyPair operand) throws StaplerException {
        MalwareDefsProtobuf.HasFile fileToSign = operand.getHasFileVal();
        // Rules that are equal under FileRule's equals and hashCode share one id.
        FileRule rule = new FileRule(fileToSign);
        Integer id = hasFileIds.get(rule);
        if(id == null) {
            id = nextId++;
            hasFileIds.put(rule, id);
        }
        return id;
    }

    /*
     * These methods will check various properties of the given package property pair defined in
     * the current set of definitions and elicit a StaplerException if the required values are
     * absent in the packagePropertyPair.  Also throws a StaplerException if the
     * checkOperator argument is true and the operator of the operand is neither equality nor
     * inequality.
     */
    public static void checkStringValue(PackageProperty definitionProperty,
                                 MalwareDefsProtobuf.PackagePropertyPair operand,
                                 boolean checkOperator) throws StaplerException {
        if(!operand.hasStringVal()) {
            throw new StaplerException("Package property pair " + definitionProperty +
                                         " missing string value",
                                         2);
        }
        if(checkOperator) {
            checkEqualityOperator(definitionProperty, operand);
        }
    }

    public static void checkInt32Value(PackageProperty definitionProperty,
                                MalwareDefsProtobuf.PackagePropertyPair operand,
                                boolean checkOperator) throws StaplerException {
        if(!operand.hasInt32Val()) {
            throw new StaplerException("Package property pair " + definitionProperty +
                                         " missing int32 value",
                                         2);
        }
        if(checkOperator) {
            checkEqualityOperator(definitionProperty, operand);
        }
    }

    public static void checkInt64Value(PackageProperty definitionProperty,
                                MalwareDefsProtobuf.PackagePropertyPair operand,
                                boolean checkOperator) throws StaplerException {
        if(!operand.hasInt64Val()) {
            throw new StaplerException("Package property pair " + definitionProperty +
                                         " missing int64 value",
                                         2);
        }
        if(checkOperator) {
            checkEqualityOperator(definitionProperty, operand);
        }
    }

    public static void checkBytesValue(PackageProperty definitionProperty,
                                MalwareDefsProtobuf.PackagePropertyPair operand,
                                boolean checkOperator) throws StaplerException {
        // The presence flag, the bytes object and its backing array must all be present before the
        // bytes are used.
        if(!operand.hasBytesVal() || operand.getBytesVal() == null ||
                operand.getBytesVal().toByteArray() == null) {
            throw new StaplerException("Package property pair" + definitionProperty +
                                         " missing bytes values",
                                         2);
        }
        if(checkOperator) {
            checkEqualityOperator(definitionProperty, operand);
        }
    }

    public static void checkHashValue(PackageProperty definitionProperty,
                                MalwareDefsProtobuf.PackagePropertyPair operand,
                                boolean checkOperator) throws StaplerException {
        checkBytesValue(definitionProperty, operand, checkOperator);
        // 32 bytes is the length of a SHA-256 digest. Any other size is refused.
        int length = operand.getBytesVal().size();
        if(length != 32) {
            throw new StaplerException("Invalid bytes size in " + definitionProperty +
                    " property pair.  Expected 32, got " + length,
                    2);
        }
    }

    public static void checkHasFileValue(PackageProperty definitionProperty,
                                  MalwareDefsProtobuf.PackagePropertyPair operand,
                                  boolean checkOperator) throws StaplerException {
        if(!operand.hasHasFileVal()) {
            throw new StaplerException("Package property pair " + definitionProperty +
                                         " missing string value",
                                         2);
        }
        if(checkOperator) {
            checkEqualityOperator(definitionProperty, operand);
        }
    }

    // Only == and != operators are allowed
    public static void checkEqualityOperator(PackageProperty definitionProperty,
                                                MalwareDefsProtobuf.PackagePropertyPair operand)
            throws StaplerException {
        // Operators are compared by their numeric value from the definitions.
        int operator = operand.getOperator();
        if (!(operator == PropertyOperator.EQUAL.getValue() ||
              operator == PropertyOperator.NOT_EQUAL.getValue())) {
            throw new StaplerException("Invalid operator in " + definitionProperty +
                                         " property pair: " + operator +
                                         ". Only equality and inequality are supported.",
                                        2);
        }
    }

    // Convert a version pattern or version constraint to an int id
    private int addStringPattern(MalwareDefsProtobuf.PackagePropertyPair operand,
                                 Map<String, Integer> rules,
                                 List<PatternGroup> regexes, String matchType)
            throws StaplerException {
        String originalValue = operand.getStringVal();
        // A null regex means the value is not a pattern. It is then read as a version compared
        // with the pair's operator.
        String regex = DefinitionUtils.makeRegex(originalValue);
        if (regex == null) {
            PropertyOperator op = toPropertyOperator(operand.getOperator());
            // A null constraint means the operator cannot be used with this version string, for
            // example an inequality with a non-numeric version.
            VersionConstraint vc = VersionConstraint.create(op, originalValue);
            if (vc == null) {
                throw new StaplerException("Invalid inequality operator used with non-numerical"
                    + " package version: " + op + " " + operand.getStringVal(),
                    2);
            }
            return internId(versionInequalityIds, vc);
        } else {
            return registerPattern(rules, regexes, regex, matchType, originalValue);
        }
    }

    // Convert string or pattern to an int id
    private int addStringPatternOrName(MalwareDefsProtobuf.PackagePropertyPair operand,
                                       Map<String, Integer> names,
                                       Map<String, Integer> rules, List<PatternGroup> regexes,
                                       String matchType) throws StaplerException {
        String originalValue = operand.getStringVal();
        // Values that are not patterns are matched as exact names, and only patterns go to the
        // regex list.
        String regex = DefinitionUtils.makeRegex(originalValue);
        if (regex == null) {
            return internId(names, originalValue);
        } else {
            return registerPattern(rules, regexes, regex, matchType, originalValue);
        }
    }

    // Add a int32 comparison to the given map
    private int addIntPair(MalwareDefsProtobuf.PackagePropertyPair operand, PackageProperty property,
                           Map<IntegralComparison, Integer> comparisons) throws StaplerException {
        // The int32 value must be present, but the operator is not limited to equality.
        checkInt32Value(property, operand, false);
        PropertyOperator op = toPropertyOperator(operand.getOperator());
        return internId(comparisons, new IntegralComparison(op, operand.getInt32Val()));
    }


    /**
     * Scans the given apk for the string values kept in prefixTrie, setting the ids of the
     * values found in the given bits.
     * @return a pair of flags taken from the matcher after the scan; both are false if the
     *         scan failed.
     */
    public FlagPair matchStringsInFile(ZipFile apk, BitSet bits) {
        // prefixTrie is null until finalizePropertyPairs has run, so this must be called after it.
        PatternMatcher visitor = new PatternMatcher(prefixTrie, bits);
        boolean found = false;
        boolean limitReached = false;
        // The flags are read only after a full parse. Both kinds of failure return false, false.
        try {
            DexParser.parseDexFiles(apk, visitor);
            found = visitor.isFound();
            limitReached = visitor.isDone();
        } catch (ParseException e) {
            // Parse failures leave both flags false
        } catch (IllegalStateException e) {
            Logxx.i("Exception reading string from %s", e, apk.getName());
        }
        return new FlagPair(found, limitReached);
    }

    /**
     * @param expr - an expression from the definitions being added to the information in
     *               this builder.
     * @return A list of the <code>PackagePropertyPair</code> objects in the given expression.
     */
    @Override
    public List<MalwareDefsProtobuf.PackagePropertyPair> extractPairs(
            MalwareDefsProtobuf.Expression expr) {
        return expr.getPropertyPairOperandsList();
    }

    public void matchInt32(int value, BitSet bits) {
        dispatchIntMatches(value, bits, int32Ids);
    }

    public void matchInt32SetSize(Set<String> intSet, BitSet bits) {
        dispatchIntMatches(intSet.size(), bits, int32SetIds);
    }

    public void matchInt32Secondary(int value, BitSet bits) {
        dispatchIntMatches(value, bits, secondaryIntIds);
    }

    public void matchSecondarySetSize(Set<String> intSet, BitSet bits) {
        dispatchIntMatches(intSet.size(), bits, tertiaryIntIds);
    }

    public void matchTertiarySetSize(Set<String> intSet, BitSet bits) {
        dispatchIntMatches(intSet.size(), bits, int32Alt);
    }

    public static void dispatchIntMatches(int value, BitSet bits,
                                           Map<IntegralComparison, Integer> operands) {
        // Every comparison is tested, so one value can set several bits. Map order does not matter
        // because bits are only set.
        for (Map.Entry<IntegralComparison, Integer> e : operands.entrySet()) {
            if (e.getKey().evaluate(value)) {
                bits.set(e.getValue());
            }
        }
    }

    // Maps an operator value from the definitions to a PropertyOperator
    public static PropertyOperator toPropertyOperator(int operator) throws StaplerException {
        try {
            return PropertyOperator.valueOf(operator);
        } catch (IllegalArgumentException e) {
            throw new StaplerException("Invalid property operator value in definitions",
                e, 2);
        }
    }

    /** Checks the given package name against the exact names and the patterns from the
     *  definitions, and sets the bits for the ids of any matches.
     * @param value - the package name to be checked
     * @param bits - the bit set in which the bits of the matching ids should be set.
     */
    public boolean matchString(String value, BitSet bits) {
        // Exact names and patterns are both checked with a non-short-circuit or, so every matching
        // id gets its bit.
        boolean rv = matchExistingId(packageNames, value, bits);
        rv |= matchRegexes(value, packageRegexes, bits);
        return rv;
    }

    /**
     * Checks the application label of the package, in the root locale, the current locale and
     * all available locales, against the label names and patterns from the definitions and
     * sets the bits of the matches in the given bitset.
     * @return true if an application label within the package matches the currently loaded
     * signature-based values in this object.
     */
    private boolean matchAppLabels(PackageInfo packageInfo, Context context, BitSet bits) {
        boolean found = false;
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo = packageInfo.applicationInfo;

        Resources resources = null;
        // Resources are looked up only when the package has a source path. Without one, or when
        // the lookup fails, no label is checked and the result is false.
        if (applicationInfo.sourceDir != null || applicationInfo.publicSourceDir != null) {
            try {
                resources = packageManager.getResourcesForApplication(applicationInfo);
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        if (resources == null) {
            return false;
        }

        DisplayMetrics dm = resources.getDisplayMetrics();
        // This copy is changed per locale, so the resources keep their own configuration until
        // updateConfiguration is called.
        Configuration config = new Configuration(resources.getConfiguration());
        Locale origLocale = resources.getConfiguration().locale;

        List<Locale> locales = new ArrayList<Locale>();
        // The root locale and the current locale are tried before all other locales. A locale may
        // appear more than once in the list.
        locales.add(Locale.ROOT);
        locales.add(origLocale);
        locales.addAll(Arrays.asList(Locale.getAvailableLocales()));

        for (Locale locale : locales) {
            config.locale = locale;

            String originalLabel;
            try {
                // getText resolves labelRes in the locale just set. A missing resource skips that
                // locale.
                resources.updateConfiguration(config, dm);
                originalLabel = trimSpaces(resources.getText(applicationInfo.labelRes));
            } catch(Resources.NotFoundException e) {
                continue;
            } finally {
                // The finally block restores the original locale after every attempt, also when
                // the attempt is skipped, so the shared Resources are never left in a foreign
                // locale.
                config.locale = origLocale;
                resources.updateConfiguration(config, dm);
            }

            if (originalLabel == null) {
                continue;
            }

            // found is reassigned for each locale, and the loop stops at the first locale whose
            // label matches. Bits are set only for that locale's matches.
            found = matchExistingId(applicationLabels, originalLabel, bits);
            found |= matchRegexes(originalLabel, appLabelRegexes, bits);

            if (found) {
                break;
            }
        }

        return found;
    }

    // Trim leading and trailing space characters
    public static String trimSpaces(CharSequence in) {
        if (in == null) {
            return null;
        }

        // Example: "  ab " gives start 2 and end index 3, so the result is "ab". An empty or
        // all-space input gives an empty string.
        int available = in.length() - 1;
        int start = 0;
        // Character.isSpaceChar covers Unicode space, line and paragraph separators, but not tabs
        // or newlines.
        while (start < in.length() && Character.isSpaceChar(in.charAt(start))) {
            start++;
        }
        while (available > start && Character.isSpaceChar(in.charAt(available))) {
            available--;
        }
        return in.subSequence(start, available + 1).toString();
    }

    private boolean matchRegexes(String value, List<PatternGroup> regexes, BitSet bits) {
        boolean found = false;
        for (PatternGroup patternGroup : regexes) {
            Matcher matcher = patternGroup.pattern.matcher(value);
            // matches() requires the whole value to match, not just a part of it. Each matching
            // pattern sets its own bit.
            if (matcher.matches()) {
                found = true;
                bits.set(patternGroup.group);
            }
        }
        return found;
    }

    /**
     * Checks the given file names for exact matches with the file names from the definitions,
     * and sets the bit for each found name's id in the given bits.
     * @param value -- the file names to be sought
     * @param bits -- the bit set for which the bit corresponding to the id of value should be set.
     */
    public boolean matchStringList(List<String> value, BitSet bits) {
        boolean rv = false;
        // Every name is checked, so all matching ids get their bits, not just the first.
        for(String fileName : value) {
            rv |= matchExistingId(fileNameValues, fileName, bits);
        }
        return rv;
    }

    /**
     * Try to match the application labels of an installed package.
     * @param apkFile - the apk file to be analyzed
     * @param context - the context used to look up the installed package
     * @param appMatchBits - the bit set in which the ids of the matches are set
     * @return true if the app is installed and one of its labels matched
     */
    public boolean matchInstalledPackage(ApkFileImpl apkFile, Context context, BitSet appMatchBits)
            throws StaplerException, ApkException {
        // Only installed apps are checked. Any other apk returns false without touching the bits.
        if (!apkFile.getPropertyOrThrow(Apk.IS_INSTALLED_APP)) {
            return false;
        }
        PackageInfo packageInfo;

        try {
            String packageName = apkFile.getPropertyOrThrow(Apk.PACKAGE_NAME);
            // A package missing from the package manager, or lacking application info, gives
            // false.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            if (packageInfo == null) {
                return false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }

        ApplicationInfo appInfo = packageInfo.applicationInfo;
        if (appInfo == null) {
            return false;
        }

        boolean found = matchAppLabels(packageInfo, context, appMatchBits);

        return found;
    }

    /**
     * Try to match the FileRule associated with the given id, if any, using the given
     * signingProcessor.
     * @param id - the id of the FileRule
     * @param signingProcessor - the matcher that checks the FileRule
     * @return false if there is no FileRule for the id, else the result of the matcher.
     */
    @SneakyThrows
    public boolean matchSignatureFilter(Integer id, ApkMatcher signingProcessor) {
        // signatureIdsById is null until finalizePropertyPairs has run.
        FileRule fileRule = signatureIdsById.get(id);
        if(fileRule == null) {
            return false;
        } else {
            return signingProcessor.scan(fileRule);
        }
    }

    public boolean matchInt64(Long value, BitSet bits) {
        // A missing value never matches.
        if (value == null) {
            return false;
        }
        return matchExistingId(int64Values, value, bits);
    }

    /**
     * Try to match any of the given certificate hashes to the certificate hashes from the
     * definitions.
     * @param possibleMatches - the certificate hashes to be sought
     * @return true if any of the hashes was found, else false.
     */
    public boolean matchCertHashes(List<byte[]> possibleMatches, BitSet bits) {
        boolean rv = false;
        for(byte[] value : possibleMatches) {
            // Hashes are wrapped in ByteArrayWrapper, as when they were interned in toProperty, so
            // the lookup uses the same key type.
            rv |= matchExistingId(certHashes, new ByteArrayWrapper(value), bits);
        }
        return rv;
    }

    private <T> boolean matchExistingId(Map<T,Integer> haystack, T needle, BitSet bits) {
        // A null needle never matches and sets no bit.
        if(needle == null) {
            return false;
        }
        Integer id = haystack.get(needle);
        if(id != null) {
            bits.set(id);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Try to match any of the given file hashes to the file hashes from the definitions.
     * @param possibleMatches - the file hashes to be sought
     * @return true if any of the hashes was found, else false.
     */
    public boolean matchFileHashes(List<byte[]> possibleMatches, BitSet bits) {
        boolean rv = false;
        for(byte[] value : possibleMatches) {
            // Every hash is checked, so all matching ids get their bits.
            rv |= matchExistingId(fileHashes, new ByteArrayWrapper(value), bits);
        }
        return rv;
    }

    /**
     * Sets the bits for the ids of the given strings that are found in stringValuesH.
     * @param possibleMatches - the strings to be sought
     */
    public void matchStringSet(Set<String> possibleMatches, BitSet bits) {
        for(String value : possibleMatches) {
            // The result of each lookup is not used here. Only the bits report matches.
            matchExistingId(stringValuesH, value, bits);
        }
    }

    /**
     * Checks the given value against the keyword values from the definitions
     * @param value - the keyword value to be checked
     * @param bits -- the bit set in which the bit of the matching id is set
     */
    public boolean matchKeyword(String value, BitSet bits) {
        return matchExistingId(keywordValues, value, bits);
    }

    /**
     * Checks the given value against the name values from the definitions
     * @param value - the name value to be checked
     * @param bits -- the bit set in which the bit of the matching id is set
     */
    public boolean matchName(String value, BitSet bits) {
        return matchExistingId(nameValues, value, bits);
    }

    public boolean matchVersion(String version, BitSet bits) {
        if (version == null) {
            return false;
        }

        boolean rv = false;
        // The input is built once and reused for every constraint.
        VersionInput vi = new VersionInput(version);
        // Constraints and regexes are both checked, so one version can set bits in both.
        for (Map.Entry<VersionConstraint, Integer> e : versionInequalityIds.entrySet()) {
            if (e.getKey().matches(vi)) {
                bits.set(e.getValue());
                rv = true;
            }
        }

        rv |= matchRegexes(version, versionRegexes, bits);
        return rv;
    }

    /**
     * Sets the bits for the ids of the given strings that are found in stringValuesG.
     * @param value -- the collection of strings to be sought
     * @param bits -- the bit set for which the bit corresponding to the id of value should be set.
     */
    public void matchStringSetG(Set<String> value, BitSet bits) {
        for(String str : value) {
            matchExistingId(stringValuesG, str, bits);
        }
    }

    /**
     * Search the given apk contents for the string values kept in suffixTrie, and checks the
     * count returned by the parser against the comparisons in extractedStringIds.
     * @param apk - the apk of the app to be searched
     * @param bits - the bit set in which the ids of the matches are set
     */

    public FlagPair matchExtractedStrings(ZipFile apk, BitSet bits) {
        PatternMatcher visitor;
        // suffixTrie is null until finalizePropertyPairs has run.
        visitor = new PatternMatcher(suffixTrie, bits);
        boolean found = false;
        boolean limitReached = false;
        try {
            // The total string count is compared only when the resource parse succeeds. On a parse
            // failure no count bits are set.
            dispatchIntMatches(ResourcesParser.parseResources(apk, visitor).getTotalStrings(),
                    bits, extractedStringIds);
            found = visitor.isFound();
            limitReached = visitor.isDone();
        } catch(ParseException e) {
            // Parse failures leave both flags false
        } catch (IllegalStateException e) {
            Logxx.i("Exception reading string from %s", e, apk.getName());
        }
        return new FlagPair(found, limitReached);
    }

    /**
     * Search the given apk contents for the string values kept in fullTrie.
     * @param apk - the apk of the app to be searched
     * @param bits - the bit set in which the ids of the matches are set
     */
    public FlagPair matchFileStringsByPrefix(ZipFile apk, BitSet bits) {
        // fullTrie is searched only in the manifest, and it must be built by finalizePropertyPairs
        // first.
        PatternMatcher visitor = new PatternMatcher(fullTrie, bits);
        boolean found = false;
        boolean limitReached = false;
        try {
            // The flags are read only after the manifest parse finishes. A failure returns false,
            // false.
            ManifestParser.parseManifest(apk, visitor);
            found = visitor.isFound();
            limitReached = visitor.isDone();
        } catch (ParseException e) {
            // Parse failures leave both flags false
        } catch (IllegalStateException e) {
            Logxx.e("Exception reading string from " + apk.getName(), e);
        }
        return new FlagPair(found, limitReached);
}
}
