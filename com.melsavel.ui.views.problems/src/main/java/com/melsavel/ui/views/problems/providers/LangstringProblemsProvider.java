package com.melsavel.ui.views.problems.providers;

import com.melsavel.model.metadata.Langstring;
import com.melsavel.ui.views.problems.IProblemsProvider;
import com.melsavel.ui.views.problems.Problem;
import com.melsavel.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * This class collects problems on the langstring element of LOM metadata.
 * 
 */
public final class LangstringProblemsProvider implements IProblemsProvider {

	private static final LangstringProblemsProvider INSTANCE = new LangstringProblemsProvider();

	private LangstringProblemsProvider() {
		// Block the contructor for this singleton class.
	}

	/**
	 * @return LangstringProblemsProvider the singleton instance of this class.
	 */
	public static final LangstringProblemsProvider getInstance() {
		return INSTANCE;
	}

	/**
	 * This method computes the severity of the langstring element. <br>
	 * The value property is required.
	 */
	private static Problem.Severity computeSeverity(Langstring element) {
		String value = element.getValue();
		boolean valueEmpty = StringUtil.isEmpty(value);
		if (valueEmpty) {
			return Problem.Severity.ERROR;
		} else {
			return Problem.Severity.NONE;
		}
	}

	/**
	 * At most one problem: the value property is required.
	 */
	private static Problem[] collectProblems(Langstring element) {
		List<Problem> problems = new ArrayList<Problem>(1);
		String value = element.getValue();
		boolean valueEmpty = StringUtil.isEmpty(value);
		if (valueEmpty) {
			problems.add(new RequiredPropertyProblem(element, com.melsavel.ui.Messages.value));
		}
		return problems.toArray(new Problem[problems.size()]);
	}

	public final Problem[] getProblems(Object element) {
		return collectProblems((Langstring) element);
	}

	public final Problem.Severity getSeverity(Object element) {
		return computeSeverity((Langstring) element);
	}

}
