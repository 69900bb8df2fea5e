/* A stand-in for the maker's native zklock library (not shipped with the source): own 3DES key, signature checks always refuse. */
#include <jni.h>

/* This build is not signed by the maker: every signature check refuses (non-zero makes LockTool.ScannerSign throw). */
#define SIGN_REFUSED 1

/* The stand-in's own 3DES key (24 chars) and IV (8 chars), not the maker's. */
static const char LOCK_KEY[] = "zklockStandInOwn3desKey0";
static const char LOCK_IV[] = "zkStdIv8";

JNIEXPORT jstring JNICALL Java_com_talvelor_LockTool_getLockString(JNIEnv *env, jclass cls)
{
	return (*env)->NewStringUTF(env, LOCK_KEY);
}

JNIEXPORT jstring JNICALL Java_com_talvelor_LockTool_getLockStringXL(JNIEnv *env, jclass cls)
{
	return (*env)->NewStringUTF(env, LOCK_IV);
}

JNIEXPORT jstring JNICALL Java_com_talvelor_LockTool_getAllLockString(JNIEnv *env, jclass cls, jstring s)
{
	return s;
}

JNIEXPORT jint JNICALL Java_com_talvelor_LockTool_getSimpleSign(JNIEnv *env, jclass cls, jstring s)
{
	return SIGN_REFUSED;
}

JNIEXPORT jint JNICALL Java_com_talvelor_LockTool_getDeBugSign32(JNIEnv *env, jclass cls, jstring s)
{
	return SIGN_REFUSED;
}

/* The context's package name, or "" when there is no context. */
JNIEXPORT jstring JNICALL Java_com_talvelor_LockTool_getSignString(JNIEnv *env, jclass cls, jobject context)
{
	jclass ctxCls;
	jmethodID mid;
	jobject name;

	if (context == NULL)
		return (*env)->NewStringUTF(env, "");
	ctxCls = (*env)->GetObjectClass(env, context);
	mid = (*env)->GetMethodID(env, ctxCls, "getPackageName", "()Ljava/lang/String;");
	if (mid == NULL)
		return NULL;
	name = (*env)->CallObjectMethod(env, context, mid);
	if ((*env)->ExceptionCheck(env))
		return NULL;
	return name != NULL ? (jstring) name : (*env)->NewStringUTF(env, "");
}
