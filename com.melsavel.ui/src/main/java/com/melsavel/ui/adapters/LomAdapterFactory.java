/*
 * Adapts a Lom element to the manifest view. It is reached as the parent's property "lom", which
 * both the delete operation and the drop handler use. It offers only a label provider, delete
 * operation, action group and drop handler, so sorter and property-source requests get null.
 */
package com.melsavel.ui.adapters;

import com.melsavel.model.metadata.Lom;
import com.melsavel.ui.Messages;
import com.melsavel.ui.actions.groups.LomGroup;
import com.melsavel.ui.labels.IManifestElementLabelProvider;
import com.melsavel.ui.labels.FixedTextLabelProvider;
import com.melsavel.ui.operations.DeleteOperation;
import com.melsavel.ui.operations.PropertyDeleteOperation;
import com.melsavel.ui.views.manifest.dnd.IManifestViewDrop;
import com.melsavel.ui.views.manifest.dnd.drops.PropertyDrop;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.ui.actions.ActionGroup;

public class LomAdapterFactory implements IAdapterFactory {
	
	/**
	 * Created on the first label request and reused for every Lom this factory adapts.
	 */
	private IManifestElementLabelProvider labelProvider;
	
	@Override
	public Object getAdapter(Object adaptableObject, @SuppressWarnings("rawtypes") Class adapterType) {
		Lom lom = (Lom)adaptableObject;
		if (adapterType == IManifestElementLabelProvider.class) {
			if (this.labelProvider == null)
				this.labelProvider = new FixedTextLabelProvider( "icons/node.gif", Messages.lom);
			return this.labelProvider;
		} else if (adapterType == DeleteOperation.class) {
			// This key must match the string given to PropertyDrop below.
			return new PropertyDeleteOperation(lom.getParent(), "lom");
		} else if (adapterType == ActionGroup.class) {
			return new LomGroup(lom);
		} else if (adapterType == IManifestViewDrop.class) {
			return new PropertyDrop("lom");
		}
		// Adapter types not handled above, ViewerSorter and IPropertySource among them, yield
		// null.
		return null;
	}

	@Override
	public Class<?>[] getAdapterList() {
		return new Class[] {IManifestElementLabelProvider.class, DeleteOperation.class,
				ActionGroup.class, IManifestViewDrop.class};
	}

}
