package com.melsavel.ui.views.problems.providers;

import com.melsavel.model.Resources;
import com.melsavel.model.ResourceLocation;
import com.melsavel.ui.views.problems.Problem;

import java.util.ArrayList;
import java.util.List;

/**
 * Resources problems provider.
 */
public final class ResourcesProblemsProvider extends AbstractProblemsProvider {

	/** The instance. */
	private static final ResourcesProblemsProvider INSTANCE = new ResourcesProblemsProvider();

	/**
	 * Instantiates a new resources problems provider.
	 */
	private ResourcesProblemsProvider() {
	}

	/**
	 * Gets the single instance of ResourcesProblemsProvider.
	 * 
	 * @return single instance of ResourcesProblemsProvider
	 */
	public static final ResourcesProblemsProvider getInstance() {
		return ResourcesProblemsProvider.INSTANCE;
	}

	/**
	 * Problems of.
	 * 
	 * @param element
	 *            the element
	 * 
	 * @return the problem[]
	 */
	private static Problem[] problemsOf(final Resources element) {

		List<Problem> problems = new ArrayList<Problem>(5);

		// A base that cannot be found is a WARNING here, the same rule applied to a single
		// resource.
		if (element.getBaseLocation() == ResourceLocation.NOT_FOUND) {
			problems.add(new Problem(element,
					Messages.the_resolved_base_cant_be_found_in_the_filesystem,
					Problem.Severity.WARNING));
		}

		// Base problems follow the base-location warning. A null array from BaseProblemsProvider
		// is tolerated and adds nothing.
		Problem[] superProblems = BaseProblemsProvider.getInstance().getProblems(element);

		if (superProblems != null) {
			for (Problem problem : superProblems) {
				problems.add(problem);
			}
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
		// Only Resources elements may be passed; any other type fails the cast.
		return ResourcesProblemsProvider.problemsOf((Resources) element);
	}
}
