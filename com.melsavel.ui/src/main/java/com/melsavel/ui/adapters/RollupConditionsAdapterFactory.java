/*
 * Supplies adapters for a RollupConditions element: an action group, property source and sorter
 * built per request, and a label provider kept after first use. No delete or drop adapter is
 * offered.
 */
package com.melsavel.ui.adapters;

import com.melsavel.model.sequencing.RollupConditions;
import com.melsavel.ui.actions.groups.RollupConditionsGroup;
import com.melsavel.ui.labels.IManifestElementLabelProvider;
import com.melsavel.ui.labels.RollupConditionsLabelProvider;
import com.melsavel.ui.properties.ConditionsPropertySource;
import com.melsavel.ui.views.manifest.sorters.TypeLastSorter;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.ui.actions.ActionGroup;
import org.eclipse.ui.views.properties.IPropertySource;

/**
 * This class implements an IAdapterFactory interface. It provides adapters for
 * RollupConditions elements.
 */
@SuppressWarnings( { "unchecked", "rawtypes" })
public class RollupConditionsAdapterFactory implements IAdapterFactory {

	// Built on the first label request and shared by all RollupConditions elements.
	private IManifestElementLabelProvider labelProvider;

	public Object getAdapter(Object adaptableObject, Class adapterType) {
		// The cast fails for any argument that is not a RollupConditions.
		RollupConditions conditions = (RollupConditions) adaptableObject;

		if (adapterType == ActionGroup.class) {
			return new RollupConditionsGroup(conditions);
		} else if (adapterType == IPropertySource.class)
			return new ConditionsPropertySource(conditions);
		else if (adapterType == IManifestElementLabelProvider.class) {
			if (labelProvider == null)
				labelProvider = new RollupConditionsLabelProvider();
			return labelProvider;
		} else if (adapterType == ViewerSorter.class)
			return new TypeLastSorter();
		// No other type, and no subtype of those above, is served; null is returned.
		return null;
	}

	public Class[] getAdapterList() {
		return new Class[] { IPropertySource.class, ActionGroup.class, IManifestElementLabelProvider.class,
				ViewerSorter.class };
	}
}
