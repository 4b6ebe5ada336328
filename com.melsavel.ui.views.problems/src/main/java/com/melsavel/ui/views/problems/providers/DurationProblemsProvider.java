/*
 * Checks a DurationValue metadata element against two ISO 8601 duration patterns from IsoPatterns.
 * It reports ERROR and one conflict problem when the value is null or fails either pattern.
 * severityOf and problemsOf repeat the same condition, so the severity and the problem list stay
 * in step.
 */
package com.melsavel.ui.views.problems.providers;

import com.melsavel.model.metadata.DurationValue;
import com.melsavel.ui.views.problems.IProblemsProvider;
import com.melsavel.ui.views.problems.Problem;
import com.melsavel.util.IsoPatterns;

import java.util.ArrayList;
import java.util.List;

/**
 * Duration problems provider.
 */
public final class DurationProblemsProvider implements IProblemsProvider {

	/**
	 * Severity of.
	 * 
	 * @param element
	 *            the element
	 * 
	 * @return the problem. severity
	 */
	private static Problem.Severity severityOf(DurationValue element) {
		// A value counts as valid only when it is non-null and fully matches both DURATION_DATE
		// and DURATION_TIME. The null test short-circuits before either matcher is built.
		if (element.getValue() == null
				|| !IsoPatterns.DURATION_DATE.matcher(element.getValue()).matches()
				|| !IsoPatterns.DURATION_TIME.matcher(element.getValue()).matches()) {
			return Problem.Severity.ERROR;
		}
		return Problem.Severity.NONE;
	}

	/**
	 * Problems of.
	 * 
	 * @param element
	 *            the element
	 * 
	 * @return the problem[]
	 */
	private static Problem[] problemsOf(final DurationValue element) {
		List<Problem> problems = new ArrayList<Problem>(1);

		if (element.getValue() == null
				|| !IsoPatterns.DURATION_DATE.matcher(element.getValue()).matches()
				|| !IsoPatterns.DURATION_TIME.matcher(element.getValue()).matches()) {
			problems.add(new Problem(
					element,
					com.melsavel.ui.Messages.conflict_value_not_iso_8601_duration,
					Problem.Severity.ERROR));
		}

		// For a valid value this returns an empty array, never null.
		return problems.toArray(new Problem[problems.size()]);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.melsavel.ui.views.problems.IProblemsProvider#getProblems(java.lang.Object)
	 */
	@Override
	public final Problem[] getProblems(Object element) {
		return DurationProblemsProvider.problemsOf((DurationValue) element);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.melsavel.ui.views.problems.IProblemsProvider#getSeverity(java.lang.Object)
	 */
	@Override
	public final Problem.Severity getSeverity(final Object element) {
		// The unchecked cast throws ClassCastException for an element of any other type.
		return DurationProblemsProvider.severityOf((DurationValue) element);
	}
}
