/*
 * Builds a required-element problem whose text is the label of toAdd and whose fix uses a
 * ChangePropertyOperation to set the given property of element to toAdd.
 */
package com.melsavel.ui.views.problems.providers;

import com.melsavel.model.IManifestElement;
import com.melsavel.ui.labels.ManifestElementLabels;
import com.melsavel.ui.operations.ChangePropertyOperation;
import com.melsavel.ui.views.problems.ProblemFix;

public final class AddElementProblem extends ElementRequiredProblem {

  public AddElementProblem(Object element, String property, IManifestElement toAdd) {
    super(element, ManifestElementLabels.getLabel(toAdd), new ProblemFix(new ChangePropertyOperation(element, property, toAdd)));
  }

}
