/*
 * Singleton provider that reports an error on a base element when the base validator rejects its
 * base property, and passes the validator's message through as the problem text.
 */
package com.melsavel.ui.views.problems.providers;

import com.melsavel.model.BaseElement;
import com.melsavel.ui.properties.validators.BaseValidator;
import com.melsavel.ui.views.problems.Problem;

/**
 * This class collects the problem reported by the validator of the base property.
 * 
 */
public final class BaseProblemsProvider extends AbstractProblemsProvider {

	private static final BaseProblemsProvider INSTANCE = new BaseProblemsProvider();

	private BaseProblemsProvider() {
	}

	public static final BaseProblemsProvider getInstance() {
		return INSTANCE;
	}

	private static Problem[] collectProblems(BaseElement element) {
		final String base = element.getBase();
		String message;
		// The validator returns null for an acceptable value; then no array is built and null is
		// returned, which the inherited getSeverity treats as NONE.
		if ((message = BaseValidator.getInstance().isValid(base)) == null) {
			return null;
		} else {
			return new Problem[] { new Problem(element, message, Problem.Severity.ERROR) };
		}
	}

	@Override
	public final Problem[] collectProblems(Object element) {
		// The cast assumes callers pass only base elements; any other type throws
		// ClassCastException.
		return collectProblems((BaseElement) element);
	}

}
