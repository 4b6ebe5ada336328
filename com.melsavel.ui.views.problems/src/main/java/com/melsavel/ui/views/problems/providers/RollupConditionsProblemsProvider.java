/*
 * Requires a rollup conditions element to contain at least one rollup condition. Severity and
 * problems share the same empty-list test. An empty list gives ERROR and one
 * AtLeastOneElementProblem naming a rollup condition; otherwise the result is NONE and an empty
 * array.
 */
package com.melsavel.ui.views.problems.providers;

import com.melsavel.model.sequencing.RollupConditions;
import com.melsavel.ui.views.problems.IProblemsProvider;
import com.melsavel.ui.views.problems.Problem;
import com.melsavel.ui.views.problems.Problem.Severity;

import java.util.ArrayList;
import java.util.List;

public final class RollupConditionsProblemsProvider implements IProblemsProvider {

  /**
   * One shared, stateless instance behind a private constructor.
   */
  private static final RollupConditionsProblemsProvider instance = new RollupConditionsProblemsProvider();

  private RollupConditionsProblemsProvider() {
  }

  public final static RollupConditionsProblemsProvider getInstance() {
    return instance;
  }

  private static Problem.Severity computeSeverity(RollupConditions element) {
    if (element.getRollupConditions().size() == 0) {
      return Severity.ERROR;
    }
    return Severity.NONE;
  }

  private static Problem[] collectProblems(RollupConditions element) {
    List<Problem> result = new ArrayList<Problem>(1);
    if (element.getRollupConditions().size() == 0) {
      // Only the label is passed. No element to add is supplied, unlike the three-argument form
      // used for formats.
      Problem p = new AtLeastOneElementProblem(element, com.melsavel.ui.Messages.rollup_condition);
      result.add(p);
    }

    return result.toArray(new Problem[result.size()]);
  }

  public Severity getSeverity(Object element) {
    return computeSeverity((RollupConditions) element);
  }

  public Problem[] getProblems(Object element) {
    return collectProblems((RollupConditions) element);
  }

}
