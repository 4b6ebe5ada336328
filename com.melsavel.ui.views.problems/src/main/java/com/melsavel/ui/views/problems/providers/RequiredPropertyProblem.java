/*
 * An ERROR stating that the named property is required. It is built with no fix, so the user must
 * supply the value.
 */
package com.melsavel.ui.views.problems.providers;

import com.melsavel.ui.views.problems.Problem;

import org.eclipse.osgi.util.NLS;

public final class RequiredPropertyProblem extends Problem {

  public RequiredPropertyProblem(Object element, String propertyName) {
    super(element, NLS.bind(Messages.the_0_property_is_required, propertyName), Severity.ERROR);
  }

}
