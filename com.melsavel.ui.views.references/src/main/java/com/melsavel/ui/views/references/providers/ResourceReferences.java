/*
 * Collects what refers to a resource: first the referring items, then the referring dependencies.
 * Both come from the reference solver of the controller's current manifest, and each is wrapped in
 * a Reference flagged true.
 */
package com.melsavel.ui.views.references.providers;

import com.melsavel.model.Dependency;
import com.melsavel.model.Item;
import com.melsavel.model.Resource;
import com.melsavel.model.ReferenceSolver;
import com.melsavel.ui.ManifestController;
import com.melsavel.ui.views.references.IReferencesProvider;
import com.melsavel.ui.views.references.Reference;

import java.util.LinkedList;
import java.util.List;

public final class ResourceReferences implements IReferencesProvider
{
    // Singleton pattern
    private static final ResourceReferences instance = new ResourceReferences();
    
    private ResourceReferences()
    {}

    public static final ResourceReferences getInstance()
    {
        return instance;
    }
    
    @Override
    public final List<Reference> getReferences(Object element)
    {
        // Callers must pass a Resource; any other type throws ClassCastException.
        Resource resource = (Resource)element;
        ReferenceSolver solver = ManifestController.getInstance().getManifest().getReferenceSolver();
        List<Reference> result = new LinkedList<Reference>();
        
        for (Item item : solver.findReferringItems(resource))
            result.add(new Reference(item, true));
             
        // This loop runs after the item loop, so the list holds every item before any dependency.
        for (Dependency dep : solver.findReferringDependencies(resource))
            result.add(new Reference(dep, true));
        
        return result;
    }
}
