/*
 * Supplies the Eclipse adapters for an Organizations model node: property source, action group,
 * label provider, viewer sorter and edit operations. getAdapter casts the adaptable to
 * Organizations and then picks a result by exact Class identity. getAdapterList names the same
 * five types, which is how the platform knows to ask this factory. The label provider and sorter
 * are created on first request and then shared by every node this factory serves, while the other
 * three adapters are built new on each call.
 */
package com.melsavel.ui.adapters;

import com.melsavel.model.ManifestMetadata;
import com.melsavel.model.Organizations;
import com.melsavel.ui.Messages;
import com.melsavel.ui.actions.groups.OrganizationsActionGroup;
import com.melsavel.ui.labels.IManifestElementLabelProvider;
import com.melsavel.ui.labels.FixedTextLabelProvider;
import com.melsavel.ui.properties.OrganizationsPropertySource;
import com.melsavel.ui.views.manifest.IEditOperations;
import com.melsavel.ui.views.manifest.edit.ReadOnlyEditOperations;
import com.melsavel.ui.views.manifest.sorters.TypeLastSorter;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.ui.actions.ActionGroup;
import org.eclipse.ui.views.properties.IPropertySource;

public class OrganizationsAdapterFactory implements IAdapterFactory {

	/**
	 * Created on the first label request and reused after that; it is built only from constant
	 * arguments, so one instance can serve every Organizations node.
	 */
	private IManifestElementLabelProvider labelProvider;
	/**
	 * Cached like the label provider, since it is built from a constant type argument rather than
	 * from the node.
	 */
	private ViewerSorter sorter;
	
	
	
	public Object getAdapter(Object adaptableObject, Class adapterType) {
		
		// The cast runs before any type check, so a wrong adaptable throws ClassCastException even
		// for adapter types that would return null.
		Organizations orgs = (Organizations) adaptableObject;
		
		//property source adapter
		if (adapterType == IPropertySource.class)
			return new OrganizationsPropertySource(orgs);
		
		//action group adapter
		if (adapterType == ActionGroup.class)
			return new OrganizationsActionGroup(orgs);
		
		//label provider adapter
		if (adapterType == IManifestElementLabelProvider.class) {
			if (labelProvider == null)
				labelProvider = new FixedTextLabelProvider("icons/node.gif", Messages.organizations);
			return labelProvider;
		}
		
		//viewer sorter adapter
		if (adapterType == ViewerSorter.class) {
			if (sorter == null)
				sorter = new TypeLastSorter(ManifestMetadata.class);
			return sorter;
		}
		
		//view edit operations adapter
		if (adapterType == IEditOperations.class)
			return new ReadOnlyEditOperations();
		
		// Any type not handled above gets null, which the adapter mechanism reads as having no
		// adapter of that kind.
		return null;
	}

	
	
	public Class[] getAdapterList() {
		return new Class[] { IPropertySource.class, ActionGroup.class, IManifestElementLabelProvider.class,
				ViewerSorter.class, IEditOperations.class };
	}

}
