/*
 * Supplies the Eclipse adapters that the manifest view needs for Date metadata elements: a label,
 * a delete operation, an action group, a sorter, a drop handler and a help provider. The adapter
 * manager learns from getAdapterList which types it may ask for, then calls getAdapter with one of
 * them. Each branch returns at once, and an unknown type falls through to null. Only the label
 * provider is kept between calls.
 */
package com.melsavel.ui.adapters;

import com.melsavel.model.metadata.Contribute;
import com.melsavel.model.metadata.Date;
import com.melsavel.model.metadata.Description;
import com.melsavel.ui.Messages;
import com.melsavel.ui.actions.groups.DateTimeDescriptionGroup;
import com.melsavel.ui.help.HelpProvider;
import com.melsavel.ui.help.PrefixedHelpProvider;
import com.melsavel.ui.labels.FixedTextLabelProvider;
import com.melsavel.ui.labels.IManifestElementLabelProvider;
import com.melsavel.ui.operations.DeleteOperation;
import com.melsavel.ui.operations.PropertyDeleteOperation;
import com.melsavel.ui.views.manifest.dnd.IManifestViewDrop;
import com.melsavel.ui.views.manifest.dnd.drops.PropertyDrop;
import com.melsavel.ui.views.manifest.sorters.TypeFirstSorter;
import com.melsavel.ui.views.manifest.sorters.TypeLastSorter;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.ui.actions.ActionGroup;

public class DateAdapterFactory implements IAdapterFactory {
	/**
	 * Created on the first label request, then handed out for every Date this factory adapts,
	 * since its icon and text do not depend on the element.
	 */
	private IManifestElementLabelProvider labelProvider;
	
	public Object getAdapter(Object adaptableObject, Class adapterType) {
		// The cast runs before any type test, so an argument that is not a Date throws
		// ClassCastException whatever adapter is requested.
		Date date = (Date)adaptableObject;

		if (adapterType == IManifestElementLabelProvider.class) {
			if (labelProvider == null)
				labelProvider = new FixedTextLabelProvider("icons/node.gif", Messages.date);
			return labelProvider;
		}

		if (adapterType == DeleteOperation.class)
			return new PropertyDeleteOperation(date.getParent(), "date");
		
		if (adapterType == ActionGroup.class)
			return new DateTimeDescriptionGroup(date);
		
		if (adapterType == ViewerSorter.class) {
			// A Date under a Contribute gets a TypeLastSorter with no classes; under any other
			// parent, Description is the class passed to TypeFirstSorter.
			if (date.getParent() instanceof Contribute)
				return new TypeLastSorter();
			else
				return new TypeFirstSorter(Description.class);
		}

		if (adapterType == IManifestViewDrop.class)
			return new PropertyDrop("date");

		if (adapterType == HelpProvider.class)
			return new PrefixedHelpProvider("com_melsavel_model_metadata_", "Date");

		return null;
	}
	
	public Class[] getAdapterList() {
		return new Class[] { 
				IManifestElementLabelProvider.class, 
				DeleteOperation.class, 
				ActionGroup.class, 
				ViewerSorter.class, 
				IManifestViewDrop.class,
				HelpProvider.class
		};
	}
}
