/*
 * Builds the context menu for a Lom node. Each of the six single-valued categories (general, life
 * cycle, meta-metadata, technical, educational, rights) is offered only while its getter returns
 * null. Relation, Annotation and Classification entries are always appended after them. The
 * property name strings passed to AddPropertyAction are the names the action is built with, so
 * each must stay in step with its getter.
 */
package com.melsavel.ui.actions.groups;

import com.melsavel.model.metadata.Annotation;
import com.melsavel.model.metadata.Classification;
import com.melsavel.model.metadata.Lom;
import com.melsavel.model.metadata.Relation;
import com.melsavel.ui.Messages;
import com.melsavel.ui.actions.AddElementAction;
import com.melsavel.ui.actions.AddPropertyAction;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.ui.actions.ActionGroup;

public final class LomGroup extends ActionGroup {

    private final Lom lom;

    public LomGroup(Lom lom) {
        this.lom = lom;
    }

    public final void fillContextMenu(IMenuManager menu) {
        // Example: a Lom that already has a General section shows no "general" entry, but still
        // shows the other missing categories in the same fixed order.
        if (lom.getGeneral() == null) {
            menu.add(new AddPropertyAction(lom, "general", Messages.general, "icons/node.gif"));
        }
        if (lom.getLifeCycle() == null) {
            menu.add(new AddPropertyAction(lom, "lifeCycle", Messages.life_cycle, "icons/node.gif"));
        }
        if (lom.getMetaMetadata() == null) {
            menu.add(new AddPropertyAction(lom, "metaMetadata", Messages.meta_metadata, "icons/node.gif"));
        }
        if (lom.getTechnical() == null) {
            menu.add(new AddPropertyAction(lom, "technical", Messages.technical, "icons/node.gif"));
        }
        if (lom.getEducational() == null) {
            menu.add(new AddPropertyAction(lom, "educational", Messages.educational, "icons/node.gif"));
        }
        if (lom.getRights() == null) {
            menu.add(new AddPropertyAction(lom, "rights", Messages.rights, "icons/node.gif"));
        }
        // These three repeatable elements are added last and without any canAdd check, so they
        // appear on every Lom menu.
        menu.add(new AddElementAction(lom, Relation.class, Messages.relation, "icons/node.gif"));
        menu.add(new AddElementAction(lom, Annotation.class, Messages.annotation, "icons/node.gif"));
        menu.add(new AddElementAction(lom, Classification.class, Messages.classification, "icons/node.gif"));
    }

}
