/*
 * Base for providers that derive an element's severity from its problem list. Subclasses implement
 * only collectProblems, and both public methods call it afresh on every request.
 */
package com.melsavel.ui.views.problems.providers;

import com.melsavel.ui.views.problems.IProblemsProvider;
import com.melsavel.ui.views.problems.Problem;

public abstract class AbstractProblemsProvider<P> implements IProblemsProvider<P> {

	// Problems found by the last severity computation
	private Problem[] problems;

	public final Problem.Severity getSeverity(P element) {
		this.problems = this.collectProblems(element);
		Problem.Severity severity = Problem.Severity.NONE;
		if (this.problems != null) {
			for (Problem problem : this.problems) {
				// Each problem's severity is folded into the running result through Severity.max,
				// starting from NONE, so a null or empty array returns NONE.
				severity = severity.max(problem.getSeverity());
			}
		}
		return severity;
	}

	public final Problem[] getProblems(P element) {
		return this.collectProblems(element);
	}

	protected abstract Problem[] collectProblems(P element);
}
