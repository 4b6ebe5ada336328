/*
 * Supplies Eclipse adapters for Identifier elements: label, delete operation, action group,
 * sorter, drop handler and help provider. The delete operation and the sorter cast getParent() to
 * IIdentifierContainer to reach the identifier list. A parent that does not implement that
 * interface makes those two requests throw ClassCastException. The label provider is created on
 * first use and then shared by every identifier this factory adapts.
 */
package com.melsavel.ui.adapters;

import com.melsavel.model.metadata.IIdentifierContainer;
import com.melsavel.model.metadata.Identifier;
import com.melsavel.ui.Messages;
import com.melsavel.ui.actions.groups.IdentifierActionGroup;
import com.melsavel.ui.help.PrefixedHelpProvider;
import com.melsavel.ui.help.HelpProvider;
import com.melsavel.ui.labels.IManifestElementLabelProvider;
import com.melsavel.ui.labels.FixedTextLabelProvider;
import com.melsavel.ui.operations.DeleteOperation;
import com.melsavel.ui.operations.ElementDeleteOperation;
import com.melsavel.ui.views.manifest.dnd.IManifestViewDrop;
import com.melsavel.ui.views.manifest.dnd.drops.ElementDrop;
import com.melsavel.ui.views.manifest.sorters.ElementListSorter;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.ui.actions.ActionGroup;

/**
 * An <code>IAdapterFactory</code> that provides adapters
 * for the <code>Identifier</code>
 */
public class IdentifierAdapterFactory implements IAdapterFactory {

	public IdentifierAdapterFactory() {
		super();
	}
	
	/**
	 * Holds the one label provider handed out for all identifiers; it stays null until the first
	 * label request.
	 */
	private IManifestElementLabelProvider labelProvider;

	public Object getAdapter(Object adaptableObject, Class adapterType) {
		Identifier identifier = (Identifier)adaptableObject;
		if (adapterType == IManifestElementLabelProvider.class) {
			if (labelProvider == null)
				labelProvider = new FixedTextLabelProvider("icons/node.gif", Messages.identifier);
			return labelProvider;
		} else if (adapterType == DeleteOperation.class) {
			return new ElementDeleteOperation<>(((IIdentifierContainer)identifier.getParent()).getIdentifiers(), identifier);
		} else if (adapterType == ActionGroup.class) {
			return new IdentifierActionGroup(identifier);
		} else if (adapterType == ViewerSorter.class) {
			return new ElementListSorter<Identifier>(((IIdentifierContainer)identifier.getParent()).getIdentifiers());
		} else if (adapterType == IManifestViewDrop.class) {
			return new ElementDrop();
		} else if (adapterType == HelpProvider.class) {
			// The help provider is chosen from a fixed prefix and the element name, passed as two
			// separate strings.
			return new PrefixedHelpProvider("com_melsavel_model_metadata_",
					                        "Identifier"); //$NON-NLS-1$
		}
		
		return null;
	}

	public Class[] getAdapterList() {
		return new Class[] { IManifestElementLabelProvider.class, DeleteOperation.class, 
				             ActionGroup.class, ViewerSorter.class, IManifestViewDrop.class, HelpProvider.class};
	}

}
