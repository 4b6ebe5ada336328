package com.melsavel.ui.actions;

import com.melsavel.model.ElementList;
import com.melsavel.model.IManifestElement;
import com.melsavel.model.util.ElementContainerFactory;
import com.melsavel.ui.dnd.ManifestReferenceTransfer;
import com.melsavel.ui.operations.MoveDownOperation;
import com.melsavel.ui.operations.MoveUpOperation;
import com.melsavel.ui.operations.UndoHistoryHelper;
import com.melsavel.ui.views.manifest.dnd.IManifestViewDrop;

import org.eclipse.core.runtime.Adapters;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.ViewerDropAdapter;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.Transfer;

/**
 * Cut, copy, paste, move up and move down of the element selected in the manifest
 * view. Cut and copy put a reference to the element on the clipboard; paste drops a
 * copy of it (after a cut, the element itself) after the selected element of its kind
 * or into the selected element, the way drag and drop does.
 */
public final class EditElementAction extends Action {

	public enum Kind { CUT, COPY, PASTE, MOVE_UP, MOVE_DOWN }

	/**
	 * Indexed by Kind.ordinal(), so the order must match the enum. '&' marks the mnemonic.
	 */
	private static final String[] TEXTS = { "Cu&t", "&Copy", "&Paste", "Move &Up", "Move &Down" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$

	/** Whether the clipboard holds a cut element, which paste moves. */
	private static boolean cut;

	private final Kind kind;
	private final StructuredViewer viewer;
	private final Clipboard clipboard;

	public EditElementAction(Kind kind, StructuredViewer viewer, Clipboard clipboard) {
		super(TEXTS[kind.ordinal()]);
		this.kind = kind;
		this.viewer = viewer;
		this.clipboard = clipboard;
	}

	private IManifestElement<?> selected() {
		Object element = viewer.getStructuredSelection().getFirstElement();
		// A selection that is not a manifest element gives null, which disables the action.
		return element instanceof IManifestElement ? (IManifestElement<?>) element : null;
	}

	private Object[] pasted() {
		Object[] elements = (Object[]) clipboard.getContents(ManifestReferenceTransfer.getInstance());
		// A missing or empty clipboard gives null, which disables paste.
		return elements == null || elements.length == 0 ? null : elements;
	}

	private static IManifestViewDrop drop(Object[] elements) {
		// The drop handler is adapted from the first clipboard element only.
		return elements == null ? null : Adapters.adapt(elements[0], IManifestViewDrop.class);
	}

	private static int location(Object[] elements, Object target) {
		// With the same class as the target, the paste goes after the target as a sibling.
		// Otherwise it goes into the target.
		return elements[0].getClass() == target.getClass() ? ViewerDropAdapter.LOCATION_AFTER : ViewerDropAdapter.LOCATION_ON;
	}

	/** Enables the action for the selection and the clipboard. */
	public void update() {
		IManifestElement<?> element = selected();
		boolean enabled = false;
		if (kind == Kind.PASTE) {
			Object[] elements = pasted();
			IManifestViewDrop drop = drop(elements);
			// Paste needs a drop handler and a selection. A cut is checked as a move, anything
			// else as a copy.
			enabled = drop != null && element != null
					&& drop.canDrop(elements, element, cut ? DND.DROP_MOVE : DND.DROP_COPY, location(elements, element));
		} else if (element != null && element.getParent() != null) {
			if (kind == Kind.CUT || kind == Kind.COPY) {
				enabled = drop(new Object[] { element }) != null;
			} else {
				// The siblings of the same class as the element. Of 3 siblings, index 0 cannot
				// move up and index 2 cannot move down.
				ElementList<?, ?> list = ElementContainerFactory.create(element.getParent(), element.getClass());
				int index = list == null ? -1 : list.indexOf(element);
				enabled = index >= 0 && (kind == Kind.MOVE_UP ? index > 0 : index < list.size() - 1);
			}
		}
		setEnabled(enabled);
	}

	public void run() {
		IManifestElement<?> element = selected();
		if (kind == Kind.CUT || kind == Kind.COPY) {
			// The clipboard holds a reference to the element, not a copy of it.
			clipboard.setContents(new Object[] { new IAdaptable[] { element } }, new Transfer[] { ManifestReferenceTransfer.getInstance() });
			// A copy resets the flag, so a later paste copies.
			cut = kind == Kind.CUT;
		} else if (kind == Kind.PASTE) {
			Object[] elements = pasted();
			// Relies on update() having enabled the action, so a clipboard element and its drop
			// handler exist.
			drop(elements).doDrop(elements, element, cut ? DND.DROP_MOVE : DND.DROP_COPY, location(elements, element));
			if (cut) {
				// the moved element is no longer where the clipboard points to
				clipboard.clearContents();
				// Later clipboard contents count as copied again.
				cut = false;
			}
		} else {
			// Moves run as undoable operations with a progress display.
			UndoHistoryHelper.runWithProgress(kind == Kind.MOVE_UP ? new MoveUpOperation(element) : new MoveDownOperation(element));
		}
	}
}
