/*
 * Supplies the manifest view's helpers for Keyword nodes through the Eclipse adapter mechanism.
 * The platform asks getAdapter for one of the types named in getAdapterList and gets back one of
 * six helpers: a label provider, delete operation, action group, sorter, drop handler or help
 * provider. The label provider is built once and shared by every keyword this factory adapts.
 * Every other adapter is made fresh on each call and bound to the given keyword or its parent.
 */
package com.melsavel.ui.adapters;

import com.melsavel.model.metadata.Description;
import com.melsavel.model.metadata.General;
import com.melsavel.model.metadata.IKeywordContainer;
import com.melsavel.model.metadata.Identifier;
import com.melsavel.model.metadata.Keyword;
import com.melsavel.model.metadata.Language;
import com.melsavel.model.metadata.Title;
import com.melsavel.ui.Messages;
import com.melsavel.ui.actions.groups.LangstringActionGroup;
import com.melsavel.ui.help.PrefixedHelpProvider;
import com.melsavel.ui.labels.IManifestElementLabelProvider;
import com.melsavel.ui.labels.FixedTextLabelProvider;
import com.melsavel.ui.operations.DeleteOperation;
import com.melsavel.ui.operations.ElementDeleteOperation;
import com.melsavel.ui.views.manifest.dnd.IManifestViewDrop;
import com.melsavel.ui.views.manifest.dnd.drops.ElementDrop;
import com.melsavel.ui.views.manifest.sorters.TypeLastSorter;
import com.melsavel.ui.help.HelpProvider;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.ui.actions.ActionGroup;

public class KeywordAdapterFactory implements IAdapterFactory {
	
	/**
	 * Created on the first label request and then reused for all keywords, since it is built
	 * without any reference to a particular keyword.
	 */
	private IManifestElementLabelProvider labelProvider;
	
	@Override
	public Object getAdapter(Object adaptableObject, @SuppressWarnings("rawtypes") Class adapterType) {
		// The cast throws ClassCastException if the factory is ever asked to adapt anything but a
		// Keyword.
		Keyword keyword = (Keyword)adaptableObject;
		if (adapterType == IManifestElementLabelProvider.class) {
			if (this.labelProvider == null)
				this.labelProvider = new FixedTextLabelProvider( "icons/node.gif", Messages.keyword);
			return this.labelProvider;
		} else if (adapterType == DeleteOperation.class) {
			// The parent must implement IKeywordContainer, or the cast throws ClassCastException.
			// The operation receives that parent's keyword list together with this keyword.
			return new ElementDeleteOperation<>(((IKeywordContainer)keyword.getParent()).getKeywords(), keyword);
		} else if (adapterType == ActionGroup.class) {
			return new LangstringActionGroup(keyword);
		} else if (adapterType == ViewerSorter.class) {
			// A keyword under General gets a sorter built with four sibling element classes. Under
			// any other parent it gets a sorter built with none.
			if (keyword.getParent() instanceof General)
				return new TypeLastSorter(Identifier.class, Title.class, Language.class, Description.class);
			else
				return new TypeLastSorter();
		} else if (adapterType == IManifestViewDrop.class) {
			return new ElementDrop();
		} else if(adapterType == HelpProvider.class) {
			return new PrefixedHelpProvider("com_melsavel_model_metadata_", "Keyword");
		}
		// Any adapter type not handled above yields null, which the adapter mechanism reads as "no
		// adapter".
		return null;
	}

	@Override
	public Class<?>[] getAdapterList() {
		return new Class[] {IManifestElementLabelProvider.class, DeleteOperation.class,
				ActionGroup.class, ViewerSorter.class, IManifestViewDrop.class, HelpProvider.class};
	}

}
