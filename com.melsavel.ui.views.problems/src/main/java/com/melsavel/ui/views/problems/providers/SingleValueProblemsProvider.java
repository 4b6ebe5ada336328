/*
 * Singleton provider for single-value metadata elements with a string value. An empty value yields
 * one required-property problem naming the value property, and an ERROR severity. Both public
 * methods cast to the raw SingleValue type, so the string value type is not checked at the cast; a
 * non-string value fails with ClassCastException when getValue is assigned to a String.
 */
package com.melsavel.ui.views.problems.providers;

import com.melsavel.model.metadata.SingleValue;
import com.melsavel.ui.views.problems.IProblemsProvider;
import com.melsavel.ui.views.problems.Problem;
import com.melsavel.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Class that collects problems associated with a single value metadata element.
 * 
 */
public final class SingleValueProblemsProvider implements IProblemsProvider {

	private static final SingleValueProblemsProvider INSTANCE = new SingleValueProblemsProvider();

	private SingleValueProblemsProvider() {
	}

	public static final SingleValueProblemsProvider getInstance() {
		return INSTANCE;
	}

	private static Problem.Severity computeSeverity(SingleValue<String, ?> element) {
		String value = element.getValue();
		boolean valueEmpty = StringUtil.isEmpty(value);
		if (valueEmpty) {
			return Problem.Severity.ERROR;
		} else {
			return Problem.Severity.NONE;
		}
	}

	private static Problem[] collectProblems(SingleValue<String, ?> element) {
		List<Problem> problems = new ArrayList<Problem>(1);
		String value = element.getValue();
		boolean valueEmpty = StringUtil.isEmpty(value);
		if (valueEmpty) {
			problems.add(new RequiredPropertyProblem(element, com.melsavel.ui.Messages.value));
		}

		// When the value is present the list stays empty and an empty array is returned.
		return problems.toArray(new Problem[problems.size()]);
	}

	public final Problem[] getProblems(Object element) {
		return collectProblems((SingleValue) element);
	}

	public final Problem.Severity getSeverity(Object element) {
		return computeSeverity((SingleValue) element);
	}

}
