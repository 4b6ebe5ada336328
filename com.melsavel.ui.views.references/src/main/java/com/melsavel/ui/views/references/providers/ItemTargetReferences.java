/*
 * Supplies an item's outgoing reference. Its single shared instance wraps the item's target, when
 * one is set, in one Reference flagged false, so the list holds zero or one entry.
 */
package com.melsavel.ui.views.references.providers;

import com.melsavel.model.Item;
import com.melsavel.ui.views.references.IReferencesProvider;
import com.melsavel.ui.views.references.Reference;

import java.util.LinkedList;
import java.util.List;

public final class ItemTargetReferences implements IReferencesProvider
{
    // Singleton pattern
    private static final ItemTargetReferences instance = new ItemTargetReferences();
    
    private ItemTargetReferences()
    {}

    public static final ItemTargetReferences getInstance()
    {
        return instance;
    }

    @Override
    public final List<Reference> getReferences(Object element)
    {
        // Callers must pass an Item; any other object throws ClassCastException here.
        Item item = (Item)element;
        List<Reference> result = new LinkedList<Reference>();
        
        if (item.getTarget() != null)
            result.add(new Reference(item.getTarget(), false));
        
        return result;
    }
}
