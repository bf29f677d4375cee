/* Stand-in for the app's native key library "native-lib" (SignContext): not the real library.
 * Each function hands back the value of one environment variable of the run (set by the start
 * command and the tests for the local stand-ins), or null where it is unset. No value is built in. */
#include <jni.h>
#include <stdlib.h>

static jstring setting(JNIEnv *env, const char *name) {
    const char *value = getenv(name);
    return value ? (*env)->NewStringUTF(env, value) : NULL;
}

#define KEY(method, name) \
    JNIEXPORT jstring JNICALL Java_com_dalsania_servermodule_context_SignContext_##method(JNIEnv *env, jclass cls) { \
        return setting(env, name); }
#define KEY_FLAG(method, name) \
    JNIEXPORT jstring JNICALL Java_com_dalsania_servermodule_context_SignContext_##method(JNIEnv *env, jclass cls, jboolean flag) { \
        return setting(env, name); }

KEY(getAESKey, "SIGN_AES_KEY")
KEY_FLAG(getClientID, "SIGN_CLIENT_ID")
KEY_FLAG(getClientSecret, "SIGN_CLIENT_SECRET")
KEY(getGoogleGeoKey, "SIGN_GOOGLE_GEO_KEY")
KEY(getGooglePlaceKey, "SIGN_GOOGLE_PLACE_KEY")
KEY(getIEIV, "SIGN_IE_IV")
KEY(getIEKey, "SIGN_IE_KEY")
KEY(getNonce, "SIGN_NONCE")
KEY_FLAG(getPIN1, "SIGN_PIN1")
KEY_FLAG(getPIN2, "SIGN_PIN2")
KEY_FLAG(getPIN3, "SIGN_PIN3")
KEY_FLAG(getPIN4, "SIGN_PIN4")
KEY_FLAG(getPIN5, "SIGN_PIN5")
KEY(getSafetyRecallKey, "SIGN_SAFETY_RECALL_KEY")
