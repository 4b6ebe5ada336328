/*
 * Contract for computing the incoming and outgoing references of a source object.
 */
package com.melsavel.ui.views.references;

import java.util.List;

public interface IReferencesProvider {
	
	public List<Reference> getReferences(Object source);

}
