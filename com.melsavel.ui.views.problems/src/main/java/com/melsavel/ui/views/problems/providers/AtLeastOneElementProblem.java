/*
 * An ERROR-level problem whose message states that at least one element of the given name is
 * required, with the name bound into the localized template.
 */
package com.melsavel.ui.views.problems.providers;

import com.melsavel.model.IManifestElement;
import com.melsavel.ui.operations.AddElementOperation;
import com.melsavel.ui.views.problems.Problem;
import com.melsavel.ui.views.problems.ProblemFix;

import org.eclipse.osgi.util.NLS;

public final class AtLeastOneElementProblem extends Problem {

	public AtLeastOneElementProblem(Object element, String elementName) {
		super(element, NLS.bind(Messages.at_least_one_0_element_is_required, elementName), Problem.Severity.ERROR);
	}
	
	/**
	 * This variant also attaches a fix that runs an AddElementOperation inserting elementToAdd
	 * into element.
	 */
	public AtLeastOneElementProblem(Object element, String elementName, IManifestElement elementToAdd) {
		super(element, NLS.bind(Messages.at_least_one_0_element_is_required, elementName), 
				Problem.Severity.ERROR, new ProblemFix(new AddElementOperation(element, elementToAdd)));
	}

}
