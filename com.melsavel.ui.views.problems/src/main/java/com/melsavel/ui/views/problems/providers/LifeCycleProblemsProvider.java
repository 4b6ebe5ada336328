/*
 * Checks a life cycle metadata element for a missing version, reported through AddElementProblem,
 * and for the absence of any contribute whose role has the author value, reported as a WARNING.
 * The warning carries a fix that adds a prepared contribute with a LOMv1.0 author role, so
 * applying it makes hasAuthorContribute true on the next check. Severity comes from the inherited
 * fold over these problems.
 */
package com.melsavel.ui.views.problems.providers;

import com.melsavel.model.metadata.Contribute;
import com.melsavel.model.metadata.LifeCycle;
import com.melsavel.model.metadata.MetadataVocabularies;
import com.melsavel.model.metadata.Role;
import com.melsavel.model.metadata.Version;
import com.melsavel.ui.operations.AddElementOperation;
import com.melsavel.ui.views.problems.Problem;
import com.melsavel.ui.views.problems.ProblemFix;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.commands.operations.IUndoableOperation;

/**
 * Problems provider for the life cycle element of LOM metadata
 * 
 * 
 */
public final class LifeCycleProblemsProvider extends AbstractProblemsProvider {

	private static final LifeCycleProblemsProvider INSTANCE = new LifeCycleProblemsProvider();

	private LifeCycleProblemsProvider() {
	}

	public static final LifeCycleProblemsProvider getInstance() {
		return INSTANCE;
	}

	private Problem[] collectProblems(LifeCycle element) {
		List<Problem> problems = new ArrayList<Problem>(2);
		if (element.getVersion() == null) {
			problems.add(new AddElementProblem(element, "version", new Version()));
		}

		boolean haveAuthorContribute = hasAuthorContribute(element);

		if (!haveAuthorContribute) {

			// The contribute and role are built on every check that finds no author, even if the
			// fix is never applied; they enter the model only when the fix runs the add operation.
			Contribute contrib = new Contribute();
			Role role = new Role();

			role.setSource("LOMv1.0");
			role.setValue(MetadataVocabularies.AUTHOR.getValue());

			contrib.setRole(role);

			IUndoableOperation op = new AddElementOperation(element, contrib);

			ProblemFix fix = new ProblemFix(op);
			problems.add(new Problem(element, Messages.scorm_recommends_a_contribute_role_author_for_life_cycle,
					Problem.Severity.WARNING, fix));

		}

		return problems.toArray(new Problem[problems.size()]);
	}

	/**
	 * Contributes without a role are skipped; the first one whose role value equals the author
	 * vocabulary value ends the scan.
	 */
	private static boolean hasAuthorContribute(LifeCycle element) {
		/* Returns true if the life cycle metadata has a contribute with the author role */
		for (Iterator iterator = element.getContributes().iterator(); iterator.hasNext();) {
			Contribute contrib = (Contribute) iterator.next();
			if (contrib.getRole() != null) {
				if (contrib.getRole().getValue().equals(MetadataVocabularies.AUTHOR.getValue())) {
					return true;
				}

			}
		}

		return false;
	}

	@Override
	public final Problem[] collectProblems(Object element) {
		return collectProblems((LifeCycle) element);
	}

}
