/*
 * Stand-in for the vendor's native library libsharingan.so, not the real VPN engine: the real one is
 * not available here. It exports the native methods com.lanretro.starmobile.xndc.service.XNDCService
 * declares, so that the service (which loads it when the class initializes) can be created and run
 * its Java side.
 *
 * No packet is filtered: init, start, stop and deinit do nothing, the rule and trace settings are
 * not kept, and getProp knows no system property (null, which CommonUtils.getDefaultDNS skips).
 */
#include <jni.h>

#define XNDC(name) Java_com_lanretro_starmobile_xndc_service_XNDCService_##name

JNIEXPORT void JNICALL XNDC(startNative)(JNIEnv *env, jobject service, jstring datPath, jint intFd, jint mtu,
        jstring userPath, jint upQSize, jint downQSize, jint serverType, jint secInfo, jint activApp,
        jint urlCheck, jint virusScan, jint proxyProtect, jint proxyEnabled, jint tcpAggressive,
        jint cacheSize, jint logLevel, jstring sysInfo, jstring name, jstring version, jstring id,
        jstring host, jstring cacheConfigured) {
}

JNIEXPORT void JNICALL XNDC(enableTraceMessage)(JNIEnv *env, jobject service, jint traceFlags) {
}

JNIEXPORT void JNICALL XNDC(setTraceMessageLevel)(JNIEnv *env, jobject service, jint traceLevel) {
}

JNIEXPORT void JNICALL XNDC(initNative)(JNIEnv *env, jobject service) {
}

JNIEXPORT void JNICALL XNDC(deinitNative)(JNIEnv *env, jobject service) {
}

JNIEXPORT void JNICALL XNDC(stopNative)(JNIEnv *env, jobject service) {
}

JNIEXPORT jstring JNICALL XNDC(getProp)(JNIEnv *env, jobject service, jstring appid) {
    return NULL;
}

JNIEXPORT void JNICALL XNDC(addUrlConfigNative)(JNIEnv *env, jobject service, jstring appId,
        jobjectArray urlExcept, jobjectArray urlAll) {
}

JNIEXPORT void JNICALL XNDC(addCategoryConfigNative)(JNIEnv *env, jobject service, jstring appId,
        jintArray cats, jint protocol, jint specificity) {
}

JNIEXPORT void JNICALL XNDC(addIPRangeConfigNative)(JNIEnv *env, jobject service, jstring appId,
        jobjectArray hosts, jboolean isIpv6, jint behavior, jint specificity) {
}

JNIEXPORT void JNICALL XNDC(addDomainConfigNative)(JNIEnv *env, jobject service, jstring appId,
        jobjectArray domains, jint behavior, jint specificity) {
}

JNIEXPORT void JNICALL XNDC(addPortConfigNative)(JNIEnv *env, jobject service, jstring appId,
        jintArray ports, jstring protocol, jint behavior, jint specificity) {
}

JNIEXPORT void JNICALL XNDC(cleanConfigNative)(JNIEnv *env, jobject service, jstring appId) {
}

JNIEXPORT void JNICALL XNDC(setTamperProtectionState)(JNIEnv *env, jobject service, jint enable) {
}

JNIEXPORT void JNICALL XNDC(addServerConfigNative)(JNIEnv *env, jobject service, jstring appId,
        jstring domain, jint port, jobjectArray ip, jstring location, jint type) {
}

JNIEXPORT void JNICALL XNDC(addSignatureConfigNative)(JNIEnv *env, jobject service, jstring appId,
        jintArray sigIds, jintArray fileTypes) {
}
