package com.melsavel.util;

/**
 * Notified of the changes of an {@link ItemList}.
 */
public interface ListChangeListener {

	void elementAdded(Object element);

	void elementRemoved(Object element);

	void elementReplaced(int index, Object element);

	/**
	 * fromIndex is the element's index before the move. The list has already changed when this is
	 * called.
	 */
	void moveUp(int fromIndex);

	void moveDown(int fromIndex);
}
