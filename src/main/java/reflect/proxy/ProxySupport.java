package reflect.proxy;

import android.os.Build;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collection;

/**
 * Collection of helper methods that are used in creating proxies that are class
 * loader aware.
 */
public abstract class ProxySupport {

	/***************************************
	 * Creates a dynamic objects for a certain interface.
	 *
	 * @param  rInterface The interface class
	 * @param  rHandler   The invocation handler
	 *
	 * @return A new object implementing the given interface or NULL if the
	 *         given handler is NULL
	 */
	@SuppressWarnings({ "unchecked" })
	public static Object createProxy(Class rInterface,
									InvocationHandler rHandler) {
		// The proxy is defined in this class's loader, so rInterface must be an interface visible
		// to that loader. Otherwise newProxyInstance throws IllegalArgumentException.
		return rHandler != null ? rInterface.cast(Proxy
				.newProxyInstance(ProxySupport.class.getClassLoader(),
								  new Class<?>[] { rInterface },
								  rHandler)) : null;
	}

	/***************************************
	 * Helper method to check if a collection contains a value with or without
	 * the suffix ":dev" for development and debuggable builds.
	 *
	 * @param  rCollection The collection
	 * @param  rValue      The value to check
	 *
	 * @return TRUE if the value is contained
	 */
	public static boolean containsWithDevVariant(Collection rCollection,
												 String rValue) {
		// The ":dev" variant matches only on eng and userdebug builds. On other builds only the
		// exact value counts.
		return rCollection.contains(rValue) ||
			   (isDebugBuild() && rCollection.contains(rValue + ":dev"));
	}

	/***************************************
	 * Wraps a target object in an invocation handler for use with {@link
	 * #createProxy(Class, InvocationHandler)} and {@link
	 * #unwrapTarget(InvocationHandler)}.
	 *
	 * @param  rTarget The target object
	 *
	 * @return The new handler or NULL if the target is null
	 */
	public static InvocationHandler wrapInHandler(Object rTarget) {
		return rTarget != null ? new DelegatingHandler(rTarget) : null;
	}

	/***************************************
	 * Resolves a method to the class loaded with the given class loader and
	 * return it.
	 *
	 * @param  rMethod      The method to resolve
	 * @param  rClassLoader The class loader to use
	 *
	 * @return The reslolved method
	 *
	 * @throws ClassNotFoundException If the class of the method cannot be
	 *                                loaded
	 * @throws NoSuchMethodException  If a matching method cannot be found
	 */
	public static Method resolveMethod(Method  rMethod,
								ClassLoader rClassLoader)
		throws ClassNotFoundException, NoSuchMethodException {
		// Passing true runs the class's static initializer in rClassLoader if it has not run yet.
		Class<?> aClass =
			Class.forName(rMethod.getDeclaringClass().getName(),
						  true,
						  rClassLoader);

		// getDeclaredMethod finds only methods declared on that exact class, not inherited ones.
		// The parameter types are taken from rMethod as they are, so they must be the same Class
		// objects under rClassLoader.
		return aClass.getDeclaredMethod(rMethod.getName(),
										rMethod.getParameterTypes());
	}

	/***************************************
	 * Unwraps a target object from an invocation handler that was created by
	 * the method {@link #wrapInHandler(Object)}.
	 *
	 * @param  rHandler The handler
	 *
	 * @return The target object or NULL if the handler is null
	 */
	public static Object unwrapTarget(InvocationHandler rHandler) {
		// The cast assumes the handler came from wrapInHandler. Any other handler type throws
		// ClassCastException.
		return rHandler != null ?
			   ((DelegatingHandler) rHandler).getTarget() : null;
	}

	/***************************************
	 * Checks whether this is a debuggable development build.
	 *
	 * @return TRUE for eng or userdebug builds
	 */
	private static boolean isDebugBuild() {
		final String BUILD_TYPE = Build.TYPE;

		return "eng".equals(BUILD_TYPE) || "userdebug".equals(BUILD_TYPE);
	}

	/********************************************************************
	 * An invocation handler implementation that wraps a target object and
	 * delegates all method invocations to it after it has resolved the method
	 * object for the correct class loader.
	 */
	private static class DelegatingHandler implements InvocationHandler {

		private final Object target;

		public DelegatingHandler(Object target) { this.target = target; }

		/***************************************
		 * Returns the target object of this invocation handler.
		 *
		 * @return The target object
		 */
		public Object getTarget() { return target; }

		@Override
		public Object invoke(Object  rProxy,
							 Method  rMethod,
							 Object[] rArguments) throws Throwable {
			// This is the target's own class loader. Re-resolving through it lets a proxy
			// interface loaded elsewhere reach the target's matching method.
			ClassLoader aThreadClassLoader = target.getClass().getClassLoader();

			try {
				Method aMethod = resolveMethod(rMethod, aThreadClassLoader);

				return aMethod.invoke(target, rArguments);
			} catch (InvocationTargetException e) {
				// Rethrows what the target threw, so callers never see the reflection wrapper.
				throw e.getTargetException();
			} catch (ReflectiveOperationException e) {
				// Lookup failures are wrapped unchecked, so the proxy does not surface them as
				// UndeclaredThrowableException.
				throw new RuntimeException("Reflection failed for method " +
										   rMethod,
										   e);
			}
		}
	}
}
