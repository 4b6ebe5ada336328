/*
 * Gives a Classification element in the manifest view its label, delete operation, action group,
 * sorter and drop handler. Both the delete operation and the sorter work on the parent's
 * classifications list. Deleting therefore removes this entry from that list, and the sorter
 * orders the element among the same siblings. Requests for unlisted types return null.
 */
package com.melsavel.ui.adapters;

import com.melsavel.model.metadata.Classification;
import com.melsavel.ui.Messages;
import com.melsavel.ui.actions.groups.ClassificationActionGroup;
import com.melsavel.ui.labels.FixedTextLabelProvider;
import com.melsavel.ui.labels.IManifestElementLabelProvider;
import com.melsavel.ui.operations.DeleteOperation;
import com.melsavel.ui.operations.ElementDeleteOperation;
import com.melsavel.ui.views.manifest.dnd.IManifestViewDrop;
import com.melsavel.ui.views.manifest.dnd.drops.ElementDrop;
import com.melsavel.ui.views.manifest.sorters.ReverseElementListSorter;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.ui.actions.ActionGroup;

public class ClassificationAdapterFactory implements IAdapterFactory {

	/**
	 * Lazily created and shared by all classifications, since the icon and message text are fixed.
	 */
	private IManifestElementLabelProvider labelProvider;

	@SuppressWarnings("unchecked")
	public Object getAdapter(Object adaptableObject,
			@SuppressWarnings("rawtypes") Class adapterType) {
		// A ClassCastException follows if the adaptable object is not a Classification.
		Classification classification = (Classification) adaptableObject;

		if (adapterType == IManifestElementLabelProvider.class) {
			if (labelProvider == null)
				labelProvider = new FixedTextLabelProvider("icons/node.gif", //$NON-NLS-1$
						Messages.classification);
			return labelProvider;
		}

		if (adapterType == DeleteOperation.class)
			return new ElementDeleteOperation<Classification>(
					classification.getParent().getClassifications(),
					classification);

		if (adapterType == ActionGroup.class)
			return new ClassificationActionGroup(classification);

		if (adapterType == ViewerSorter.class)
			return new ReverseElementListSorter<Classification>(
					classification.getParent().getClassifications());

		if (adapterType == IManifestViewDrop.class)
			return new ElementDrop();
		
		return null;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public Class[] getAdapterList() {
		// Keep this list in step with the branches in getAdapter, because the adapter manager only
		// consults this factory for the types listed here.
		return new Class[] { IManifestElementLabelProvider.class,
				DeleteOperation.class, ActionGroup.class, ViewerSorter.class, IManifestViewDrop.class };
	}

}
