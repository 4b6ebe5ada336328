/*
 * Builds the technical-metadata context menu. Format, Location and Requirement are always offered.
 * Size, installation remarks, other platform requirements and duration are each offered only while
 * their getter returns null.
 */
package com.melsavel.ui.actions.groups;

import com.melsavel.model.metadata.Format;
import com.melsavel.model.metadata.Location;
import com.melsavel.model.metadata.Requirement;
import com.melsavel.model.metadata.Technical;
import com.melsavel.ui.Messages;
import com.melsavel.ui.actions.AddDurationAction;
import com.melsavel.ui.actions.AddElementAction;
import com.melsavel.ui.actions.AddPropertyAction;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.ui.actions.ActionGroup;

public final class TechnicalGroup extends ActionGroup {

    private final Technical technical;

    public TechnicalGroup(Technical technical) {
        this.technical = technical;
    }

    public final void fillContextMenu(IMenuManager menu) {
        // Repeatable elements (Format, Location, Requirement) are added without canAdd checks, so
        // they are always present.
        menu.add(new AddElementAction(technical, Format.class, Messages.format, "icons/node.gif"));
        // Size goes through AddPropertyAction, unlike duration below, which needs its own action.
        if (technical.getSize() == null) {
            menu.add(new AddPropertyAction(technical, "size", Messages.size, "icons/node.gif"));
        }
        menu.add(new AddElementAction(technical, Location.class, Messages.location, "icons/node.gif"));
        menu.add(new AddElementAction(technical, Requirement.class, Messages.requirement, "icons/node.gif"));
        if (technical.getInstallationRemarks() == null) {
            menu.add(new AddPropertyAction(technical, "installationRemarks",
                    Messages.installation_remarks, "icons/node.gif"));
        }
        if (technical.getOtherPlatformRequirements() == null) {
            menu.add(new AddPropertyAction(technical, "otherPlatformRequirements",
                    Messages.other_platform_requirements, "icons/node.gif"));
        }
        // Duration goes through AddDurationAction, so the new description starts with an empty
        // DurationValue rather than being added bare.
        if (technical.getDuration() == null) {
            menu.add(new AddDurationAction(technical, "duration", Messages.duration, "icons/node.gif"));
        }
    }
}
