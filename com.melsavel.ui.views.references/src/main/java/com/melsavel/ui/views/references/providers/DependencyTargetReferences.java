/*
 * Supplies a dependency's outgoing reference. A single shared instance returns a fresh list
 * holding the dependency's target resource, wrapped in a Reference flagged false, or an empty list
 * when no target is set.
 */
package com.melsavel.ui.views.references.providers;

import com.melsavel.model.Dependency;
import com.melsavel.ui.views.references.IReferencesProvider;
import com.melsavel.ui.views.references.Reference;

import java.util.LinkedList;
import java.util.List;

public final class DependencyTargetReferences implements IReferencesProvider
{
    // Singleton pattern
    private static final DependencyTargetReferences instance = new DependencyTargetReferences();
    
    private DependencyTargetReferences()
    {}

    public static final DependencyTargetReferences getInstance()
    {
        return instance;
    }

    @Override
    public final List<Reference> getReferences(Object element)
    {
        // The cast is unchecked, so callers must pass a Dependency. Any other type throws
        // ClassCastException, and null throws NullPointerException at the getter.
        Dependency dependency = (Dependency)element;
        List<Reference> result = new LinkedList<Reference>();
        
        if (dependency.getTargetResource() != null)
            result.add(new Reference(dependency.getTargetResource(), false));
        
        return result;
    }
}
