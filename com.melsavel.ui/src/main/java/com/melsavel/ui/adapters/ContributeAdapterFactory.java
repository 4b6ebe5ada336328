/*
 * Provides a Contribute element in the manifest view with a label, a delete operation, an action
 * group, a sorter, a drop handler and a help provider. Deleting removes the element from its
 * parent's contributes list, which the parent supplies through IContributeContainer. The sorter
 * depends on the kind of parent: a LifeCycle parent gets a sorter with no types, and any other
 * parent gets one given Identifier.class. Requests for unlisted types return null.
 */
package com.melsavel.ui.adapters;

import com.melsavel.model.metadata.Contribute;
import com.melsavel.model.metadata.IContributeContainer;
import com.melsavel.model.metadata.Identifier;
import com.melsavel.model.metadata.LifeCycle;
import com.melsavel.ui.Messages;
import com.melsavel.ui.actions.groups.ContributeActionGroup;
import com.melsavel.ui.help.HelpProvider;
import com.melsavel.ui.help.PrefixedHelpProvider;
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

public class ContributeAdapterFactory implements IAdapterFactory {

	/**
	 * Lazily created and reused for every contribute, because the icon and text never change.
	 */
	private IManifestElementLabelProvider labelProvider;

	@SuppressWarnings("unchecked")
	public Object getAdapter(Object adaptableObject,
			@SuppressWarnings("rawtypes") Class adapterType) {
		// A ClassCastException follows if the adaptable object is not a Contribute.
		Contribute contribute = (Contribute) adaptableObject;
		if (adapterType == IManifestElementLabelProvider.class) {
			if (labelProvider == null)
				labelProvider = new FixedTextLabelProvider("icons/node.gif", //$NON-NLS-1$
						Messages.contribute);
			return labelProvider;
		}

		if (adapterType == DeleteOperation.class)
			return new ElementDeleteOperation<Contribute>(
					((IContributeContainer) contribute.getParent()).getContributes(),
					contribute);

		if (adapterType == ActionGroup.class)
			return new ContributeActionGroup(contribute);

		if (adapterType == ViewerSorter.class)
			if(contribute.getParent() instanceof LifeCycle)
				return new TypeLastSorter();
			else
				return new TypeLastSorter(Identifier.class);

		if (adapterType == IManifestViewDrop.class)
			return new ElementDrop();

		if (adapterType == HelpProvider.class)
			return new PrefixedHelpProvider("com_melsavel_model_metadata_", //$NON-NLS-1$
					"Contribute"); //$NON-NLS-1$
		
		return null;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public Class[] getAdapterList() {
		// Includes HelpProvider, which other factories in this package do not offer, and must list
		// every type getAdapter answers.
		return new Class[] { IManifestElementLabelProvider.class,
				DeleteOperation.class, ActionGroup.class, ViewerSorter.class,
				IManifestViewDrop.class, HelpProvider.class };
	}

}
