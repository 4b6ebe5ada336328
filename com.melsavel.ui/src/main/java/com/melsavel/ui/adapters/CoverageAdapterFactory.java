/*
 * Gives a Coverage element in the manifest view its label, delete operation, action group, sorter
 * and drop handler. A coverage is one entry in its parent's coverages list: deleting removes it
 * from that list, and drops use the generic element drop. Its action group is the language-string
 * group, and the sorter is given four metadata types. Requests for any other type return null.
 */
package com.melsavel.ui.adapters;

import com.melsavel.model.metadata.Coverage;
import com.melsavel.model.metadata.Description;
import com.melsavel.model.metadata.Identifier;
import com.melsavel.model.metadata.Language;
import com.melsavel.model.metadata.Title;
import com.melsavel.ui.Messages;
import com.melsavel.ui.actions.groups.LangstringActionGroup;
import com.melsavel.ui.labels.FixedTextLabelProvider;
import com.melsavel.ui.labels.IManifestElementLabelProvider;
import com.melsavel.ui.operations.DeleteOperation;
import com.melsavel.ui.operations.ElementDeleteOperation;
import com.melsavel.ui.views.manifest.dnd.IManifestViewDrop;
import com.melsavel.ui.views.manifest.dnd.drops.ElementDrop;
import com.melsavel.ui.views.manifest.sorters.TypeLastSorter;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.ui.actions.ActionGroup;

public class CoverageAdapterFactory implements IAdapterFactory {

	/**
	 * Created lazily and then shared across all coverages this factory instance adapts, since the
	 * icon and text are fixed.
	 */
	private IManifestElementLabelProvider labelProvider;

	public Object getAdapter(Object adaptableObject, Class adapterType) {
		// A ClassCastException follows if the adaptable object is not a Coverage.
		Coverage coverage = (Coverage) adaptableObject;
		if (adapterType == IManifestElementLabelProvider.class) {
			if (labelProvider == null)
			labelProvider = new FixedTextLabelProvider("icons/node.gif", //$NON-NLS-1$
					Messages.coverage);
			return labelProvider;
		}

		if (adapterType == DeleteOperation.class)
			return new ElementDeleteOperation<Coverage>(
					coverage.getParent().getCoverages(),
					coverage);

		if (adapterType == ActionGroup.class)
			return new LangstringActionGroup(coverage);

		if (adapterType == ViewerSorter.class) {
			// The sorter is given Identifier, Title, Language and Description in this order;
			// adding a child type to Coverage may need a matching entry here.
			return new TypeLastSorter(Identifier.class, Title.class,
					Language.class, Description.class);
		}
		
		if (adapterType == IManifestViewDrop.class)
			return new ElementDrop();

		return null;
	}

	public Class[] getAdapterList() {
		// The adapter manager only routes the types listed here to this factory, so this list must
		// match the branches above.
		return new Class[] { IManifestElementLabelProvider.class,
				DeleteOperation.class, ActionGroup.class, ViewerSorter.class, IManifestViewDrop.class };
	}

}
