/*
 * Fills the context menu for a Dependency with a separator, followed by an action that navigates
 * to the dependency's target resource.
 */
package com.melsavel.ui.actions.groups;

import com.melsavel.model.Dependency;
import com.melsavel.ui.Messages;
import com.melsavel.ui.actions.GoToAction;
import com.melsavel.ui.smartresource.SmartResourceFactory;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.ui.actions.ActionGroup;

public final class DependencyActionGroup extends ActionGroup
{
    private final Dependency dependency;
    
    public DependencyActionGroup(Dependency dependency)
    {
        this.dependency = dependency;        
    }
    
    @Override
    public final void fillContextMenu(IMenuManager menu)
    {
        SmartResourceFactory.getSmartResource(dependency.getParent());
        menu.add(new Separator());
        // The target is read through getTargetResource while the menu is built. The action
        // therefore points at whatever that call returned at that moment.
        menu.add(new GoToAction(Messages.go_to_referenced_resource, dependency.getTargetResource()));        
    }
}
