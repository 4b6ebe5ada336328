package com.melsavel.util;

/**
 * A holder of a value that can be changed, e.g. by a called method.
 */
public final class MutableValue<T> {

	private T value;

	public MutableValue() {
	}

	public MutableValue(T value) {
		this.value = value;
	}

	public T get() {
		return value;
	}

	public void set(T value) {
		this.value = value;
	}
}
