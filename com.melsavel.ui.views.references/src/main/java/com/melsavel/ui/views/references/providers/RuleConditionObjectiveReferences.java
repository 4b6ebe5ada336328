/*
 * Supplies a rule condition's outgoing reference. The shared instance returns a list with the
 * condition's target objective wrapped in a Reference flagged false, or an empty list when the
 * condition has no target objective.
 */
package com.melsavel.ui.views.references.providers;

import com.melsavel.model.sequencing.RuleCondition;
import com.melsavel.ui.views.references.IReferencesProvider;
import com.melsavel.ui.views.references.Reference;

import java.util.LinkedList;
import java.util.List;

public final class RuleConditionObjectiveReferences implements IReferencesProvider
{
    // Singleton pattern
    private static final RuleConditionObjectiveReferences instance = new RuleConditionObjectiveReferences();
    
    private RuleConditionObjectiveReferences()
    {}

    public static final RuleConditionObjectiveReferences getInstance()
    {
        return instance;
    }

    @Override
    public final List<Reference> getReferences(Object element)
    {
        // The cast requires a RuleCondition. getTargetObjective() is called twice, once for the
        // null test and once to build the Reference.
        RuleCondition ruleCondition = (RuleCondition)element;
        List<Reference> result = new LinkedList<Reference>();
        
        if (ruleCondition.getTargetObjective() != null)
            result.add(new Reference(ruleCondition.getTargetObjective(), false));
        
        return result;
    }
}
