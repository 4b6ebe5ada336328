/*
 * Supplies adapters for one RollupRule inside its parent's list of rollup rules. Both the delete
 * operation and the sorter are built per request over that parent list, while the label provider
 * is created once and reused. The property source and drop handler are new on each call.
 */
package com.melsavel.ui.adapters;

import com.melsavel.model.sequencing.RollupRule;
import com.melsavel.ui.labels.IManifestElementLabelProvider;
import com.melsavel.ui.labels.RollupRuleLabelProvider;
import com.melsavel.ui.operations.DeleteOperation;
import com.melsavel.ui.operations.ElementDeleteOperation;
import com.melsavel.ui.properties.RollupRulePropertySource;
import com.melsavel.ui.views.manifest.dnd.IManifestViewDrop;
import com.melsavel.ui.views.manifest.dnd.drops.ElementDrop;
import com.melsavel.ui.views.manifest.sorters.ElementListSorter;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.ui.views.properties.IPropertySource;

/**
 * This class implements an IAdapterFactory interface. It provides adapters for
 * RollupRule elements.
 */
@SuppressWarnings( { "unchecked", "rawtypes" })
public class RollupRuleAdapterFactory implements IAdapterFactory {
	// Created lazily on the first label request and shared by all RollupRule elements.
	private IManifestElementLabelProvider labelProvider;

	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.IAdapterFactory#getAdapter(java.lang.Object, java.lang.Class)
	 */
	public Object getAdapter(Object adaptableObject, Class adapterType) {
		// Any non-RollupRule argument throws ClassCastException before type matching.
		RollupRule rule = (RollupRule) adaptableObject;

		if (adapterType == IPropertySource.class) {
			return new RollupRulePropertySource(rule);
		} else if (adapterType == DeleteOperation.class) {
			// Receives the parent's rule list and this rule; a null parent throws
			// NullPointerException.
			return new ElementDeleteOperation<RollupRule>(rule.getParent().getRollupRules(), rule);
		} else if (adapterType == IManifestElementLabelProvider.class) {
			if (labelProvider == null)
				labelProvider = new RollupRuleLabelProvider();
			return labelProvider;
		} else if (adapterType == ViewerSorter.class) {
			// Rebuilt on each call because its list comes from this rule's parent.
			return new ElementListSorter<RollupRule>(rule.getParent().getRollupRules());
		} else if (adapterType == IManifestViewDrop.class) {
			return new ElementDrop();
		}
		return null;
	}

	public Class[] getAdapterList() {
		return new Class[] { IPropertySource.class, DeleteOperation.class, IManifestElementLabelProvider.class,
				ViewerSorter.class, IManifestViewDrop.class };
	}
}
