/*
 * Requires a rule conditions element to hold at least one rule condition. An empty list gives
 * ERROR and one AtLeastOneElementProblem; otherwise the result is NONE and an empty array. It has
 * no shared instance, so callers create it with the public default constructor.
 */
package com.melsavel.ui.views.problems.providers;

import com.melsavel.model.sequencing.RuleConditions;
import com.melsavel.ui.views.problems.IProblemsProvider;
import com.melsavel.ui.views.problems.Problem;
import com.melsavel.ui.views.problems.Problem.Severity;

import java.util.ArrayList;
import java.util.List;

public final class RuleConditionsProblemsProvider implements IProblemsProvider {

  private static Problem.Severity computeSeverity(RuleConditions element) {
    // getRuleConditions() is dereferenced directly, so it must return a list, even an empty one.
    if (element.getRuleConditions().size() == 0) {
      return Severity.ERROR;
    }
    return Severity.NONE;
  }

  private static Problem[] collectProblems(RuleConditions element) {
    List<Problem> result = new ArrayList<Problem>(1);
    if (element.getRuleConditions().size() == 0) {
      Problem p = new AtLeastOneElementProblem(element, com.melsavel.ui.Messages.rule_condition);
      result.add(p);
    }

    return result.toArray(new Problem[result.size()]);
  }

  public Severity getSeverity(Object element) {
    return computeSeverity((RuleConditions) element);
  }

  public Problem[] getProblems(Object element) {
    return collectProblems((RuleConditions) element);
  }

}
