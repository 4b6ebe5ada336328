/*
 * Warns when an identifier has no catalog. getSeverity and getProblems repeat the same null test.
 * A missing catalog gives WARNING and one problem without a fix; a present catalog gives NONE and
 * an empty array.
 */
package com.melsavel.ui.views.problems.providers;

import com.melsavel.model.metadata.Identifier;
import com.melsavel.ui.views.problems.IProblemsProvider;
import com.melsavel.ui.views.problems.Problem;
import com.melsavel.ui.views.problems.Problem.Severity;

import java.util.ArrayList;
import java.util.List;

public final class IdentifierProblemsProvider implements IProblemsProvider {

  /**
   * One shared instance behind a private constructor; the provider holds no state.
   */
  private static final IdentifierProblemsProvider instance = new IdentifierProblemsProvider();

  private IdentifierProblemsProvider() {
  }

  public final static IdentifierProblemsProvider getInstance() {
    return instance;
  }

  private static Problem.Severity computeSeverity(Identifier element) {
    if (element.getCatalog() == null) {
      return Severity.WARNING;
    }
    return Severity.NONE;
  }

  private static Problem[] collectProblems(Identifier element) {
    List<Problem> result = new ArrayList<Problem>(1);
    if (element.getCatalog() == null) {
      // No ProblemFix is attached, so the user must add the catalog by hand.
      Problem p = new Problem(element, com.melsavel.ui.Messages.scorm_recommens_identifier_with_catalog, Problem.Severity.WARNING);
      result.add(p);
    }
    return result.toArray(new Problem[result.size()]);
  }

  public Severity getSeverity(Object element) {
    return computeSeverity((Identifier) element);
  }

  public Problem[] getProblems(Object element) {
    return collectProblems((Identifier) element);
  }

}
