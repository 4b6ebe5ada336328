/*
 * Action that adds an Objective to an Objectives collection, building it through a factory passed
 * to AddElementAction. The caption is the primary-objective text when the collection is empty at
 * the moment the action is constructed.
 */
package com.melsavel.ui.actions;

import com.melsavel.model.IdProvider;
import com.melsavel.model.sequencing.Objective;
import com.melsavel.model.sequencing.Objectives;
import com.melsavel.ui.Messages;

import org.eclipse.osgi.util.NLS;

/**
 * Creates new objective.
 */
public final class NewObjectiveAction extends AddElementAction {
  
  public NewObjectiveAction (final Objectives objectives) {
    super (objectives, new ElementFactory() {
      public final Object create() {
        return createObjective();
      }
      
      private Objective createObjective() {
        final Objective objective = new Objective();
        // If primary objective already exists then create the
        // new objective with unique identifier.
        if (objectives.getObjectives().size() > 0) {
          final IdProvider idProvider = objectives.getIdProvider();
          final String id = idProvider.createUniqueId (
              NLS.bind (Messages.new_0, Messages.objective));
          objective.setObjectiveId (id);
        }
        return objective;
      }
    }, objectives.getObjectives().size() == 0 ? Messages.primary_objective
        : Messages.objective, "icons/node.gif");
  }
}
