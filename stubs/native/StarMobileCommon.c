/*
 * Stand-in for the vendor's native library libStarMobileCommon.so, not the real library: the real
 * one is not available here. It exports the one native method the Java side declares, so that
 * com.lanretro.starmobile.common.utils.FileUtils (which loads it when the class initializes) runs.
 *
 * FileUtils.parseFile: the real library reads the file natively. This stand-in reads nothing and
 * returns null, which FileUtils.nativeReadFileContent turns into "" (no content).
 */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_com_lanretro_starmobile_common_utils_FileUtils_parseFile(JNIEnv *env, jclass type, jstring filePath) {
    return NULL;
}
