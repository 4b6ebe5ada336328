/*
 * Adapts Description elements for the metadata tree, giving a label, a delete operation,
 * langstring actions, a sorter, a drop handler and help. A Description can sit under several kinds
 * of parent. The delete and sorter branches therefore treat the parent as an
 * IDescriptionContainer, and the parent's concrete type picks the sorter. The label provider is
 * the only adapter kept between calls.
 */
package com.melsavel.ui.adapters;

import com.melsavel.model.metadata.Annotation;
import com.melsavel.model.metadata.Classification;
import com.melsavel.model.metadata.DateTimeDescription;
import com.melsavel.model.metadata.Description;
import com.melsavel.model.metadata.DurationDescription;
import com.melsavel.model.metadata.Educational;
import com.melsavel.model.metadata.General;
import com.melsavel.model.metadata.IDescriptionContainer;
import com.melsavel.model.metadata.Identifier;
import com.melsavel.model.metadata.Keyword;
import com.melsavel.model.metadata.Language;
import com.melsavel.model.metadata.Resource;
import com.melsavel.model.metadata.Rights;
import com.melsavel.model.metadata.Title;
import com.melsavel.ui.Messages;
import com.melsavel.ui.actions.groups.LangstringActionGroup;
import com.melsavel.ui.help.HelpProvider;
import com.melsavel.ui.help.PrefixedHelpProvider;
import com.melsavel.ui.labels.FixedTextLabelProvider;
import com.melsavel.ui.labels.IManifestElementLabelProvider;
import com.melsavel.ui.operations.DeleteOperation;
import com.melsavel.ui.operations.ElementDeleteOperation;
import com.melsavel.ui.views.manifest.dnd.IManifestViewDrop;
import com.melsavel.ui.views.manifest.dnd.drops.ElementDrop;
import com.melsavel.ui.views.manifest.sorters.ReverseElementListSorter;
import com.melsavel.ui.views.manifest.sorters.TypeFirstSorter;
import com.melsavel.ui.views.manifest.sorters.TypeLastSorter;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.ui.actions.ActionGroup;

public class DescriptionAdapterFactory implements IAdapterFactory {
	/**
	 * Lazily created once, then returned for every Description this factory adapts.
	 */
	private IManifestElementLabelProvider labelProvider;
	
	@SuppressWarnings("unchecked")
	public Object getAdapter(Object adaptableObject, Class adapterType) {
		Description description = (Description)adaptableObject;

		if (adapterType == IManifestElementLabelProvider.class) {
			if (labelProvider == null)
				labelProvider = new FixedTextLabelProvider("icons/node.gif", Messages.description);
			return labelProvider;
		}
		
		if (adapterType == DeleteOperation.class)
			return new ElementDeleteOperation<Description>(((IDescriptionContainer)description.getParent()).getDescriptions(), description);

		if (adapterType == ActionGroup.class)
			return new LangstringActionGroup(description);
		
		if (adapterType == ViewerSorter.class) {
			// The parent's type picks the sorter, tested top to bottom, so the first matching
			// instanceof wins if a parent ever matches more than one. Under General, the sibling
			// descriptions list is passed with Identifier, Title and Language; under Educational,
			// Language is named; under Classification, Keyword. A parent of none of these types
			// leaves the block without returning. The later checks don't match ViewerSorter, so
			// the request ends at null.
			if (description.getParent() instanceof General)
				return new ReverseElementListSorter<Description>(((IDescriptionContainer)description.getParent()).getDescriptions(), Identifier.class, Title.class, Language.class);
			else if (description.getParent() instanceof DateTimeDescription)
				return new TypeLastSorter();
			else if (description.getParent() instanceof DurationDescription)
				return new TypeLastSorter();
			else if (description.getParent() instanceof Educational)
				return new TypeFirstSorter(Language.class);
			else if (description.getParent() instanceof Rights)
				return new TypeLastSorter();
			else if (description.getParent() instanceof Resource)
				return new TypeLastSorter();
			else if (description.getParent() instanceof Annotation)
				return new TypeLastSorter();
			else if (description.getParent() instanceof Classification)
				return new TypeFirstSorter(Keyword.class);
		}

		if (adapterType == IManifestViewDrop.class)
			return new ElementDrop();

		if (adapterType == HelpProvider.class)
			return new PrefixedHelpProvider("com_melsavel_model_metadata_", "Description");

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
