/*
 * Requires a source-value element's source to be exactly LOMv1.0. A null or different source gives
 * ERROR and a PropertyValueProblem whose fix sets the source property to LOMv1.0. Otherwise the
 * result is NONE and an empty array.
 */
package com.melsavel.ui.views.problems.providers;

import com.melsavel.model.metadata.SourceValue;
import com.melsavel.ui.views.problems.IProblemsProvider;
import com.melsavel.ui.views.problems.Problem;
import com.melsavel.ui.views.problems.Problem.Severity;

import java.util.ArrayList;
import java.util.List;

public final class SourceValueProblemsProvider implements IProblemsProvider {

  private static final SourceValueProblemsProvider instance = new SourceValueProblemsProvider();

  private SourceValueProblemsProvider() {
  }

  public final static SourceValueProblemsProvider getInstance() {
    return instance;
  }

  private static Problem.Severity computeSeverity(SourceValue element) {
    // The null test comes first, so equals is never called on null. The match is case-sensitive,
    // so lomv1.0 fails.
    if (element.getSource() == null || !element.getSource().equals("LOMv1.0")) { //$NON-NLS-1$
      return Severity.ERROR;
    }
    return Severity.NONE;
  }

  private static Problem[] collectProblems(SourceValue element) {
    List<Problem> result = new ArrayList<Problem>(1);
    if (element.getSource() == null || !element.getSource().equals("LOMv1.0")) { //$NON-NLS-1$
      // The localized label is what the user sees, while source is the property name the fix
      // changes.
      Problem p = new PropertyValueProblem(element, com.melsavel.ui.Messages.source, "source", "LOMv1.0"); //$NON-NLS-1$ //$NON-NLS-2$
      result.add(p);
    }

    return result.toArray(new Problem[result.size()]);
  }

  public Severity getSeverity(Object element) {
    return computeSeverity((SourceValue) element);
  }

  public Problem[] getProblems(Object element) {
    return collectProblems((SourceValue) element);
  }

}
