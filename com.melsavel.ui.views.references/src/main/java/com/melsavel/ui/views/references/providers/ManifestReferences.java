/*
 * Lists the items that refer to a manifest, each wrapped in a Reference flagged true. The shared
 * instance delegates the search to the reference solver of the manifest currently held by
 * ManifestController and copies the matches into a new list.
 */
package com.melsavel.ui.views.references.providers;

import com.melsavel.model.Item;
import com.melsavel.model.Manifest;
import com.melsavel.model.ReferenceSolver;
import com.melsavel.ui.ManifestController;
import com.melsavel.ui.views.references.IReferencesProvider;
import com.melsavel.ui.views.references.Reference;

import java.util.LinkedList;
import java.util.List;

public final class ManifestReferences implements IReferencesProvider
{
    // Singleton pattern
    private static final ManifestReferences instance = new ManifestReferences();
    
    private ManifestReferences()
    {}

    public static final ManifestReferences getInstance()
    {
        return instance;
    }

    @Override
    public final List<Reference> getReferences(Object element)
    {
        Manifest manifest = (Manifest)element;
        // The solver comes from the controller's current manifest, not from the argument. If the
        // controller's getManifest() returns null, this line throws NullPointerException.
        ReferenceSolver solver = ManifestController.getInstance().getManifest().getReferenceSolver();
        List<Reference> result = new LinkedList<Reference>();
        
        // Entries keep the solver's order, and an empty search result gives an empty list.
        for (Item item : solver.findReferringItems(manifest))
            result.add(new Reference(item, true));
        
        return result;
    }
}
