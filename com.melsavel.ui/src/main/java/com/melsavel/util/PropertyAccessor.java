package com.melsavel.util;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;

/**
 * Reads and writes bean properties by name through their getter and setter.
 */
public final class PropertyAccessor {

	private PropertyAccessor() {
	}

	public static Class getPropertyType(Object bean, String property) {
		return descriptor(bean, property).getPropertyType();
	}

	public static Object getProperty(Object bean, String property) {
		try {
			// An exception thrown by the getter is wrapped, with its InvocationTargetException as
			// the cause.
			return descriptor(bean, property).getReadMethod().invoke(bean);
		}
		catch (IllegalAccessException | InvocationTargetException e) {
			throw new IllegalStateException("Cannot read property '" + property + "' of " + bean, e);
		}
	}

	public static void setProperty(Object bean, String property, Object value) {
		try {
			// The value must fit the setter's parameter. Boxed values are unboxed for primitive
			// setters, and null for a primitive setter makes invoke throw.
			descriptor(bean, property).getWriteMethod().invoke(bean, value);
		}
		catch (IllegalAccessException | InvocationTargetException e) {
			throw new IllegalStateException("Cannot write property '" + property + "' of " + bean, e);
		}
	}

	/**
	 * Introspects on every call. Names follow Introspector rules: getURL gives "URL", and "class"
	 * is always present. An unknown name throws IllegalArgumentException.
	 */
	private static PropertyDescriptor descriptor(Object bean, String property) {
		try {
			for (PropertyDescriptor d : Introspector.getBeanInfo(bean.getClass()).getPropertyDescriptors()) {
				if (d.getName().equals(property)) {
					return d;
				}
			}
		}
		catch (IntrospectionException e) {
			throw new IllegalArgumentException(e);
		}
		throw new IllegalArgumentException("No property '" + property + "' in " + bean.getClass().getName());
	}
}
