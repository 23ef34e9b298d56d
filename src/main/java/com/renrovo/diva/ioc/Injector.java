package com.renrovo.diva.ioc;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * Creates classes through their no-argument constructor, sets their @Inject fields, then calls
 * their @InjectCompleted methods. The injector is bound to IInjector itself.
 */
public class Injector implements IInjector {

	private final Map<Class<?>, Binding<?>> bindings = new HashMap<>();

	public Injector() {
		bind(IInjector.class).toInstance(this);
	}

	@Override
	public <T> IBinding<T> bind(Class<T> type) {
		Binding<T> binding = new Binding<>(type);
		bindings.put(type, binding);
		return binding;
	}

	@Override
	public <T> T getInstance(Class<T> type) {
		@SuppressWarnings("unchecked")
		Binding<T> binding = (Binding<T>) bindings.get(type);
		if (binding == null) {
			boolean isAbstract = type.isInterface() || Modifier.isAbstract(type.getModifiers());
			return isAbstract ? null : create(type);
		}
		if (binding.instance != null) {
			return binding.instance;
		}
		T instance = create(binding.implementation);
		if (binding.singleton) {
			binding.instance = instance;
		}
		return instance;
	}

	private <T> T create(Class<? extends T> type) {
		try {
			Constructor<? extends T> constructor = type.getDeclaredConstructor();
			constructor.setAccessible(true);
			T instance = constructor.newInstance();
			for (Class<?> c = type; c != null; c = c.getSuperclass()) {
				for (Field field : c.getDeclaredFields()) {
					if (field.isAnnotationPresent(Inject.class)) {
						field.setAccessible(true);
						field.set(instance, getInstance(field.getType()));
					}
				}
			}
			for (Class<?> c = type; c != null; c = c.getSuperclass()) {
				for (Method method : c.getDeclaredMethods()) {
					if (method.isAnnotationPresent(InjectCompleted.class)) {
						method.setAccessible(true);
						method.invoke(instance);
					}
				}
			}
			return instance;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Cannot create " + type.getName(), e);
		}
	}

	private static class Binding<T> implements IBinding<T> {
		private Class<? extends T> implementation;
		private boolean singleton;
		private T instance;

		Binding(Class<T> type) {
			implementation = type;
		}

		@Override
		public IBinding<T> to(Class<? extends T> implementation) {
			this.implementation = implementation;
			return this;
		}

		@Override
		public void asSingleton() {
			singleton = true;
		}

		@Override
		public void toInstance(T instance) {
			this.instance = instance;
		}
	}
}
