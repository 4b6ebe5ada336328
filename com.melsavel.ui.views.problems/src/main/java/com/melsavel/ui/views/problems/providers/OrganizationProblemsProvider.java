package com.melsavel.ui.views.problems.providers;

import com.melsavel.model.Organization;
import com.melsavel.ui.views.problems.Problem;
import com.melsavel.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.osgi.util.NLS;

/**
 * Organization problems provider.
 */
public final class OrganizationProblemsProvider extends AbstractProblemsProvider {

	/** The instance. */
	private static final OrganizationProblemsProvider INSTANCE = new OrganizationProblemsProvider();

	/**
	 * Instantiates a new organization problems provider.
	 */
	private OrganizationProblemsProvider() {
	}

	/**
	 * Gets the single instance of OrganizationProblemsProvider.
	 * 
	 * @return single instance of OrganizationProblemsProvider
	 */
	public static final OrganizationProblemsProvider getInstance() {
		return OrganizationProblemsProvider.INSTANCE;
	}

	/**
	 * Problems of.
	 * 
	 * @param element
	 *            the element
	 * 
	 * @return the problem[]
	 */
	private static Problem[] problemsOf(final Organization element) {
		List<Problem> problems = new ArrayList<Problem>(1);

		// StringUtil.isEmpty rejects both a null id and "", as the test shows. Either one gives a
		// single ERROR naming the id property.
		if (StringUtil.isEmpty(element.getId())) {
			problems.add(new Problem(element, NLS.bind(
					Messages.the_0_property_is_required, com.melsavel.ui.Messages.id),
					Problem.Severity.ERROR));
		}

		return problems.toArray(new Problem[problems.size()]);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.melsavel.ui.views.problems.providers.AbstractProblemsProvider#collectProblems(java.lang.Object)
	 */
	@Override
	public final Problem[] collectProblems(final Object element) {
		// Only Organization elements may be passed here. With a non-empty id the result is an
		// empty array, not null.
		return OrganizationProblemsProvider.problemsOf((Organization) element);
	}
}
