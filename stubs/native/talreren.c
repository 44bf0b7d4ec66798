/*
 * Replacement for the capture-vision SDK's native library (the maker's binary cannot be had here).
 * It implements the native methods that the Java files declare: the utility version, the
 * multi-frame cross filter's settings per captured-result-item type, and the logic lines kept by
 * a native logic-lines unit.
 */
#include <jni.h>
#include <math.h>
#include <pthread.h>
#include <stdint.h>
#include <stdlib.h>

#define REPLACEMENT_VERSION "replacement-1.0"
#define EC_OK 0
#define EC_INDEX_INVALID (-1)
#define EC_NULL_POINTER (-2)

JNIEXPORT jstring JNICALL Java_com_talreren_utility_UtilityModule_nativeModuleGetVersion(JNIEnv *env, jclass cls)
{
	return (*env)->NewStringUTF(env, REPLACEMENT_VERSION);
}

/* Multi-frame result cross filter */

typedef struct TypeSettings {
	jint type;
	jboolean crossVerification, deduplication, latestOverlapping;
	jint duplicateForgetTime, maxOverlappingFrames;
	struct TypeSettings *next;
} TypeSettings;

typedef struct {
	jweak owner;
	TypeSettings *types;
} Filter;

/* The settings of one type, made with every setting off when create is set; NULL for handle 0. */
static TypeSettings *settings(jlong handle, jint type, int create)
{
	Filter *filter = (Filter *)(intptr_t)handle;
	TypeSettings *s;
	if (!filter)
		return NULL;
	for (s = filter->types; s; s = s->next)
		if (s->type == type)
			return s;
	if (!create)
		return NULL;
	s = calloc(1, sizeof *s);
	s->type = type;
	s->next = filter->types;
	filter->types = s;
	return s;
}

