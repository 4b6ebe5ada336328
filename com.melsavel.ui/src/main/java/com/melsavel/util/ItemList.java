package com.melsavel.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A list that notifies {@link ListChangeListener}s of its changes.
 */
public final class ItemList<T> implements Iterable<T> {

	private final List<T> items = new ArrayList<T>();

	private final List<ListChangeListener> listeners = new ArrayList<ListChangeListener>();

	public void addListener(ListChangeListener listener) {
		listeners.add(listener);
	}

	public void removeListener(ListChangeListener listener) {
		listeners.remove(listener);
	}

	public void add(T element) {
		items.add(element);
		// Notifies a copy of the listeners, so a listener may add or remove listeners while being
		// notified.
		for (ListChangeListener l : new ArrayList<ListChangeListener>(listeners)) {
			l.elementAdded(element);
		}
	}

	public void remove(T element) {
		// Notifies only when the element was present. Only the first equal element is removed.
		if (items.remove(element)) {
			for (ListChangeListener l : new ArrayList<ListChangeListener>(listeners)) {
				l.elementRemoved(element);
			}
		}
	}

	public void replace(T oldElement, T newElement) {
		// indexOf uses equals and finds the first occurrence only. An element that is not in the
		// list is ignored.
		int index = items.indexOf(oldElement);
		if (index >= 0) {
			items.set(index, newElement);
			for (ListChangeListener l : new ArrayList<ListChangeListener>(listeners)) {
				l.elementReplaced(index, newElement);
			}
		}
	}

	public void moveUp(T element) {
		int index = items.indexOf(element);
		if (index > 0) {
			// The inner set returns the element it displaces. For [a, b, c] with b: set(0, b)
			// returns a, then set(1, a) gives [b, a, c]. Listeners get the old index 1.
			items.set(index, items.set(index - 1, element));
			for (ListChangeListener l : new ArrayList<ListChangeListener>(listeners)) {
				l.moveUp(index);
			}
		}
	}

	public void moveDown(T element) {
		int index = items.indexOf(element);
		// Does nothing for the last element or one that is not in the list.
		if (index >= 0 && index < items.size() - 1) {
			items.set(index, items.set(index + 1, element));
			for (ListChangeListener l : new ArrayList<ListChangeListener>(listeners)) {
				l.moveDown(index);
			}
		}
	}

	public int size() {
		return items.size();
	}

	public Object[] toArray() {
		return items.toArray();
	}

	public <A> A[] toArray(A[] array) {
		return items.toArray(array);
	}

	@Override
	public Iterator<T> iterator() {
		return items.iterator();
	}
}
