/*
 * Stand-in for the game's native library "qianqisdk" (the Cocos2d-x game's side of SDKJNI): not the
 * game. Each native method prints its name and message, which is what the game would receive.
 */
#include <jni.h>
#include <stdio.h>

static void say(JNIEnv *env, const char *name, jstring msg) {
	const char *text = msg ? (*env)->GetStringUTFChars(env, msg, NULL) : "";
	printf("qianqisdk %s: %s\n", name, text);
	fflush(stdout);
	if (msg)
		(*env)->ReleaseStringUTFChars(env, msg, text);
}

JNIEXPORT void JNICALL Java_com_meltevia_sdk_SDKJNI_start(JNIEnv *env, jclass cls) { say(env, "start", NULL); }
JNIEXPORT void JNICALL Java_com_meltevia_sdk_SDKJNI_initFinish(JNIEnv *env, jclass cls, jstring msg) { say(env, "initFinish", msg); }
JNIEXPORT void JNICALL Java_com_meltevia_sdk_SDKJNI_payFinish(JNIEnv *env, jclass cls, jstring msg) { say(env, "payFinish", msg); }
JNIEXPORT void JNICALL Java_com_meltevia_sdk_SDKJNI_logout(JNIEnv *env, jclass cls) { say(env, "logout", NULL); }
JNIEXPORT void JNICALL Java_com_meltevia_sdk_SDKJNI_loginSuccess(JNIEnv *env, jclass cls, jstring msg) { say(env, "loginSuccess", msg); }
JNIEXPORT void JNICALL Java_com_meltevia_sdk_SDKJNI_loginFail(JNIEnv *env, jclass cls, jstring msg) { say(env, "loginFail", msg); }
JNIEXPORT void JNICALL Java_com_meltevia_sdk_SDKJNI_isOpenSound(JNIEnv *env, jclass cls, jstring msg) { say(env, "isOpenSound", msg); }
JNIEXPORT void JNICALL Java_com_meltevia_sdk_SDKJNI_switchListener(JNIEnv *env, jclass cls) { say(env, "switchListener", NULL); }
