/*
 * Checks a DateTime metadata element against the ISO 8601 date-time pattern from IsoPatterns. It
 * gives ERROR severity and one conflict problem when the value is null or does not match.
 * severityOf and problemsOf test the same condition, so getSeverity and getProblems agree for
 * every element.
 */
package com.melsavel.ui.views.problems.providers;

import com.melsavel.model.metadata.DateTime;
import com.melsavel.ui.views.problems.IProblemsProvider;
import com.melsavel.ui.views.problems.Problem;
import com.melsavel.util.IsoPatterns;

import java.util.ArrayList;
import java.util.List;

/**
 * DateTime problems provider.
 */
public final class DateTimeProblemsProvider implements IProblemsProvider {

	/**
	 * Severity of.
	 * 
	 * @param element
	 *            the element
	 * 
	 * @return the problem. severity
	 */
	private static Problem.Severity severityOf(final DateTime element) {
		// The null test must come first, so the matcher is never built for a null value and a
		// missing value is reported as an error instead of failing.
		if (element.getValue() == null
				|| !IsoPatterns.DATE_TIME.matcher(element.getValue()).matches()) {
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
	private static Problem[] problemsOf(final DateTime element) {
		List<Problem> problems = new ArrayList<Problem>(1);

		if (element.getValue() == null
				|| !IsoPatterns.DATE_TIME.matcher(element.getValue()).matches()) {
			problems.add(new Problem(element,
					com.melsavel.ui.Messages.conflict_value_not_iso_8601_datetime,
					Problem.Severity.ERROR));
		}

		// When the value matches, this returns an empty array, never null.
		return problems.toArray(new Problem[problems.size()]);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.melsavel.ui.views.problems.IProblemsProvider#getProblems(java.lang.Object)
	 */
	@Override
	public final Problem[] getProblems(final Object element) {
		// The unchecked cast throws ClassCastException if the element is not a DateTime.
		return DateTimeProblemsProvider.problemsOf((DateTime) element);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.melsavel.ui.views.problems.IProblemsProvider#getSeverity(java.lang.Object)
	 */
	@Override
	public final Problem.Severity getSeverity(final Object element) {
		return DateTimeProblemsProvider.severityOf((DateTime) element);
	}
}
