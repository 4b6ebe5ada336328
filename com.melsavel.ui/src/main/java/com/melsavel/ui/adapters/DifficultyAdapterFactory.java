/*
 * Adapts Difficulty elements with a label, deletion by property, a sorter, a property source and a
 * drop handler. The label provider is cached and the rest are new per request; any other type gets
 * null.
 */
package com.melsavel.ui.adapters;

import com.melsavel.model.metadata.Description;
import com.melsavel.model.metadata.Difficulty;
import com.melsavel.model.metadata.Language;
import com.melsavel.model.metadata.TypicalLearningTime;
import com.melsavel.ui.Messages;
import com.melsavel.ui.labels.FixedTextLabelProvider;
import com.melsavel.ui.labels.IManifestElementLabelProvider;
import com.melsavel.ui.operations.DeleteOperation;
import com.melsavel.ui.operations.PropertyDeleteOperation;
import com.melsavel.ui.properties.SourceValuePropertySource;
import com.melsavel.ui.views.manifest.dnd.IManifestViewDrop;
import com.melsavel.ui.views.manifest.dnd.drops.PropertyDrop;
import com.melsavel.ui.views.manifest.sorters.TypeFirstSorter;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.ui.views.properties.IPropertySource;

public class DifficultyAdapterFactory implements IAdapterFactory {
	/**
	 * Created on the first label request, then shared across all Difficulty elements this factory
	 * serves.
	 */
	private IManifestElementLabelProvider labelProvider;
	
	public Object getAdapter(Object adaptableObject, Class adapterType) {
		// Any other kind of adaptable throws ClassCastException at this cast, even for a label
		// request.
		Difficulty difficulty = (Difficulty)adaptableObject;

		if (adapterType == IManifestElementLabelProvider.class) {
			if (labelProvider == null)
				labelProvider = new FixedTextLabelProvider("icons/node.gif", Messages.difficulty);
			return labelProvider;
		}

		if (adapterType == DeleteOperation.class)
			return new PropertyDeleteOperation(difficulty.getParent(), "difficulty");
		
		if (adapterType == ViewerSorter.class)
			return new TypeFirstSorter(TypicalLearningTime.class, Description.class, Language.class);

		if (adapterType == IPropertySource.class)
			return new SourceValuePropertySource(difficulty);
		
		if (adapterType == IManifestViewDrop.class)
			return new PropertyDrop("difficulty");

		return null;
	}
	
	public Class[] getAdapterList() {
		return new Class[] { 
				IManifestElementLabelProvider.class, 
				DeleteOperation.class,
				ViewerSorter.class,
				IPropertySource.class,
				IManifestViewDrop.class
		};
	}
}
