package com.melsavel.ui.views.problems.providers;

import com.melsavel.model.metadata.Description;
import com.melsavel.model.metadata.General;
import com.melsavel.model.metadata.Keyword;
import com.melsavel.model.metadata.Title;
import com.melsavel.ui.views.problems.IProblemsProvider;
import com.melsavel.ui.views.problems.Problem;

import java.util.ArrayList;
import java.util.List;

/**
 * This is the general element provider for the manifest view problems
 * 
 * 
 */
public final class GeneralProblemsProvider implements IProblemsProvider {

	private static final GeneralProblemsProvider INSTANCE = new GeneralProblemsProvider();

	private GeneralProblemsProvider() {
		// Block the contructor for this singleton class.
	}

	/**
	 * @return GeneralProblemsProvider the singleton instance of this class.
	 */
	public static final GeneralProblemsProvider getInstance() {
		return INSTANCE;
	}

	/**
	 * This method computes the severity of the general element. <br>
	 * The title, description and keyword are required.
	 */
	private static Problem.Severity computeSeverity(General element) {
		if (element.getTitle() == null) {
			return Problem.Severity.ERROR;
		} else if (element.getDescriptions().size() == 0) {
			return Problem.Severity.ERROR;
		} else if (element.getKeywords().size() == 0) {
			return Problem.Severity.ERROR;
		} else {
			return Problem.Severity.NONE;
		}
	}

	private static Problem[] collectProblems(General element) {
		// Capacity 3 matches the most problems one element can yield. When all three parts are
		// present, this returns an empty array, never null.
		List<Problem> problems = new ArrayList<Problem>(3);
		if (element.getTitle() == null) {
			problems.add(new AddElementProblem(element, "title", new Title()));
		}
		if (element.getDescriptions().size() == 0) {
			problems.add(new AtLeastOneElementProblem(element, com.melsavel.ui.Messages.description, new Description()));
		}
		if (element.getKeywords().size() == 0) {
			problems.add(new AtLeastOneElementProblem(element, com.melsavel.ui.Messages.keyword, new Keyword()));
		}
		return problems.toArray(new Problem[problems.size()]);
	}

	/**
	 * The element must be a General. Other types throw ClassCastException.
	 */
	public final Problem[] getProblems(Object element) {
		return collectProblems((General) element);
	}

	public final Problem.Severity getSeverity(Object element) {
		return computeSeverity((General) element);
	}

}
