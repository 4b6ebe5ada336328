package com.melsavel.ui.views.problems.providers;

import com.melsavel.model.Dependency;
import com.melsavel.ui.views.problems.IProblemsProvider;
import com.melsavel.ui.views.problems.Problem;

/**
 * Dependency problems provider.
 */
public final class DependencyProblemsProvider implements IProblemsProvider {

	/** The instance. */
	private static final DependencyProblemsProvider INSTANCE = new DependencyProblemsProvider();

	/**
	 * Instantiates a new dependency problems provider.
	 */
	private DependencyProblemsProvider() {
	}

	/**
	 * Gets the single instance of DependencyProblemsProvider.
	 * 
	 * @return single instance of DependencyProblemsProvider
	 */
	public static final DependencyProblemsProvider getInstance() {
		return DependencyProblemsProvider.INSTANCE;
	}

	/**
	 * Severity of.
	 * 
	 * @param element
	 *            the element
	 * 
	 * @return the problem. severity
	 */
	private static Problem.Severity severityOf(final Dependency element) {
		// A missing target resource is the only check, and it is always an error.
		if (element.getTargetResource() == null) {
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
	 * @return the problem[], or null when there is none
	 */
	private static Problem[] problemsOf(final Dependency element) {
		// The one-element array is built directly because at most one problem can exist.
		if (element.getTargetResource() == null) {
			return new Problem[] {
					new Problem(element,
							Messages.dependency_dosent_point_to_a_resource,
							Problem.Severity.ERROR) };
		}
		// This returns null instead of an empty array when a target resource is set. Callers of
		// getProblems must handle null from this provider.
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.melsavel.ui.views.problems.IProblemsProvider#getProblems(java.lang.Object)
	 */
	@Override
	public final Problem[] getProblems(Object element) {
		// The cast throws ClassCastException for any element that is not a Dependency.
		return DependencyProblemsProvider.problemsOf((Dependency) element);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.melsavel.ui.views.problems.IProblemsProvider#getSeverity(java.lang.Object)
	 */
	@Override
	public final Problem.Severity getSeverity(final Object element) {
		return DependencyProblemsProvider.severityOf((Dependency) element);
	}
}
