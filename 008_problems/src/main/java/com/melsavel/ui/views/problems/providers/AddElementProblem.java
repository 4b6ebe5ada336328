package com.melsavel.ui.views.problems.providers;

import com.melsavel.model.IManifestElement;
import com.melsavel.ui.labels.ElementLabels;
import com.melsavel.ui.operations.SetPropertyOperation;
import com.melsavel.ui.views.problems.ProblemFix;

public final class AddElementProblem extends ElementRequiredProblem {

  public AddElementProblem(Object element, String property, IManifestElement toAdd) {
    super(element, ElementLabels.getLabel(toAdd), new ProblemFix(new SetPropertyOperation(element, property, toAdd)));
  }

}
