/*
 * Singleton provider for a sequencing map info element, whose only rule is that the target
 * objective id must be non-empty. computeSeverity and collectProblems apply that same test
 * separately, so the severity is ERROR exactly when collectProblems returns its one problem, and
 * NONE otherwise.
 */
package com.melsavel.ui.views.problems.providers;

import com.melsavel.model.sequencing.MapInfo;
import com.melsavel.ui.views.problems.IProblemsProvider;
import com.melsavel.ui.views.problems.Problem;
import com.melsavel.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.osgi.util.NLS;

public final class MapInfoProblemsProvider implements IProblemsProvider {

	private static final MapInfoProblemsProvider INSTANCE = new MapInfoProblemsProvider();

	private MapInfoProblemsProvider() {
	}

	public static final MapInfoProblemsProvider getInstance() {
		return INSTANCE;
	}

	/**
	 * Repeats the test of collectProblems instead of deriving the severity from it, so changing
	 * one rule without the other makes the severity disagree with the listed problems.
	 */
	private static Problem.Severity computeSeverity(MapInfo element) {
		String value = element.getTargetObjectiveId();
		boolean idEmpty = StringUtil.isEmpty(value);
		if (idEmpty) {
			return Problem.Severity.ERROR;
		} else {
			return Problem.Severity.NONE;
		}
	}

	private static Problem[] collectProblems(MapInfo element) {
		List<Problem> problems = new ArrayList<Problem>(1);
		String value = element.getTargetObjectiveId();
		boolean idEmpty = StringUtil.isEmpty(value);
		if (idEmpty) {
			problems.add(new Problem(element, NLS.bind(Messages.the_0_property_is_required, com.melsavel.ui.Messages.target_objective_id), Problem.Severity.ERROR));
		}

		// When the id is present an empty array is returned, not null.
		return problems.toArray(new Problem[problems.size()]);
	}

	public final Problem[] getProblems(Object element) {
		return collectProblems((MapInfo) element);
	}

	public final Problem.Severity getSeverity(Object element) {
		return computeSeverity((MapInfo) element);
	}

}
