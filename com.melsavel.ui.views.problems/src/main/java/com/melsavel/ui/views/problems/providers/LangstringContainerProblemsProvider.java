package com.melsavel.ui.views.problems.providers;

import com.melsavel.model.metadata.Langstring;
import com.melsavel.model.metadata.MultiLangstringContainer;
import com.melsavel.ui.views.problems.IProblemsProvider;
import com.melsavel.ui.views.problems.Problem;

import java.util.ArrayList;
import java.util.List;

/**
 * This class collects problems related with the langstring container metadata
 * element.
 * 
 */
public final class LangstringContainerProblemsProvider implements IProblemsProvider {

	private static final LangstringContainerProblemsProvider INSTANCE = new LangstringContainerProblemsProvider();

	private LangstringContainerProblemsProvider() {
		// Block the contructor for this singleton class.
	}

	/**
	 * @return LangstringContainerProblemsProvider the singleton instance of
	 *         this class.
	 */
	public static final LangstringContainerProblemsProvider getInstance() {
		return INSTANCE;
	}

	/**
	 * This method computes the severity of the langstring container element. <br>
	 * At least one langstring is required for the element.
	 */
	private static Problem.Severity computeSeverity(MultiLangstringContainer<?> element) {
		int size = element.getLangstrings().size();
		if (size == 0) {
			return Problem.Severity.ERROR;
		} else {
			return Problem.Severity.NONE;
		}
	}

	private static Problem[] collectProblems(MultiLangstringContainer<?> element) {
		// At most one problem is added, hence capacity 1. A container holding any langstring gives
		// an empty array, not null.
		List<Problem> problems = new ArrayList<Problem>(1);
		int size = element.getLangstrings().size();
		if (size == 0) {
			problems.add(new AtLeastOneElementProblem(element, com.melsavel.ui.Messages.langstring, new Langstring()));
		}
		return problems.toArray(new Problem[problems.size()]);
	}

	public final Problem[] getProblems(Object element) {
		// The wildcard cast accepts a container of any type argument. Other elements throw
		// ClassCastException.
		return collectProblems((MultiLangstringContainer<?>) element);
	}

	public final Problem.Severity getSeverity(Object element) {
		return computeSeverity((MultiLangstringContainer<?>) element);
	}

}
