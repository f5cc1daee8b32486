/*
 * Stand-in for the vendor's native library libTitanEngine.so, not the real engine: the real one is
 * not available here. It exports the one native method the Java side declares, so that
 * EuropaClassifier (which loads it) and its scan task run.
 *
 * SignatureComputeManager$SignatureHandler.parseAPKFile: the real engine parses the APK and calls
 * back setResourcePrimarySignature, setManifestRawPrimarySignature and setMethodInvocationSignature
 * with what it computed. This stand-in computes nothing and calls none of them, so the job keeps no
 * signature, which the reputation query reports as "No valid signature found".
 */
#include <jni.h>

JNIEXPORT void JNICALL
Java_com_lanretro_starmobile_titan_manager_SignatureComputeManager_00024SignatureHandler_parseAPKFile(
        JNIEnv *env, jobject handler, jstring originalFilePath, jstring zipCentralFileHeaderTempPath) {
}
