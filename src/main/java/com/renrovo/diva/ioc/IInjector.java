package com.renrovo.diva.ioc;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Creates objects and fills their dependencies from bindings.
 */
public interface IInjector {

	/**
	 * A field set from the bindings when its object is created.
	 */
	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.FIELD)
	@interface Inject {
	}

	/**
	 * A method called once every @Inject field of its object is set.
	 */
	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.METHOD)
	@interface InjectCompleted {
	}

	<T> IBinding<T> bind(Class<T> type);

	/**
	 * @return the bound object, a new object of the bound or given concrete class, or null for an
	 * interface or abstract class with no binding
	 */
	<T> T getInstance(Class<T> type);

	interface IBinding<T> {
		IBinding<T> to(Class<? extends T> implementation);

		/**
		 * Every request after the first gets the object the first one created.
		 */
		void asSingleton();

		void toInstance(T instance);
	}
}
