package com.melsavel.model.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a getter returning a child element, or an ElementList of children of the given type.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ChildElement {

	/**
	 * Left as Object on single-child getters. List getters name the element class of their list.
	 */
	Class<?> type() default Object.class;
}
