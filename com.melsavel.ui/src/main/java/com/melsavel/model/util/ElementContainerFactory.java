package com.melsavel.model.util;

import com.melsavel.model.ElementList;
import com.melsavel.model.IManifestElement;
import com.melsavel.model.ManifestElement;
import com.melsavel.model.annotation.ChildElement;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Finds the children of elements through their getters marked with @ChildElement.
 */
public final class ElementContainerFactory {

	private ElementContainerFactory() {
	}

	public static List<Method> getAnnotatedMethods(Object o, Class<? extends Annotation> annotation) {
		List<Method> methods = new ArrayList<Method>();
		for (Method m : o.getClass().getMethods()) {
			// Bridge methods may carry the same annotation and would list a getter twice.
			if (!m.isBridge() && m.isAnnotationPresent(annotation)) {
				methods.add(m);
			}
		}
		// getMethods returns methods in no fixed order; sorting by name makes getChildren and
		// create give the same result on every run.
		methods.sort(new Comparator<Method>() {
			public final int compare(Method m1, Method m2) {
				return m1.getName().compareTo(m2.getName());
			}
		});
		return methods;
	}

	/** The list of the parent that holds elements of the given class (the parent itself if it is a list). */
	@SuppressWarnings("rawtypes")
	public static ElementList create(Object parent, Class elementClass) {
		if (parent instanceof ElementList) {
			return (ElementList) parent;
		}
		for (Method m : getAnnotatedMethods(parent, ChildElement.class)) {
			// The first list in name order whose declared type is the element class or one of its
			// supertypes is used.
			if (m.getReturnType() == ElementList.class
					&& m.getAnnotation(ChildElement.class).type().isAssignableFrom(elementClass)) {
				return (ElementList) invoke(m, parent);
			}
		}
		// null when no list of the parent accepts the class.
		return null;
	}

	/** All children of the element, from its lists and single child getters. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static List<IManifestElement> getChildren(Object parent) {
		List<IManifestElement> children = new ArrayList<IManifestElement>();
		for (Method m : getAnnotatedMethods(parent, ChildElement.class)) {
			Object value = invoke(m, parent);
			if (value instanceof ElementList) {
				children.addAll((ElementList) value);
			} else if (value instanceof IManifestElement) {
				children.add((IManifestElement) value);
			}
		}
		return children;
	}

	/**
	 * The class of parent the element can have (the P of its ManifestElement&lt;P&gt;), or
	 * null when its class does not fix it.
	 */
	public static Class getContainerClass(Object element) {
		List<Type> supers = new ArrayList<Type>();
		// Collects the generic superclasses from ManifestElement's direct subclass down to the
		// element's class; reaching null means the class does not extend ManifestElement.
		for (Class<?> c = element.getClass(); c != ManifestElement.class; c = c.getSuperclass()) {
			if (c == null) {
				return null;
			}
			supers.add(0, c.getGenericSuperclass());
		}
		Type t = ManifestElement.class.getTypeParameters()[0];
		for (Type s : supers) {
			// Follows P downward, replacing it at each level by the argument given for it. For
			// example, SequencingCollection extends ManifestElement<Manifest>, which gives
			// Manifest.
			if (!(t instanceof TypeVariable) || !(s instanceof ParameterizedType)) {
				break;
			}
			ParameterizedType p = (ParameterizedType) s;
			int i = Arrays.asList(((Class<?>) p.getRawType()).getTypeParameters()).indexOf(t);
			t = p.getActualTypeArguments()[i];
		}
		if (t instanceof ParameterizedType) {
			t = ((ParameterizedType) t).getRawType();
		}
		return t instanceof Class ? (Class) t : null;
	}

	private static Object invoke(Method m, Object o) {
		try {
			return m.invoke(o);
		} catch (ReflectiveOperationException e) {
			// The getters take no arguments; a failure to call one is rethrown unchecked.
			throw new IllegalStateException(e);
		}
	}
}
