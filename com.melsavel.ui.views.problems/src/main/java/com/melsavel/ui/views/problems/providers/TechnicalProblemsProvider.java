/*
 * Requires a technical metadata element to list at least one format. None gives ERROR and an
 * AtLeastOneElementProblem; otherwise the result is NONE and an empty array. getSeverity and
 * getProblems repeat the same size test.
 */
package com.melsavel.ui.views.problems.providers;

import com.melsavel.model.metadata.Format;
import com.melsavel.model.metadata.Technical;
import com.melsavel.ui.views.problems.IProblemsProvider;
import com.melsavel.ui.views.problems.Problem;
import com.melsavel.ui.views.problems.Problem.Severity;

import java.util.ArrayList;
import java.util.List;

public final class TechnicalProblemsProvider implements IProblemsProvider {

  /**
   * One shared instance behind a private constructor; the provider keeps no state.
   */
  private static final TechnicalProblemsProvider instance = new TechnicalProblemsProvider();

  private TechnicalProblemsProvider() {
  }

  public final static TechnicalProblemsProvider getInstance() {
    return instance;
  }

  private static Problem.Severity computeSeverity(Technical element) {
    if (element.getFormats().size() == 0) {
      return Severity.ERROR;
    }
    return Severity.NONE;
  }

  private static Problem[] collectProblems(Technical element) {
    List<Problem> result = new ArrayList<Problem>(1);
    if (element.getFormats().size() == 0) {
      // A fresh Format is passed along with the label. It is built anew on each call, so every
      // problem gets its own instance to add.
      Problem p = new AtLeastOneElementProblem(element, com.melsavel.ui.Messages.format, new Format());
      result.add(p);
    }

    return result.toArray(new Problem[result.size()]);
  }

  public Severity getSeverity(Object element) {
    return computeSeverity((Technical) element);
  }

  public Problem[] getProblems(Object element) {
    return collectProblems((Technical) element);
  }

}
