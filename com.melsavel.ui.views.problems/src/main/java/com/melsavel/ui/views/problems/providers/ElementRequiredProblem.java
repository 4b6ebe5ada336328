/*
 * An ERROR-level problem stating that the named element is required, carrying a fix supplied by
 * the caller that is handed on to Problem.
 */
package com.melsavel.ui.views.problems.providers;

import com.melsavel.ui.views.problems.Problem;
import com.melsavel.ui.views.problems.ProblemFix;

import org.eclipse.osgi.util.NLS;

public class ElementRequiredProblem extends Problem {

	public ElementRequiredProblem(Object element, String elementName, ProblemFix fix) {
		super(element, NLS.bind(Messages.the_0_element_is_required, elementName), Problem.Severity.ERROR,
				fix);
	}

}
