package com.melsavel.ui.views.problems.providers;

import com.melsavel.model.sequencing.Objectives;
import com.melsavel.ui.views.problems.IProblemsProvider;
import com.melsavel.ui.views.problems.Problem;

import java.util.ArrayList;
import java.util.List;

/**
 * Objectives problems provider.
 */
public final class ObjectivesProblemsProvider implements IProblemsProvider {

	/** The instance. */
	private static final ObjectivesProblemsProvider INSTANCE = new ObjectivesProblemsProvider();

	/**
	 * Instantiates a new objectives problems provider.
	 */
	private ObjectivesProblemsProvider() {
	}

	/**
	 * Gets the single instance of ObjectivesProblemsProvider.
	 * 
	 * @return single instance of ObjectivesProblemsProvider
	 */
	public static final ObjectivesProblemsProvider getInstance() {
		return ObjectivesProblemsProvider.INSTANCE;
	}

	/**
	 * Severity of.
	 * 
	 * @param element
	 *            the element
	 * 
	 * @return the problem.severity
	 */
	private static Problem.Severity severityOf(Objectives element) {
		// An empty objectives list is an error. The list must not be null, or this throws
		// NullPointerException.
		if (element.getObjectives().size() == 0) {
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
	private static Problem[] problemsOf(
			Objectives element) {
		List<Problem> problems = new ArrayList<Problem>(1);

		// Same condition as severityOf, so change both together. The problem reports the missing
		// primary objective.
		if (element.getObjectives().size() == 0) {
			problems.add(new AtLeastOneElementProblem(element, com.melsavel.ui.Messages.primary_objective));
		}

		// When at least one objective exists, this returns an empty array, never null.
		return problems.toArray(new Problem[problems.size()]);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.melsavel.ui.views.problems.IProblemsProvider#getProblems(java.lang.Object)
	 */
	@Override
	public final Problem[] getProblems(final Object element) {
		// The cast throws ClassCastException for any element that is not an Objectives.
		return ObjectivesProblemsProvider.problemsOf((Objectives) element);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.melsavel.ui.views.problems.IProblemsProvider#getSeverity(java.lang.Object)
	 */
	@Override
	public final Problem.Severity getSeverity(final Object element) {
		return ObjectivesProblemsProvider.severityOf((Objectives) element);
	}
}
