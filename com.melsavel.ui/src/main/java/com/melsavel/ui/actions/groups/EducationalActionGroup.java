/*
 * Fills the context menu for an Educational metadata node, and the order of the add calls sets the
 * menu order. The single-valued properties appear only while their getter returns null:
 * interactivity type, interactivity level, semantic density, difficulty and typical learning time.
 * Learning resource type, intended end user role and context are always offered through
 * new-element actions. Typical age range, description and language are always offered through
 * add-element actions. The remaining values use source-value actions keyed by property name.
 */
package com.melsavel.ui.actions.groups;

import com.melsavel.model.metadata.Context;
import com.melsavel.model.metadata.Description;
import com.melsavel.model.metadata.Educational;
import com.melsavel.model.metadata.IntendedEndUserRole;
import com.melsavel.model.metadata.Language;
import com.melsavel.model.metadata.LearningResourceType;
import com.melsavel.model.metadata.TypicalAgeRange;
import com.melsavel.ui.Messages;
import com.melsavel.ui.actions.AddElementAction;
import com.melsavel.ui.actions.AddDurationAction;
import com.melsavel.ui.actions.AddSourceValueAction;
import com.melsavel.ui.actions.NewElementAction;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.ui.actions.ActionGroup;

public final class EducationalActionGroup extends ActionGroup
{
    private final Educational educational;

    public EducationalActionGroup(Educational educational)
    {
        this.educational = educational;
    }

    @Override
    public final void fillContextMenu(IMenuManager menu)
    {
        if (educational.getInteractivityType() == null)
        {
            menu.add(new AddSourceValueAction(educational, "interactivityType", 
                Messages.interactivity_type, "icons/node.gif"));
        }

        menu.add(new NewElementAction(educational, LearningResourceType.class, 
            Messages.learning_resource_type, "icons/node.gif"));

        if (educational.getInteractivityLevel() == null)
        {
            menu.add(new AddSourceValueAction(educational, "interactivityLevel", 
                Messages.interactivity_level, "icons/node.gif"));
        }

        if (educational.getSemanticDensity() == null)
        {
            menu.add(new AddSourceValueAction(educational, "semanticDensity",
                Messages.semantic_density, "icons/node.gif"));
        }

        menu.add(new NewElementAction(
            educational, IntendedEndUserRole.class, 
            Messages.intended_end_user_role, "icons/node.gif"));
        
        menu.add(new NewElementAction(
            educational, Context.class, 
            Messages.context, "icons/node.gif"));

        menu.add(new AddElementAction(
            educational, TypicalAgeRange.class, 
            Messages.typical_age_range, "icons/node.gif"));
    
        if (educational.getDifficulty() == null)
        {
            menu.add(new AddSourceValueAction(educational, "difficulty", 
                Messages.difficulty, "icons/node.gif"));
        }
        
        // Typical learning time is a duration, so it uses AddDurationAction rather than a
        // source-value action. Like the other single values, it is offered only while unset.
        if (educational.getTypicalLearningTime() == null)
        {
            menu.add(new AddDurationAction(educational, "typicalLearningTime", 
                Messages.typical_learning_time, "icons/node.gif"));
        }
        
        // Descriptions are offered here without a canAdd check, unlike in the classification,
        // duration description and rights menus.
        menu.add(new AddElementAction(
            educational, Description.class, 
            Messages.description, "icons/node.gif"));
        
        menu.add(new AddElementAction(
            educational, Language.class, 
            Messages.language, "icons/node.gif"));
    }
}
