/*
 * Supplies the manifest view's adapters for an Organization element: property source, action
 * group, delete operation, label provider, reverse sorter, drop handler and cloner. The delete
 * operation and sorter are both built over the parent's organization list, read from the element
 * on each call, while the label provider is created once and shared. getAdapterList declares the
 * same seven types that getAdapter answers, with null returned for anything else.
 */
package com.melsavel.ui.adapters;

import com.melsavel.model.Organization;
import com.melsavel.ui.actions.groups.OrganizationActionGroup;
import com.melsavel.ui.labels.IManifestElementLabelProvider;
import com.melsavel.ui.labels.OrganizationLabelProvider;
import com.melsavel.ui.operations.DeleteOperation;
import com.melsavel.ui.operations.ElementDeleteOperation;
import com.melsavel.ui.properties.OrganizationPropertySource;
import com.melsavel.ui.views.manifest.Cloner;
import com.melsavel.ui.views.manifest.cloners.OrganizationCloner;
import com.melsavel.ui.views.manifest.dnd.IManifestViewDrop;
import com.melsavel.ui.views.manifest.dnd.drops.ElementDrop;
import com.melsavel.ui.views.manifest.sorters.ReverseElementListSorter;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.ui.actions.ActionGroup;
import org.eclipse.ui.views.properties.IPropertySource;

public class OrganizationAdapterFactory implements IAdapterFactory {
	private IManifestElementLabelProvider labelProvider;
	
	@Override
	public Object getAdapter(Object adaptableObject, @SuppressWarnings("rawtypes") Class adapterType) {
		// The cast is unconditional, so a non-Organization adaptable throws ClassCastException
		// even for requests that would not use it.
		Organization organization = (Organization)adaptableObject;
		
	    if (adapterType == IPropertySource.class)
	      return new OrganizationPropertySource(organization);
	    
	    if (adapterType == ActionGroup.class)
	      return new OrganizationActionGroup(organization);
	    
	    if (adapterType == DeleteOperation.class)
	      return new ElementDeleteOperation<Organization>(organization.getParent().getOrganizations(), organization);
	    
	    if (adapterType == IManifestElementLabelProvider.class) {
	      if (labelProvider == null)
	        labelProvider = new OrganizationLabelProvider();
	      
	      return labelProvider;
	    }
	    
	    if (adapterType == ViewerSorter.class)
	    	return new ReverseElementListSorter<Organization>(organization.getParent().getOrganizations());
	    
	    if (adapterType == IManifestViewDrop.class)
	    	return new ElementDrop();
	    
	    if (adapterType == Cloner.class)
	    	return new OrganizationCloner();
		
		return null;
	}

	
	@Override
	public Class[] getAdapterList() {
		return new Class[] {
				IPropertySource.class, 
				ActionGroup.class, 
				DeleteOperation.class, 
				IManifestElementLabelProvider.class, 
				ViewerSorter.class, 
				IManifestViewDrop.class, 
				Cloner.class 
		};
	}
	
}
