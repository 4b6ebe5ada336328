package com.melsavel.ui.views.problems.providers;

import com.melsavel.model.metadata.CopyrightAndOtherRestrictions;
import com.melsavel.model.metadata.Description;
import com.melsavel.model.metadata.Rights;
import com.melsavel.ui.operations.AddElementOperation;
import com.melsavel.ui.views.problems.IProblemsProvider;
import com.melsavel.ui.views.problems.Problem;
import com.melsavel.ui.views.problems.Problem.Severity;
import com.melsavel.ui.views.problems.ProblemFix;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.commands.operations.IUndoableOperation;

public final class RightsProblemsProvider implements IProblemsProvider {

  private static final RightsProblemsProvider instance = new RightsProblemsProvider();

  private RightsProblemsProvider() {
  }

  public final static RightsProblemsProvider getInstance() {
    return instance;
  }

  /**
   * For example, a rights element lacking both gets ERROR here but two problems from getProblems.
   */
  private static Problem.Severity computeSeverity(Rights element) {
    if (element.getCopyrightAndOtherRestrictions() == null) {
      return Severity.ERROR;
    }
    if (element.getDescriptions().size() == 0) {
      return Severity.WARNING;
    }
    return Severity.NONE;
  }

  private static Problem[] collectProblems(Rights element) {
    List<Problem> result = new ArrayList<Problem>(2);
    if (element.getCopyrightAndOtherRestrictions() == null) {
      CopyrightAndOtherRestrictions copyrightAndOtherRestrictions = new CopyrightAndOtherRestrictions();
      copyrightAndOtherRestrictions.setSource("LOMv1.0"); //$NON-NLS-1$
      // Takes the first vocabulary entry as the default value, which requires getVocabulary to
      // return at least one entry.
      copyrightAndOtherRestrictions.setValue(copyrightAndOtherRestrictions.getVocabulary()[0].getValue());
      Problem p = new AddElementProblem(element, "copyrightAndOtherRestrictions", copyrightAndOtherRestrictions); //$NON-NLS-1$
      result.add(p);      
    }
    if (element.getDescriptions().size() == 0) {
      IUndoableOperation op = new AddElementOperation(element, new Description());
      Problem p = new Problem(element, com.melsavel.ui.Messages.scorm_recommends_rights_with_description, Problem.Severity.WARNING, new ProblemFix(op));
      result.add(p);
    }
    return result.toArray(new Problem[result.size()]);
  }

  public Severity getSeverity(Object element) {
    return computeSeverity((Rights) element);
  }

  public Problem[] getProblems(Object element) {
    return collectProblems((Rights) element);
  }

}
