/*
 * Adapts a Language metadata element to the manifest view's label, delete, sorter, property, drop
 * and help adapters. Languages sit in a list on a parent implementing ILanguageContainer, and both
 * the delete operation and the sorter receive that list. The sorter chosen depends on the parent's
 * concrete type. The label provider is the only adapter kept across calls.
 */
package com.melsavel.ui.adapters;

import com.melsavel.model.metadata.Educational;
import com.melsavel.model.metadata.General;
import com.melsavel.model.metadata.ILanguageContainer;
import com.melsavel.model.metadata.Identifier;
import com.melsavel.model.metadata.Language;
import com.melsavel.model.metadata.MetaMetadata;
import com.melsavel.model.metadata.Title;
import com.melsavel.ui.Messages;
import com.melsavel.ui.help.PrefixedHelpProvider;
import com.melsavel.ui.help.HelpProvider;
import com.melsavel.ui.labels.IManifestElementLabelProvider;
import com.melsavel.ui.labels.FixedTextLabelProvider;
import com.melsavel.ui.operations.DeleteOperation;
import com.melsavel.ui.operations.ElementDeleteOperation;
import com.melsavel.ui.properties.LanguagePropertySource;
import com.melsavel.ui.views.manifest.dnd.IManifestViewDrop;
import com.melsavel.ui.views.manifest.dnd.drops.ElementDrop;
import com.melsavel.ui.views.manifest.sorters.ReverseElementListSorter;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.ui.views.properties.IPropertySource;

public class LanguageAdapterFactory implements IAdapterFactory {
	
	/**
	 * Created once on the first label request and shared by all languages this factory adapts.
	 */
	private IManifestElementLabelProvider labelProvider;
	
	@Override
	public Object getAdapter(Object adaptableObject, @SuppressWarnings("rawtypes") Class adapterType) {
		Language language = (Language)adaptableObject;
		if (adapterType == IManifestElementLabelProvider.class) {
			if (this.labelProvider == null)
				this.labelProvider = new FixedTextLabelProvider( "icons/node.gif", Messages.language);
			return this.labelProvider;
		} else if (adapterType == DeleteOperation.class) {
			// Requires an ILanguageContainer parent, or the cast throws ClassCastException.
			return new ElementDeleteOperation<>(((ILanguageContainer)language.getParent()).getLanguages(), language);
		} else if (adapterType == ViewerSorter.class) {
			// Under General the sorter also gets the Identifier and Title classes. Under
			// MetaMetadata or Educational it gets only the list, so those two branches build
			// identical sorters. For any other parent none of the three branches returns, control
			// leaves the if-chain, and the method returns null for the sorter.
			if (language.getParent() instanceof General)
				return new ReverseElementListSorter<>(((ILanguageContainer)language.getParent()).getLanguages(), Identifier.class, Title.class);
			else if (language.getParent() instanceof MetaMetadata)
				return new ReverseElementListSorter<>(((ILanguageContainer)language.getParent()).getLanguages());
			else if (language.getParent() instanceof Educational)
				return new ReverseElementListSorter<>(((ILanguageContainer)language.getParent()).getLanguages());
		} else if (adapterType == IPropertySource.class) {
			return new LanguagePropertySource(language);
		} else if (adapterType == IManifestViewDrop.class) {
			return new ElementDrop();
		} else if(adapterType == HelpProvider.class) {
			// Help uses the same prefix string as KeywordAdapterFactory, with "Language" as the
			// element name.
			return new PrefixedHelpProvider("com_melsavel_model_metadata_", "Language");
		}
		// Reached for unhandled adapter types and for a sorter request under an unlisted parent
		// type.
		return null;
	}

	@Override
	public Class<?>[] getAdapterList() {
		return new Class[] {IManifestElementLabelProvider.class, DeleteOperation.class,
				ViewerSorter.class, IPropertySource.class, IManifestViewDrop.class, HelpProvider.class};
	}

}
