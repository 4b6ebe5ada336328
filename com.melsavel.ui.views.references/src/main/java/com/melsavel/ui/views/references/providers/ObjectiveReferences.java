/*
 * Lists the rule conditions that refer to a sequencing objective. The shared instance asks the
 * reference solver of the controller's current manifest for those conditions and wraps each in a
 * Reference flagged true, in the order the solver returns them.
 */
package com.melsavel.ui.views.references.providers;

import com.melsavel.model.ReferenceSolver;
import com.melsavel.model.sequencing.Objective;
import com.melsavel.model.sequencing.RuleCondition;
import com.melsavel.ui.ManifestController;
import com.melsavel.ui.views.references.IReferencesProvider;
import com.melsavel.ui.views.references.Reference;

import java.util.LinkedList;
import java.util.List;

public final class ObjectiveReferences implements IReferencesProvider
{
    // Singleton pattern
    private static final ObjectiveReferences instance = new ObjectiveReferences();
    
    private ObjectiveReferences()
    {}

    public static final ObjectiveReferences getInstance()
    {
        return instance;
    }

    @Override
    public final List<Reference> getReferences(Object element)
    {
        Objective objective = (Objective)element;
        // The solver is looked up on every call rather than cached in the singleton, so a
        // different manifest set on the controller is used without rebuilding this instance.
        ReferenceSolver solver = ManifestController.getInstance().getManifest().getReferenceSolver();
        List<RuleCondition> conditions = solver.findReferringRuleConditions(objective);
        List<Reference> result = new LinkedList<Reference>();
        
        // Each condition becomes one Reference, and any repeats the solver returns are kept as
        // they are.
        for (RuleCondition cond : conditions)
            result.add(new Reference(cond, true));
        
        return result;
    }
}
