/*
 * An ERROR saying a property must hold a set value, with a fix that sets the property to that
 * value.
 */
package com.melsavel.ui.views.problems.providers;

import com.melsavel.ui.operations.ChangePropertyOperation;
import com.melsavel.ui.views.problems.Problem;
import com.melsavel.ui.views.problems.ProblemFix;

import org.eclipse.osgi.util.NLS;

public final class PropertyValueProblem extends Problem {

  public PropertyValueProblem(Object element, String propertyName, String property, Object correctValue) {
    // propertyName only fills the two messages; property is the name ChangePropertyOperation
    // changes to correctValue.
    super(element, NLS.bind(Messages.the_0_property_shall_have_the_value_1, propertyName, correctValue), Severity.ERROR, new ProblemFix(new ChangePropertyOperation(element, property, correctValue), NLS.bind(Messages.change_the_property_to_0, correctValue)));
  }

}
