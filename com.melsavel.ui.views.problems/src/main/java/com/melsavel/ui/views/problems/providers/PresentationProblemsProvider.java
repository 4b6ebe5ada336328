/*
 * Warns about a presentation element whose parent item has no target resource, a case the message
 * describes as having no effect. The warning carries a fix built from the presentation's own
 * delete-operation adapter. computeSeverity repeats the same test and returns WARNING or NONE.
 */
package com.melsavel.ui.views.problems.providers;

import com.melsavel.model.Item;
import com.melsavel.model.nav.Presentation;
import com.melsavel.ui.operations.DeleteOperation;
import com.melsavel.ui.views.problems.IProblemsProvider;
import com.melsavel.ui.views.problems.Problem;
import com.melsavel.ui.views.problems.ProblemFix;

import java.util.ArrayList;
import java.util.List;

public final class PresentationProblemsProvider implements IProblemsProvider {

	private static final PresentationProblemsProvider INSTANCE = new PresentationProblemsProvider();

	private PresentationProblemsProvider() {
	}

	public static final PresentationProblemsProvider getInstance() {
		return INSTANCE;
	}

	private static Problem[] collectProblems(Presentation element) {
		List<Problem> problems = new ArrayList<Problem>(1);
		// The parent item is dereferenced directly, so the presentation is expected to belong to
		// an item.
		Item parentItem = element.getParent();
		if (parentItem.getTargetResource() == null) {

			// The delete operation is taken from the element's adapter rather than built here, so
			// how the removal works is decided by the presentation.
			DeleteOperation op = element.getAdapter(DeleteOperation.class);
			ProblemFix fix = new ProblemFix(op);
			problems.add(new Problem(element, "This element has no efect because the item that contains it is does not have a referenced resource", Problem.Severity.WARNING, fix)); //$NON-NLS-1$
		}
		return problems.toArray(new Problem[problems.size()]);
	}

	private static Problem.Severity computeSeverity(Presentation element) {
		Item parentItem = element.getParent();
		if (parentItem.getTargetResource() == null) {
			return Problem.Severity.WARNING;
		} else {
			return Problem.Severity.NONE;
		}
	}

	public final Problem[] getProblems(Object element) {
		return collectProblems((Presentation) element);
	}

	public final Problem.Severity getSeverity(Object element) {
		return computeSeverity((Presentation) element);
	}
}
