/*
 * Adapts a Langstring to the manifest view. Deletion and sorting both work on the list of
 * langstrings held by the parent, which must implement ILangstringContainer. The label provider is
 * cached per factory. The delete operation, sorter, property source and drop handler are created
 * on every call.
 */
package com.melsavel.ui.adapters;

import com.melsavel.model.metadata.ILangstringContainer;
import com.melsavel.model.metadata.Langstring;
import com.melsavel.ui.Messages;
import com.melsavel.ui.labels.IManifestElementLabelProvider;
import com.melsavel.ui.labels.FixedTextLabelProvider;
import com.melsavel.ui.operations.DeleteOperation;
import com.melsavel.ui.operations.ElementDeleteOperation;
import com.melsavel.ui.properties.LangstringPropertySource;
import com.melsavel.ui.views.manifest.dnd.IManifestViewDrop;
import com.melsavel.ui.views.manifest.dnd.drops.ElementDrop;
import com.melsavel.ui.views.manifest.sorters.ElementListSorter;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.ui.views.properties.IPropertySource;

public class LangstringAdapterFactory implements IAdapterFactory {
	
	/**
	 * Shared by all langstrings once it is created on the first label request.
	 */
	private IManifestElementLabelProvider labelProvider;
	
	@Override
	public Object getAdapter(Object adaptableObject, @SuppressWarnings("rawtypes") Class adapterType) {
		Langstring langstring = (Langstring)adaptableObject;
		if (adapterType == IManifestElementLabelProvider.class) {
			if (this.labelProvider == null)
				this.labelProvider = new FixedTextLabelProvider( "icons/node.gif", Messages.langstring);
			return this.labelProvider;
		} else if (adapterType == DeleteOperation.class) {
			// Casts the parent to ILangstringContainer, so a parent of any other type raises
			// ClassCastException. The operation gets that sibling list and this element.
			return new ElementDeleteOperation<>(((ILangstringContainer)langstring.getParent()).getLangstrings(), langstring);
		} else if (adapterType == ViewerSorter.class) {
			// Built from the same sibling list as the delete operation, not from a set of element
			// classes as the Keyword and Kind sorters are.
			return new ElementListSorter<>(((ILangstringContainer)langstring.getParent()).getLangstrings());
		} else if (adapterType == IPropertySource.class) {
			return new LangstringPropertySource(langstring);
		} else if (adapterType == IManifestViewDrop.class) {
			return new ElementDrop();
		}
		// Adapter types not handled above yield null.
		return null;
	}

	@Override
	public Class<?>[] getAdapterList() {
		return new Class[] {IManifestElementLabelProvider.class, ViewerSorter.class, DeleteOperation.class, IPropertySource.class,
				IManifestViewDrop.class};
	}

}
