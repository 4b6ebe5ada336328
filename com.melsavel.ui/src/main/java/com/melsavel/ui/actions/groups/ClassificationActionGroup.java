/*
 * Builds the context menu for a Classification node: the constructor stores the node, and
 * fillContextMenu adds actions that create children or values on it. The description entry appears
 * only while the descriptions collection still accepts another. The taxon path and keyword entries
 * are added on every call, with no limit checked here.
 */
package com.melsavel.ui.actions.groups;

import com.melsavel.model.metadata.Classification;
import com.melsavel.model.metadata.Description;
import com.melsavel.model.metadata.Keyword;
import com.melsavel.model.metadata.TaxonPath;
import com.melsavel.ui.Messages;
import com.melsavel.ui.actions.AddElementAction;
import com.melsavel.ui.actions.AddSourceValueAction;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.ui.actions.ActionGroup;

public final class ClassificationActionGroup extends ActionGroup
{
    private final Classification classification;

    public ClassificationActionGroup(Classification classification)
    {
        this.classification = classification;
    }    

    @Override
    public final void fillContextMenu(IMenuManager menu)
    {
        // Purpose is a single value, so this entry disappears as soon as getPurpose returns
        // non-null.
        if (classification.getPurpose() == null)
        {
            menu.add(new AddSourceValueAction(classification, "purpose", 
                Messages.purpose, "icons/node.gif"));
        }

        menu.add(new AddElementAction(classification, 
            TaxonPath.class, Messages.taxon_path, "icons/node.gif"));

        if (classification.getDescriptions().canAdd())
        {
            menu.add(new AddElementAction(classification, 
                Description.class, Messages.description, "icons/node.gif"));
        }

        menu.add(new AddElementAction(classification, 
            Keyword.class, Messages.keyword, "icons/node.gif"));
    }

}
