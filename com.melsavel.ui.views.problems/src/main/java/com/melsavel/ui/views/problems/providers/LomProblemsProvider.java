/*
 * Checks that a Lom metadata element has its general, lifeCycle, metaMetadata, technical and
 * rights children. getSeverity returns ERROR as soon as any one of them is null. getProblems
 * reports each missing child separately, as an AddElementProblem that carries the property name
 * and a newly built empty child. A single shared instance is reached through getInstance.
 */
package com.melsavel.ui.views.problems.providers;

import com.melsavel.model.metadata.General;
import com.melsavel.model.metadata.LifeCycle;
import com.melsavel.model.metadata.Lom;
import com.melsavel.model.metadata.MetaMetadata;
import com.melsavel.model.metadata.Rights;
import com.melsavel.model.metadata.Technical;
import com.melsavel.ui.views.problems.IProblemsProvider;
import com.melsavel.ui.views.problems.Problem;

import java.util.ArrayList;
import java.util.List;

/**
 * Lom problems provider.
 */
public final class LomProblemsProvider implements IProblemsProvider {

	/** The instance. */
	private static final LomProblemsProvider INSTANCE = new LomProblemsProvider();

	/**
	 * Instantiates a new lom problems provider.
	 */
	private LomProblemsProvider() {
	}

	/**
	 * Gets the single instance of LomProblemsProvider.
	 * 
	 * @return single instance of LomProblemsProvider
	 */
	public static final LomProblemsProvider getInstance() {
		return LomProblemsProvider.INSTANCE;
	}

	/**
	 * Severity of.
	 * 
	 * @param element
	 *            the element
	 * 
	 * @return the problem. severity
	 */
	private static Problem.Severity severityOf(Lom element) {
		// The chain stops at the first null child. The result is ERROR whether one or all five
		// children are missing, and NONE only when all five are set.
		if (element.getGeneral() == null) {
			return Problem.Severity.ERROR;
		} else if (element.getLifeCycle() == null) {
			return Problem.Severity.ERROR;
		} else if (element.getMetaMetadata() == null) {
			return Problem.Severity.ERROR;
		} else if (element.getTechnical() == null) {
			return Problem.Severity.ERROR;
		} else if (element.getRights() == null) {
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
	private static Problem[] problemsOf(final Lom element) {
		List<Problem> problems = new ArrayList<Problem>(4);

		// Each check runs on its own. For example, a Lom lacking only lifeCycle and rights yields
		// two problems, always listed in the order general, lifeCycle, metaMetadata, technical,
		// rights.
		if (element.getGeneral() == null) {
			// For each missing property, a new empty child of the matching type is created here
			// and passed along with the property name.
			problems.add(new AddElementProblem(element, "general",
					new General()));
		}
		if (element.getLifeCycle() == null) {
			problems.add(new AddElementProblem(element, "lifeCycle",
					new LifeCycle()));
		}
		if (element.getMetaMetadata() == null) {
			problems.add(new AddElementProblem(element, "metaMetadata",
					new MetaMetadata()));
		}
		if (element.getTechnical() == null) {
			problems.add( new AddElementProblem(element, "technical",
					new Technical()));
		}
		if (element.getRights() == null) {
			problems.add(new AddElementProblem(element, "rights",
					new Rights()));
		}

		// When all five children are present, this returns an empty array.
		return problems.toArray(new Problem[problems.size()]);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.melsavel.ui.views.problems.IProblemsProvider#getProblems(java.lang.Object)
	 */
	@Override
	public final Problem[] getProblems(final Object element) {
		return LomProblemsProvider.problemsOf((Lom) element);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.melsavel.ui.views.problems.IProblemsProvider#getSeverity(java.lang.Object)
	 */
	@Override
	public final Problem.Severity getSeverity(final Object element) {
		return LomProblemsProvider.severityOf((Lom) element);
	}
}
