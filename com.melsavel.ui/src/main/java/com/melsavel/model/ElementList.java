package com.melsavel.model;

import com.melsavel.model.events.ManifestChildEvent;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * The ordered children of one kind that a parent element holds. Adding links a child to
 * the parent, removing unlinks it; every change is told to the parent's listeners as a
 * ManifestChildEvent.
 */
public class ElementList<E extends IManifestElement<P>, P> extends AbstractList<E> {

	private final P parent;
	/**
	 * Only canAdd reads this limit.
	 */
	private final int maxSize;
	private final List<E> elements = new ArrayList<E>();

	public ElementList(P parent) {
		this(parent, Integer.MAX_VALUE);
	}

	/** A list that holds at most maxSize elements. */
	public ElementList(P parent, int maxSize) {
		this.parent = parent;
		this.maxSize = maxSize;
	}

	@Override
	public E get(int index) {
		return elements.get(index);
	}

	@Override
	public int size() {
		return elements.size();
	}

	public boolean canAdd() {
		return elements.size() < maxSize;
	}

	@Override
	public void add(int index, E element) {
		elements.add(index, element);
		// The event is fired last, so listeners see the child in place with its parent set.
		element.setParent(parent);
		fire(element, ManifestChildEvent.Kind.ADDED);
	}

	public void add(E element, int index) {
		add(index, element);
	}

	@Override
	public E remove(int index) {
		E element = elements.remove(index);
		// The removed child is detached before listeners are told.
		element.setParent(null);
		fire(element, ManifestChildEvent.Kind.REMOVED);
		return element;
	}

	/**
	 * Moves the element to the given slot, counted in the list as it is before the move
	 * (the element lands before the element now at that index).
	 */
	public void move(E element, int index) {
		// If element is not in the list, indexOf gives -1 and the remove below throws. For
		// example, [a,b,c] with move(a, 2) removes from 0, lowers the index to 1, and gives
		// [b,a,c].
		int from = elements.indexOf(element);
		elements.remove(from);
		if (index > from) {
			index--;
		}
		elements.add(index, element);
		fire(element, ManifestChildEvent.Kind.MOVED);
	}

	public void moveUp(E element) {
		int i = elements.indexOf(element);
		if (i > 0) {
			move(element, i - 1);
		}
	}

	public void moveDown(E element) {
		int i = elements.indexOf(element);
		if (i >= 0 && i < elements.size() - 1) {
			// The target is i + 2 because the index is counted before removal. For example,
			// moveDown(a) on [a,b,c] gives [b,a,c].
			move(element, i + 2);
		}
	}

	private void fire(E element, ManifestChildEvent.Kind kind) {
		// Events go out only when the parent is a ManifestElement.
		if (parent instanceof ManifestElement) {
			((ManifestElement<?>) parent).fireEvent(new ManifestChildEvent(parent, element, kind));
		}
	}

	@SuppressWarnings("unchecked")
	ElementList<E, P> copy(P newParent) throws CloneNotSupportedException {
		ElementList<E, P> copy = new ElementList<E, P>(newParent, maxSize);
		for (E element : elements) {
			E clone = (E) ((ManifestElement<P>) element).clone();
			clone.setParent(newParent);
			copy.elements.add(clone);
		}
		return copy;
	}
}
