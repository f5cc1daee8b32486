/*
 * Declares an APK handle that returns typed values by key and must be closed. It also defines the
 * int key scheme those values use. Each key is a TypedProperty whose type parameter fixes what
 * getProperty and getPropertyOrThrow return for it. The keys fall into groups: input values, file
 * values, zip-derived values and manifest-derived values. Package-info keys reuse android.R.attr
 * resource IDs instead of the bases defined here.
 */
package com.lanretro.starmobile.common.utils;

import com.lanretro.starmobile.common.utils.zip.ZipFile;

import java.io.Closeable;
import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface Apk extends Closeable {
    ZipFile getZipFile() throws ApkException;
    <T> T getProperty(TypedProperty<T> typedProperty);
    <T> T getPropertyOrThrow(TypedProperty<T> typedProperty) throws ApkException;

    /**
     * Group bases. The top byte is a category and the next byte a revision, as the masks below
     * split them. For example, 0x02010000 is category 0x02, revision 0x01, id 0.
     */
    int PROPERTY_BASE_INPUT = 0xfe000000;
    int PROPERTY_BASE_PACKAGE_INFO = android.R.attr.theme;
    int PROPERTY_BASE = 0x00010000;
    int PROPERTY_BASE_ZIPFILE = 0x02010000;
    int PROPERTY_BASE_ANDROID_MANIFEST = 0x03010000;

    /**
     * Decoding example: PROPERTY_BASE_ZIPFILE + 3 = 0x02010003. Masking it gives category
     * 0x02000000, revision 0x00010000 and id 0x0003.
     */
    int PROPERTY_CATEGORY_MASK = 0xff000000;
    int PROPERTY_ID_MASK = 0x0000ffff;
    int PROPERTY_REVISION_MASK = 0x00ff0000;

    /**
     * These negative values are 0xffffffff and 0xfffffffe. Their category byte is 0xff, which none
     * of the bases above use.
     */
    int CALCULATED_PROPERTIES = -1;
    int FAILED_PROPERTIES = -2;

    /**
     * These are plain int keys, not TypedProperty. The ids are not in declaration order:
     * SIGNER_KEYS is 0x0003 and PACKAGE_NAME is 0x0002, so read the offset, not the position.
     */
    int INPUT_FILE_PATH = PROPERTY_BASE_INPUT + 0x0000;
    int INPUT_FILE_SHA2 = PROPERTY_BASE_INPUT + 0x0001;
    int INPUT_SIGNER_KEYS = PROPERTY_BASE_INPUT + 0x0003;
    int INPUT_PACKAGE_NAME = PROPERTY_BASE_INPUT + 0x0002;
    int INPUT_PACKAGE_INFO = PROPERTY_BASE_INPUT + 0x0004;

    /**
     * Category 0, revision 1. Interface fields are implicitly public static final, so each key is
     * a shared singleton.
     */
    TypedProperty<File> FILE_OBJECT = new TypedProperty<>(PROPERTY_BASE + 0x0000);
    TypedProperty<byte[]> FILE_SHA2 = new TypedProperty<>(PROPERTY_BASE + 0x0001);
    /**
     * Package-info keys take their ids directly from framework attribute constants. Their values
     * therefore depend on android.R.attr and not on PROPERTY_BASE_PACKAGE_INFO arithmetic, except
     * for PACKAGE_NAME, which equals that base.
     */
    TypedProperty<String> PACKAGE_NAME =  new TypedProperty<>(PROPERTY_BASE_PACKAGE_INFO);
    TypedProperty<String> VERSION_NAME = new TypedProperty<>(android.R.attr.label);
    TypedProperty<Integer> VERSION_CODE = new TypedProperty<>(android.R.attr.icon);
    TypedProperty<String[]> GRANTED_PERMISSIONS = new TypedProperty<>(android.R.attr.name);
    TypedProperty<Boolean> IS_INSTALLED_APP = new TypedProperty<>(android.R.attr.manageSpaceActivity);
    TypedProperty<Boolean> IS_SYSTEM_APP = new TypedProperty<>(android.R.attr.allowClearUserData);
    TypedProperty<String> ICON_NAME = new TypedProperty<>(android.R.attr.permission);

    /**
     * Zip-derived keys use consecutive offsets 0 to 14 from 0x02010000. A new key here should take
     * the next unused offset to stay unique.
     */
    TypedProperty<Boolean> IS_VALID_APK = new TypedProperty<>(PROPERTY_BASE_ZIPFILE);
    TypedProperty<Boolean> IS_MASTER_KEY = new TypedProperty<>(PROPERTY_BASE_ZIPFILE + 1);
    TypedProperty<Boolean> IS_FAKE_ID = new TypedProperty<>(PROPERTY_BASE_ZIPFILE + 2);
    TypedProperty<Boolean> HAS_CLASSES_DEX = new TypedProperty<>(PROPERTY_BASE_ZIPFILE + 3);
    TypedProperty<Map<String, String>> MANIFEST_SHA1S = new TypedProperty<>(PROPERTY_BASE_ZIPFILE + 4);
    TypedProperty<Map<String, String>> MANIFEST_SHA2S = new TypedProperty<>(PROPERTY_BASE_ZIPFILE + 5);
    TypedProperty<List<String>> SHA1_DIGEST_MANIFESTS = new TypedProperty<>(PROPERTY_BASE_ZIPFILE + 6);
    TypedProperty<List<byte[]>> SF_SHA2S = new TypedProperty<>(PROPERTY_BASE_ZIPFILE + 7);
    TypedProperty<byte[]> SINGULAR_SF_SHA2 = new TypedProperty<>(PROPERTY_BASE_ZIPFILE + 8);
    TypedProperty<List<byte[]>> SIGNER_KEYS = new TypedProperty<>(PROPERTY_BASE_ZIPFILE + 9);
    TypedProperty<List<byte[]>> SIGNER_KEY_SHA2S = new TypedProperty<>(PROPERTY_BASE_ZIPFILE + 10);
    TypedProperty<Long> ICON_CRC = new TypedProperty<>(PROPERTY_BASE_ZIPFILE + 11);
    TypedProperty<String> ICON_MANIFEST_SHA1 = new TypedProperty<>(PROPERTY_BASE_ZIPFILE + 12);
    TypedProperty<String> ICON_MANIFEST_SHA2 = new TypedProperty<>(PROPERTY_BASE_ZIPFILE + 13);
    TypedProperty<Boolean> IS_VERIFIED_SIGNER = new TypedProperty<>(PROPERTY_BASE_ZIPFILE + 14);

    /**
     * Manifest-derived keys use offsets 0 to 11 from 0x03010000, category 0x03.
     */
    TypedProperty<Integer> ANDROID_MANIFEST_VERSION_CODE = new TypedProperty<>(PROPERTY_BASE_ANDROID_MANIFEST);
    TypedProperty<Integer> ANDROID_MANIFEST_MIN_SDK_VERSION = new TypedProperty<>(PROPERTY_BASE_ANDROID_MANIFEST + 1);
    TypedProperty<Set<String>> ANDROID_MANIFEST_ACTIONS = new TypedProperty<>(PROPERTY_BASE_ANDROID_MANIFEST + 2);
    TypedProperty<Set<String>> ANDROID_MANIFEST_REQUESTED_PERMISSIONS = new TypedProperty<>(PROPERTY_BASE_ANDROID_MANIFEST + 3);
    TypedProperty<Set<String>> ANDROID_MANIFEST_DECLARED_PERMISSIONS = new TypedProperty<>(PROPERTY_BASE_ANDROID_MANIFEST + 4);
    TypedProperty<Set<String>> ANDROID_MANIFEST_ACTIVITIES = new TypedProperty<>(PROPERTY_BASE_ANDROID_MANIFEST + 5);
    TypedProperty<Set<String>> ANDROID_MANIFEST_PROVIDERS = new TypedProperty<>(PROPERTY_BASE_ANDROID_MANIFEST + 6);
    TypedProperty<Set<String>> ANDROID_MANIFEST_RECEIVERS = new TypedProperty<>(PROPERTY_BASE_ANDROID_MANIFEST + 7);
    TypedProperty<Set<String>> ANDROID_MANIFEST_REQUESTED_FEATURES = new TypedProperty<>(PROPERTY_BASE_ANDROID_MANIFEST + 8);
    TypedProperty<Set<String>> ANDROID_MANIFEST_SERVICES = new TypedProperty<>(PROPERTY_BASE_ANDROID_MANIFEST + 9);
    TypedProperty<Integer> ANDROID_MANIFEST_PERMISSION_COUNT = new TypedProperty<>(PROPERTY_BASE_ANDROID_MANIFEST + 10);
    TypedProperty<Set<String>> ANDROID_MANIFEST_PERMISSION_SIG = new TypedProperty<>(PROPERTY_BASE_ANDROID_MANIFEST + 11);
}
