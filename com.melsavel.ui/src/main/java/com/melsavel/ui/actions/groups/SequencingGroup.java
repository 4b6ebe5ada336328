/*
 * Builds the sequencing context menu. Each single-valued child (control mode, limit conditions,
 * rollup rules, objectives, randomization controls, delivery controls, constrained choice
 * considerations, rollup considerations) is offered only while its getter returns null.
 * SequencingRules is always offered, second in the list. The string passed to each
 * AddPropertyAction is the property that gets created, so it has to match the getter tested just
 * before it.
 */
package com.melsavel.ui.actions.groups;

import com.melsavel.model.sequencing.Sequencing;
import com.melsavel.model.sequencing.SequencingRules;
import com.melsavel.ui.Messages;
import com.melsavel.ui.actions.AddElementAction;
import com.melsavel.ui.actions.AddPropertyAction;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.ui.actions.ActionGroup;

public final class SequencingGroup extends ActionGroup {

    private final Sequencing sequencing;

    /**
     * Constructor for SequencingGroup
     * @param sequencing
     */
    public SequencingGroup(Sequencing sequencing) {
        this.sequencing = sequencing;
    }

    public final void fillContextMenu(IMenuManager menu) {

        // Every guard is evaluated when fillContextMenu runs, so the menu reflects which children
        // exist at that moment, not when the group was created.
        if (sequencing.getControlMode() == null) {
            menu.add(new AddPropertyAction(sequencing, "controlMode", Messages.control_mode,
                    "icons/node.gif"));
        }
        // SequencingRules is added through AddElementAction with no null or canAdd test, so it is
        // present even when a rules element already exists.
        menu.add(new AddElementAction(sequencing, SequencingRules.class, Messages.sequencing_rules,
                "icons/node.gif"));
        // Limit conditions follow the same pattern as every guarded entry below: test the getter
        // for null, then build an AddPropertyAction with the matching property name.
        if (sequencing.getLimitConditions() == null) {
            menu.add(new AddPropertyAction(sequencing, "limitConditions",
                    Messages.limit_conditions, "icons/node.gif"));
        }
        // When rollupRules exists, this entry is skipped and a RollupRulesGroup serves that node
        // instead.
        if (sequencing.getRollupRules() == null) {
            menu.add(new AddPropertyAction(sequencing, "rollupRules", Messages.rollup_rules,
                    "icons/node.gif"));
        }
        if (sequencing.getObjectives() == null) {
            menu.add(new AddPropertyAction(sequencing, "objectives", Messages.objectives,
                    "icons/node.gif"));
        }
        if (sequencing.getRandomizationControls() == null) {
            menu.add(new AddPropertyAction(sequencing, "randomizationControls",
                    Messages.randomization_controls, "icons/node.gif"));
        }
        if (sequencing.getDeliveryControls() == null) {
            menu.add(new AddPropertyAction(sequencing, "deliveryControls",
                    Messages.delivery_controls, "icons/node.gif"));
        }
        // The long property name "constrainedChoiceConsiderations" must match exactly, or the
        // action will target a different property than the one tested.
        if (sequencing.getConstrainedChoiceConsiderations() == null) {
            menu
                    .add(new AddPropertyAction(sequencing, "constrainedChoiceConsiderations",
                            Messages.constrained_choice_considerations, "icons/node.gif"));
        }
        if (sequencing.getRollupConsiderations() == null) {
            menu.add(new AddPropertyAction(sequencing, "rollupConsiderations",
                    Messages.rollup_considerations, "icons/node.gif"));
        }
    }
}
