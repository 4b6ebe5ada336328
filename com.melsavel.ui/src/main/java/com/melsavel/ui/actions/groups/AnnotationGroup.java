/*
 * Fills the context menu for an annotation with entries that add an entity, a date, or a
 * description. Each entry appears only while the model can still take it.
 */
package com.melsavel.ui.actions.groups;

import com.melsavel.model.metadata.Annotation;
import com.melsavel.model.metadata.Description;
import com.melsavel.model.metadata.Entity;
import com.melsavel.ui.Messages;
import com.melsavel.ui.actions.AddDateTimeAction;
import com.melsavel.ui.actions.AddElementAction;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.ui.actions.ActionGroup;

/**
 * Action for 'annotation'.
 */
public final class AnnotationGroup extends ActionGroup {

    private final Annotation annotation;

    /**
     * @param annotation
     */
    public AnnotationGroup(Annotation annotation) {
        this.annotation = annotation;
    }

    public final void fillContextMenu(IMenuManager menu) {
        // Entity is offered only while the entity list reports canAdd, so a list that is full gets
        // no menu entry.
        if (annotation.getEntities().canAdd()) {
            menu.add(new AddElementAction(annotation, Entity.class, Messages.entity, "icons/node.gif"));
        }
        // The date is a single value, so the entry is offered only while getDate returns null.
        if (annotation.getDate() == null) {
            menu.add(new AddDateTimeAction(annotation, "date", Messages.date, "icons/node.gif"));
        }
        if (annotation.getDescriptions().canAdd()) {
            menu.add(new AddElementAction(annotation, Description.class, Messages.description,
                    "icons/node.gif"));
        }
    }

}
