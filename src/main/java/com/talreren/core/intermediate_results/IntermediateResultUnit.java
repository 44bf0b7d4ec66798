/*
 * Ties each Java wrapper of a native unit to a proxy for its handle. The constructor stores what
 * the subclass's getCppProxy returns. CppProxy.getInstance can supply that proxy, reusing one
 * proxy per handle and building a missing one from the class's long constructor. The static block
 * loads the native library before any wrapper exists.
 */
package com.talreren.core.intermediate_results;

import com.talreren.utility.NativeLoader;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * Base of the Java wrappers over native intermediate result units.
 */
public abstract class IntermediateResultUnit {

	static {
		// Reading the field forces the loader class to initialize
		int status = NativeLoader.status;
	}

	protected CppProxy cppInstance;

	protected IntermediateResultUnit(long handle)
	{
		// getCppProxy runs before the subclass's own field initializers, so it must not read them.
		cppInstance = getCppProxy(handle);
	}

	protected abstract CppProxy getCppProxy(long handle);

	public static class CppProxy {

		// One proxy per native handle, so that calls synchronized on the proxy exclude each other.
		private static final Map<Long, CppProxy> instances = new HashMap<>();

		protected final long mInstance;

		protected CppProxy(long nativeRef) { mInstance = nativeRef; }

		protected static synchronized CppProxy getInstance(long handle, Class<? extends CppProxy> proxyClass)
		{
			CppProxy proxy = instances.get(handle);
			if (proxy == null) {
				try {
					Constructor<? extends CppProxy> constructor = proxyClass.getDeclaredConstructor(long.class);
					constructor.setAccessible(true);
					proxy = constructor.newInstance(handle);
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException("Cannot create " + proxyClass.getName(), e);
				}
				instances.put(handle, proxy);
			}
			return proxy;
		}
	}
}