#define FILTER_METHOD(name) JNICALL Java_com_talreren_utility_MultiFrameResultCrossFilter_##name
#define FILTER_SETTING(Name, field, jtype) \
	JNIEXPORT void FILTER_METHOD(native##Name)(JNIEnv *env, jobject self, jlong h, jint type, jtype v) \
	{ \
		TypeSettings *s = settings(h, type, 1); \
		if (s) \
			s->field = v; \
	}
#define FILTER_GETTER(Name, field, jtype) \
	JNIEXPORT jtype FILTER_METHOD(native##Name)(JNIEnv *env, jobject self, jlong h, jint type) \
	{ \
		TypeSettings *s = settings(h, type, 0); \
		return s ? s->field : 0; \
	}

JNIEXPORT jlong FILTER_METHOD(nativeCreateFilterInstance)(JNIEnv *env, jobject self, jobject owner)
{
	Filter *filter = calloc(1, sizeof *filter);
	filter->owner = (*env)->NewWeakGlobalRef(env, owner);
	return (jlong)(intptr_t)filter;
}

JNIEXPORT void FILTER_METHOD(nativeDestroyFilterInstance)(JNIEnv *env, jobject self, jlong h)
{
	Filter *filter = (Filter *)(intptr_t)h;
	if (!filter)
		return;
	while (filter->types) {
		TypeSettings *next = filter->types->next;
		free(filter->types);
		filter->types = next;
	}
	(*env)->DeleteWeakGlobalRef(env, filter->owner);
	free(filter);
}

FILTER_SETTING(EnableResultCrossVerification, crossVerification, jboolean)
FILTER_SETTING(EnableResultDeduplication, deduplication, jboolean)
FILTER_SETTING(EnableLatestOverlapping, latestOverlapping, jboolean)
FILTER_SETTING(SetDuplicateForgetTime, duplicateForgetTime, jint)
FILTER_SETTING(SetMaxOverlappingFrames, maxOverlappingFrames, jint)
FILTER_GETTER(IsResultCrossVerificationEnabled, crossVerification, jboolean)
FILTER_GETTER(IsResultDeduplicationEnabled, deduplication, jboolean)
FILTER_GETTER(IsLatestOverlappingEnabled, latestOverlapping, jboolean)
FILTER_GETTER(GetDuplicateForgetTime, duplicateForgetTime, jint)
FILTER_GETTER(GetMaxOverlappingFrames, maxOverlappingFrames, jint)

/* Logic-lines unit: an ordered list of segments, made empty the first time its handle is used. */

typedef struct {
	jint x1, y1, x2, y2;
} Line;

typedef struct Unit {
	jlong handle;
	Line *lines;
	jint count, capacity;
	struct Unit *next;
} Unit;

static Unit *units;
static pthread_mutex_t unitsLock = PTHREAD_MUTEX_INITIALIZER;

static Unit *unit(jlong handle)
{
	Unit *u;
	pthread_mutex_lock(&unitsLock);
	for (u = units; u && u->handle != handle; u = u->next)
		;
	if (!u) {
		u = calloc(1, sizeof *u);
		u->handle = handle;
		u->next = units;
		units = u;
	}
	pthread_mutex_unlock(&unitsLock);
	return u;
}

static void mapPoint(JNIEnv *env, jobject line, const char *getter, const jfloat *m, jint *x, jint *y)
{
	jclass lineClass = (*env)->GetObjectClass(env, line);
	jmethodID get = (*env)->GetMethodID(env, lineClass, getter, "()Landroid/graphics/Point;");
	jobject point = (*env)->CallObjectMethod(env, line, get);
	jclass pointClass = (*env)->GetObjectClass(env, point);
	jfloat px = (*env)->GetIntField(env, point, (*env)->GetFieldID(env, pointClass, "x", "I"));
	jfloat py = (*env)->GetIntField(env, point, (*env)->GetFieldID(env, pointClass, "y", "I"));
	/* Row-major 3x3 matrix, as android.graphics.Matrix.getValues writes it. */
	jfloat w = m[6] * px + m[7] * py + m[8];
	*x = (jint)lroundf((m[0] * px + m[1] * py + m[2]) / w);
	*y = (jint)lroundf((m[3] * px + m[4] * py + m[5]) / w);
}

static jint readLine(JNIEnv *env, jobject line, jfloatArray mat, Line *out)
{
	jfloat m[9];
	if (!line)
		return EC_NULL_POINTER;
	(*env)->GetFloatArrayRegion(env, mat, 0, 9, m);
	mapPoint(env, line, "getStartPoint", m, &out->x1, &out->y1);
	mapPoint(env, line, "getEndPoint", m, &out->x2, &out->y2);
	return EC_OK;
}

static jobject newPoint(JNIEnv *env, jint x, jint y)
{
	jclass pointClass = (*env)->FindClass(env, "android/graphics/Point");
	return (*env)->NewObject(env, pointClass, (*env)->GetMethodID(env, pointClass, "<init>", "(II)V"), x, y);
}

static jobject newLineSegment(JNIEnv *env, const Line *line)
{
	jclass lineClass = (*env)->FindClass(env, "com/talreren/core/basic_structures/LineSegment");
	jmethodID init = (*env)->GetMethodID(env, lineClass, "<init>", "(Landroid/graphics/Point;Landroid/graphics/Point;)V");
	return (*env)->NewObject(env, lineClass, init, newPoint(env, line->x1, line->y1), newPoint(env, line->x2, line->y2));
}

#define UNIT_METHOD(name) JNICALL Java_com_talreren_ddn_intermediate_1results_LogicLinesUnit_00024CppProxy_##name

JNIEXPORT jint UNIT_METHOD(nativeAddLogicLine)(JNIEnv *env, jobject self, jlong h, jobject line, jfloatArray mat)
{
	Unit *u = unit(h);
	Line read;
	jint rc = readLine(env, line, mat, &read);
	if (rc != EC_OK)
		return rc;
	if (u->count == u->capacity) {
		u->capacity = u->capacity ? 2 * u->capacity : 4;
		u->lines = realloc(u->lines, u->capacity * sizeof *u->lines);
	}
	u->lines[u->count++] = read;
	return EC_OK;
}

JNIEXPORT jint UNIT_METHOD(nativeSetLogicLine)(JNIEnv *env, jobject self, jlong h, jint index, jobject line, jfloatArray mat)
{
	Unit *u = unit(h);
	if (index < 0 || index >= u->count)
		return EC_INDEX_INVALID;
	return readLine(env, line, mat, &u->lines[index]);
}

JNIEXPORT jint UNIT_METHOD(nativeGetCount)(JNIEnv *env, jobject self, jlong h)
{
	return unit(h)->count;
}

JNIEXPORT jobject UNIT_METHOD(nativeGetLogicLine)(JNIEnv *env, jobject self, jlong h, jint index)
{
	Unit *u = unit(h);
	return index < 0 || index >= u->count ? NULL : newLineSegment(env, &u->lines[index]);
}

JNIEXPORT jobjectArray UNIT_METHOD(nativeGetLogicLines)(JNIEnv *env, jobject self, jlong h)
{
	Unit *u = unit(h);
	jclass lineClass = (*env)->FindClass(env, "com/talreren/core/basic_structures/LineSegment");
	jobjectArray lines = (*env)->NewObjectArray(env, u->count, lineClass, NULL);
	for (jint i = 0; i < u->count; i++)
		(*env)->SetObjectArrayElement(env, lines, i, newLineSegment(env, &u->lines[i]));
	return lines;
}

JNIEXPORT jint UNIT_METHOD(nativeRemoveLogicLine)(JNIEnv *env, jobject self, jlong h, jint index)
{
	Unit *u = unit(h);
	if (index < 0 || index >= u->count)
		return EC_INDEX_INVALID;
	for (jint i = index + 1; i < u->count; i++)
		u->lines[i - 1] = u->lines[i];
	u->count--;
	return EC_OK;
}

JNIEXPORT void UNIT_METHOD(nativeRemoveAllLogicLines)(JNIEnv *env, jobject self, jlong h)
{
	unit(h)->count = 0;
}
