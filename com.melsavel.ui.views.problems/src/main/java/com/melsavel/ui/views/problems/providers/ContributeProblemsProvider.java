package com.melsavel.ui.views.problems.providers;

import com.melsavel.model.metadata.Contribute;
import com.melsavel.ui.views.problems.IProblemsProvider;
import com.melsavel.ui.views.problems.Problem;

import java.util.ArrayList;
import java.util.List;

/**
 * Contribute problems provider.
 */
public final class ContributeProblemsProvider implements IProblemsProvider {

	/** The instance. */
	private static final ContributeProblemsProvider INSTANCE = new ContributeProblemsProvider();

	/**
	 * Instantiates a new contribute problems provider.
	 */
	private ContributeProblemsProvider() {
	}

	/**
	 * Gets the single instance of ContributeProblemsProvider.
	 * 
	 * @return single instance of ContributeProblemsProvider
	 */
	public static final ContributeProblemsProvider getInstance() {
		return ContributeProblemsProvider.INSTANCE;
	}

	/**
	 * Severity of.
	 * 
	 * @param element
	 *            the element
	 * 
	 * @return the problem. severity
	 */
	private static Problem.Severity severityOf(Contribute element) {
		// These checks must match the ones in problemsOf so the severity agrees with the listed
		// problems. Both conditions only warn and never raise an error.
		if (element.getRole() == null) {
			return Problem.Severity.WARNING;
		}

		if (element.getEntities().size() == 0) {
			return Problem.Severity.WARNING;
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
	private static Problem[] problemsOf(Contribute element) {
		// The capacity of 2 matches the two checks. An element with no role and no entities gets
		// two warnings, role first.
		List<Problem> problems = new ArrayList<Problem>(2);

		if (element.getRole() == null) {
			problems.add(new Problem(element,
					Messages.scorm_recommens_contribute_with_role, Problem.Severity.WARNING));
		}
		if (element.getEntities().size() == 0) {
			problems.add(new Problem(element,
					Messages.scorm_recommens_contribute_with_entity, Problem.Severity.WARNING));
		}

		return problems.toArray(new Problem[problems.size()]);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.melsavel.ui.views.problems.IProblemsProvider#getProblems(java.lang.Object)
	 */
	@Override
	public final Problem[] getProblems(final Object element) {
		// The cast throws ClassCastException for any element that is not a Contribute. A null
		// element fails on getRole.
		return ContributeProblemsProvider.problemsOf((Contribute) element);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.melsavel.ui.views.problems.IProblemsProvider#getSeverity(java.lang.Object)
	 */
	@Override
	public final Problem.Severity getSeverity(final Object element) {
		return ContributeProblemsProvider.severityOf((Contribute) element);
	}
}
