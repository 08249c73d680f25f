/*
 * Calls a public method by name through reflection, after checking that the parameter type and
 * argument arrays agree. Failures during the call are logged and give null, while a missing method
 * escapes as a checked exception the signature does not declare.
 */
package com.huawei.android.sdk.drm;

import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectionInvoker {
    public static Object invokeMethod(Class<?> clazz, Object instance, String methodName, Class<?>[] paramsType, Object[] params) {
        String TAG = "HwInvoke";

        // Runs first, so mismatched arrays fail with IllegalArgumentException before any lookup.
        checkArguments(clazz, paramsType, params);

        try {
            Method method = clazz.getMethod(methodName, paramsType);
            try {
                return method.invoke(instance, params);
            } catch (IllegalAccessException e) {
                Log.e(TAG, "IllegalAccessException");
                return null;
            } catch (IllegalArgumentException e) {
                Log.e(TAG, "IllegalArgumentException");
                return null;
            } catch (InvocationTargetException e) {
                Log.e(TAG, "InvocationTargetException");
                return null;
            }
        } catch (NoSuchMethodException e) {
            // The NoSuchMethodException reaches the caller as is; the throw only satisfies the
            // compiler, since rethrow never returns.
            throw rethrow(e);
        } catch (Exception e) {
            Log.e(TAG, "Exception");
            return null;
        }
    }

    private static void checkArguments(Class clazz, Class[] paramsType, Object[] params) {
        if (clazz == null) {
            throw new IllegalArgumentException("class is null in staticFun");
        }

        // Both arrays null means a no-argument call; only one of them null is rejected.
        if (paramsType == null) {
            if (params != null) {
                throw new IllegalArgumentException("paramsType is null, but params is not null");
            }
            return;
        }

        if (params == null) {
            throw new IllegalArgumentException("paramsType or params should be same");
        }

        if (paramsType.length != params.length) {
            throw new IllegalArgumentException("paramsType len:" + paramsType.length + " should equal params.len:" + params.length);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original exception propagates unchanged.
        throw (T) thrown;
    }
}
