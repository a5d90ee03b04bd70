/*
 * Stand-in for the maker's native library omgjnitool-lib (com.meltatec.omgbase.OmgJniTool).
 * Only the members the SDK calls:
 *   method0(Context) - the app-signature check behind JniWrapper.isEnabled. It is an integrity
 *                      check, so this stand-in always refuses.
 *   method1(byte[])  - encodes a signed request body; the protocol says "security_sign: base64",
 *                      so it returns the Base64 text of the bytes.
 */
#include <jni.h>
#include <stdlib.h>

JNIEXPORT jboolean JNICALL
Java_com_meltatec_omgbase_OmgJniTool_method0(JNIEnv *env, jclass cls, jobject context) {
    return JNI_FALSE;
}

JNIEXPORT jstring JNICALL
Java_com_meltatec_omgbase_OmgJniTool_method1(JNIEnv *env, jclass cls, jbyteArray input) {
    static const char alphabet[] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
    jsize len = (*env)->GetArrayLength(env, input);
    jbyte *bytes = (*env)->GetByteArrayElements(env, input, NULL);
    char *out = malloc(((size_t) len + 2) / 3 * 4 + 1);
    size_t o = 0;
    for (jsize i = 0; i < len; i += 3) {
        unsigned int b0 = (unsigned char) bytes[i];
        unsigned int b1 = i + 1 < len ? (unsigned char) bytes[i + 1] : 0;
        unsigned int b2 = i + 2 < len ? (unsigned char) bytes[i + 2] : 0;
        unsigned int triple = (b0 << 16) | (b1 << 8) | b2;
        out[o++] = alphabet[(triple >> 18) & 63];
        out[o++] = alphabet[(triple >> 12) & 63];
        out[o++] = i + 1 < len ? alphabet[(triple >> 6) & 63] : '=';
        out[o++] = i + 2 < len ? alphabet[triple & 63] : '=';
    }
    out[o] = '\0';
    (*env)->ReleaseByteArrayElements(env, input, bytes, JNI_ABORT);
    jstring result = (*env)->NewStringUTF(env, out);
    free(out);
    return result;
}
