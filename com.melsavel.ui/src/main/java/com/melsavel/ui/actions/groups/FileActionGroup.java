/*
 * Fills the context menu for a File node in three sections split by separators. First come actions
 * supplied by the smart resource of the file's parent. Next is an add-metadata entry, shown only
 * while no metadata is set. Last come the open and open-with entries.
 */
package com.melsavel.ui.actions.groups;

import com.melsavel.model.File;
import com.melsavel.ui.Messages;
import com.melsavel.ui.actions.AddPropertyAction;
import com.melsavel.ui.actions.OpenFileAction;
import com.melsavel.ui.actions.OpenWithMenu;
import com.melsavel.ui.smartresource.SmartResource;
import com.melsavel.ui.smartresource.SmartResourceFactory;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.ui.actions.ActionGroup;

public final class FileActionGroup extends ActionGroup
{
    private final File file;

    public FileActionGroup(File file)
    {
        this.file = file;
    }
    
    @Override
    public final void fillContextMenu(IMenuManager menu)
    {
        // The smart resource is looked up from the file's parent. It is then given both the menu
        // and the file, so its own entries come first.
        SmartResource smart = SmartResourceFactory.getSmartResource(file.getParent());
        smart.addFileMenuActions(menu, file);
        menu.add(new Separator());
    
        if (file.getMetadata() == null)
        {        
            menu.add(new AddPropertyAction(file, "metadata", 
                Messages.metadata, "icons/sequencing.gif"));
        }

        menu.add(new Separator());
        menu.add(new OpenFileAction(file));
        menu.add(new OpenWithMenu(file));
    }
    
}
