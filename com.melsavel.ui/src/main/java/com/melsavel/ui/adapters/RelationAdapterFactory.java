/*
 * Supplies label, delete, action group, sorter and drop adapters for a Relation node that lives in
 * its parent's relations list. The delete operation and the ReverseElementListSorter both take
 * relation.getParent().getRelations(), fetched when requested, and the sorter also gets
 * Annotation.class and Classification.class. If getParent() returns null, those two requests throw
 * NullPointerException. Only the label provider is cached, while the others are new on each call.
 */
package com.melsavel.ui.adapters;

import com.melsavel.model.metadata.Annotation;
import com.melsavel.model.metadata.Classification;
import com.melsavel.model.metadata.Relation;
import com.melsavel.ui.Messages;
import com.melsavel.ui.actions.groups.RelationActionGroup;
import com.melsavel.ui.labels.IManifestElementLabelProvider;
import com.melsavel.ui.labels.FixedTextLabelProvider;
import com.melsavel.ui.operations.DeleteOperation;
import com.melsavel.ui.operations.ElementDeleteOperation;
import com.melsavel.ui.views.manifest.dnd.IManifestViewDrop;
import com.melsavel.ui.views.manifest.dnd.drops.ElementDrop;
import com.melsavel.ui.views.manifest.sorters.ReverseElementListSorter;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.ui.actions.ActionGroup;

public class RelationAdapterFactory implements IAdapterFactory {

	/**
	 * Shared by all relations, since its icon and text are fixed.
	 */
	private IManifestElementLabelProvider labelProvider;
	
	public Object getAdapter(Object adaptableObject, Class adapterType) {
		
		// The cast throws ClassCastException for a non-Relation adaptable, before any branch is
		// tested.
		Relation relation = (Relation) adaptableObject;
		
		//label provider adapter
		if (adapterType == IManifestElementLabelProvider.class) {
			if (labelProvider == null)
				labelProvider = new FixedTextLabelProvider("icons/node.gif", Messages.relation);
			return labelProvider;
		}
		
		//delete operation adapter
		if (adapterType == DeleteOperation.class)
			return new ElementDeleteOperation<>(relation.getParent().getRelations(), relation);
		
		//action group adapter
		if (adapterType == ActionGroup.class)
			return new RelationActionGroup(relation);
		
		//viewer sorter adapter
		if (adapterType == ViewerSorter.class)
			return new ReverseElementListSorter<>(relation.getParent().getRelations(),
					Annotation.class, Classification.class);
		
		//view drop adapter
		if (adapterType == IManifestViewDrop.class)
			return new ElementDrop();
		
		// Other adapter types have no adapter here and return null.
		return null;
	}

	
	
	public Class[] getAdapterList() {
		return new Class[] {IManifestElementLabelProvider.class, DeleteOperation.class, ActionGroup.class, 
				ViewerSorter.class, IManifestViewDrop.class};
	}

}
