package com.melsavel.ui.views.problems;

/**
 * Finds the problems of the elements of one type; elements adapt to it.
 */
public interface IProblemsProvider<P> {

	/**
	 * NONE means no overlay; any other value picks the error or warning overlay.
	 */
	Problem.Severity getSeverity(P element);

	/** The problems of the element; null or empty when it has none. */
	Problem[] getProblems(P element);
}
