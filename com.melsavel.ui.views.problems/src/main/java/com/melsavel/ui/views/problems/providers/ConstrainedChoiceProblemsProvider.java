/*
 * Flags constrained-choice settings that sit under a leaf item, where they have no effect. The
 * severity check and the problem list apply the same test to the grandparent container, so the two
 * must be kept in step. A leaf Item gives a WARNING and one problem whose fix deletes the element.
 * Anything else gives NONE and an empty array.
 */
package com.melsavel.ui.views.problems.providers;

import com.melsavel.model.Item;
import com.melsavel.model.sequencing.ConstrainedChoiceConsiderations;
import com.melsavel.model.sequencing.ISequencingContainer;
import com.melsavel.ui.operations.DeleteOperation;
import com.melsavel.ui.views.problems.IProblemsProvider;
import com.melsavel.ui.views.problems.Problem;
import com.melsavel.ui.views.problems.Problem.Severity;
import com.melsavel.ui.views.problems.ProblemFix;

import java.util.ArrayList;
import java.util.List;

public final class ConstrainedChoiceProblemsProvider implements IProblemsProvider {

  private static Problem.Severity computeSeverity(ConstrainedChoiceConsiderations element) {
    // Two levels up is the container that owns the sequencing. The first getParent() result is
    // dereferenced without a null check.
    ISequencingContainer<?> container = element.getParent().getParent();
    if (container instanceof Item) {
      Item item = (Item) container;
      if (item.isLeaf()) {
        return Problem.Severity.WARNING;  
      }
    }
    return Problem.Severity.NONE;
  }

  private static Problem[] collectProblems(ConstrainedChoiceConsiderations element) {
    List<Problem> result = new ArrayList<Problem>(1);    
    ISequencingContainer<?> container = element.getParent().getParent();
    if (container instanceof Item) {
      Item item = (Item) container;
      if (item.isLeaf()) {
        // The fix reuses whatever DeleteOperation the element supplies through its adapter.
        DeleteOperation op = element.getAdapter(DeleteOperation.class);
        ProblemFix fix = new ProblemFix(op);
        Problem p = new Problem(element, "This element has no efect because the item that contains it is a leaf item", Severity.WARNING, fix);
        result.add(p);
      }
    }        
    return result.toArray(new Problem[result.size()]);    
  }

  public Severity getSeverity(Object element) {
    return computeSeverity((ConstrainedChoiceConsiderations) element);
  }

  public Problem[] getProblems(Object element) {
    return collectProblems((ConstrainedChoiceConsiderations) element);
  }

}
