package com.melsavel.ui.adapters;

import com.melsavel.model.metadata.CopyrightAndOtherRestrictions;
import com.melsavel.model.metadata.Cost;
import com.melsavel.ui.Messages;
import com.melsavel.ui.labels.FixedTextLabelProvider;
import com.melsavel.ui.labels.IManifestElementLabelProvider;
import com.melsavel.ui.operations.DeleteOperation;
import com.melsavel.ui.operations.PropertyDeleteOperation;
import com.melsavel.ui.properties.SourceValuePropertySource;
import com.melsavel.ui.views.manifest.dnd.IManifestViewDrop;
import com.melsavel.ui.views.manifest.dnd.drops.PropertyDrop;
import com.melsavel.ui.views.manifest.sorters.TypeLastSorter;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.ui.views.properties.IPropertySource;

public class CopyrightAndOtherRestrictionsAdapterFactory implements IAdapterFactory {

	/**
	 * Created on first use and shared by every element this factory instance adapts, since the
	 * icon and text are fixed.
	 */
	private IManifestElementLabelProvider labelProvider;

	public Object getAdapter(Object adaptableObject, Class adapterType) {
		CopyrightAndOtherRestrictions caor = (CopyrightAndOtherRestrictions) adaptableObject;
		if (adapterType == IManifestElementLabelProvider.class) {
			if (labelProvider == null)
				labelProvider = new FixedTextLabelProvider("icons/node.gif", //$NON-NLS-1$
						Messages.copyright_and_other_restrictions);
		return labelProvider;
		}

		if (adapterType == DeleteOperation.class)
			return new PropertyDeleteOperation(
					caor.getParent(),
					"copyrightAndOtherRestrictions"); //$NON-NLS-1$

		if (adapterType == ViewerSorter.class)
			return new TypeLastSorter(Cost.class);

		if (adapterType == IPropertySource.class)
			return new SourceValuePropertySource(caor);

		if (adapterType == IManifestViewDrop.class)
			return new PropertyDrop("copyrightAndOtherRestrictions");
		
		return null;
	}

	public Class[] getAdapterList() {
		// Only types named here are requested from this factory, so the list must match the
		// branches in getAdapter.
		return new Class[] { IManifestElementLabelProvider.class,
				DeleteOperation.class, ViewerSorter.class,
				IPropertySource.class, IManifestViewDrop.class };
	}

}
