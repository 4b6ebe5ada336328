package com.melsavel.ui.views.references.providers;

import com.melsavel.model.ReferenceSolver;
import com.melsavel.model.sequencing.Objective;
import com.melsavel.model.sequencing.RuleCondition;
import com.melsavel.ui.ApplicationContext;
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
        ReferenceSolver solver = ApplicationContext.getInstance().getModel().getReferenceSolver();
        List<RuleCondition> conditions = solver.getRuleConditions(objective);
        List<Reference> result = new LinkedList<Reference>();
        
        for (RuleCondition cond : conditions)
            result.add(new Reference(cond, true));
        
        return result;
    }
}
