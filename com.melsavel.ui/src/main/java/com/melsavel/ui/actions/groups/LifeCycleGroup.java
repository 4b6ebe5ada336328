/*
 * Builds the life-cycle context menu: version and status are offered only while unset, and
 * Contribute is always offered.
 */
package com.melsavel.ui.actions.groups;

import com.melsavel.model.metadata.Contribute;
import com.melsavel.model.metadata.LifeCycle;
import com.melsavel.ui.Messages;
import com.melsavel.ui.actions.AddElementAction;
import com.melsavel.ui.actions.AddPropertyAction;
import com.melsavel.ui.actions.AddSourceValueAction;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.ui.actions.ActionGroup;

public final class LifeCycleGroup extends ActionGroup {

    private final LifeCycle lifeCycle;

    public LifeCycleGroup(LifeCycle lifeCycle) {
        this.lifeCycle = lifeCycle;
    }

    public final void fillContextMenu(IMenuManager menu) {
        // Version is added as a plain property and only while getVersion is null.
        if (lifeCycle.getVersion() == null) {
            menu.add(new AddPropertyAction(lifeCycle, "version", Messages.version, "icons/node.gif"));
        }
        // Status goes through AddSourceValueAction, so it starts with the first vocabulary entry
        // as its value.
        if (lifeCycle.getStatus() == null) {
            menu.add(new AddSourceValueAction(lifeCycle, "status", Messages.status, "icons/node.gif"));
        }
        // Contribute is offered with no limit check.
        menu.add(new AddElementAction(lifeCycle, Contribute.class, Messages.contribute, "icons/node.gif"));
    }
}
