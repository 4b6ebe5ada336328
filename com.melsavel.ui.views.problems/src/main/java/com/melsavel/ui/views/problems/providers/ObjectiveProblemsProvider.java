/*
 * Singleton provider for a sequencing objective that requires an objective id in two cases: a
 * primary objective with at least one map info, and any non-primary objective. A primary objective
 * with no map infos may leave the id empty. The two cases exclude each other, so at most one
 * problem is returned.
 */
package com.melsavel.ui.views.problems.providers;

import com.melsavel.model.sequencing.Objective;
import com.melsavel.ui.views.problems.IProblemsProvider;
import com.melsavel.ui.views.problems.Problem;
import com.melsavel.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.osgi.util.NLS;

public final class ObjectiveProblemsProvider implements IProblemsProvider {

	private static final ObjectiveProblemsProvider INSTANCE = new ObjectiveProblemsProvider();

	private ObjectiveProblemsProvider() {
	}

	public static final ObjectiveProblemsProvider getInstance() {
		return INSTANCE;
	}

	/**
	 * Example: a primary objective with two map infos and an empty id gives ERROR, while the same
	 * objective with zero map infos gives NONE.
	 */
	private static Problem.Severity computeSeverity(Objective element) {
		if (element.isPrimaryObjective() && element.getMapInfos().size() > 0 && StringUtil.isEmpty(element.getObjectiveId())) {
			return Problem.Severity.ERROR;
		} else if (!element.isPrimaryObjective() && StringUtil.isEmpty(element.getObjectiveId())) {
			return Problem.Severity.ERROR;
		} else {
			return Problem.Severity.NONE;
		}

	}

	private static Problem[] collectProblems(Objective element) {
		List<Problem> problems = new ArrayList<Problem>(1);
		if (element.isPrimaryObjective() && element.getMapInfos().size() > 0 && StringUtil.isEmpty(element.getObjectiveId())) {
			problems.add(new Problem(element, Messages.the_objective_id_property_is_required_because_the_primary_objective_contains_a_map_info, Problem.Severity.ERROR));
		}
		// Uses the same two conditions as computeSeverity, so the listed problems and the reported
		// severity stay consistent only while both methods are changed together.
		if (!element.isPrimaryObjective() && StringUtil.isEmpty(element.getObjectiveId())) {
			problems.add(new Problem(element, NLS.bind(Messages.the_0_property_is_required, com.melsavel.ui.Messages.objective_id), Problem.Severity.ERROR));
		}
		return problems.toArray(new Problem[problems.size()]);
	}

	public final Problem[] getProblems(Object element) {
		return collectProblems((Objective) element);
	}

	public final Problem.Severity getSeverity(Object element) {
		return computeSeverity((Objective) element);
	}

}
