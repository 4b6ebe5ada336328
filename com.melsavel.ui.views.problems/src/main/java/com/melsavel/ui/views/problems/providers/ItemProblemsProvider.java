/*
 * Validates an item and returns, as ERROR problems, every rule it breaks; the inherited
 * getSeverity reduces them to one level. The checks run independently, so one item can yield
 * several problems: missing id, a leaf without target, sequencing or presentation on an item whose
 * target is a manifest, a missing title otherwise, a target outside the item's manifest chain, and
 * invalid parameters. Only the sequencing and presentation problems carry fixes, each a delete
 * operation.
 */
package com.melsavel.ui.views.problems.providers;

import com.melsavel.model.Item;
import com.melsavel.model.Manifest;
import com.melsavel.ui.operations.PropertyDeleteOperation;
import com.melsavel.ui.operations.ElementDeleteOperation;
import com.melsavel.ui.properties.validators.ParametersValidator;
import com.melsavel.ui.views.problems.Problem;
import com.melsavel.ui.views.problems.ProblemFix;
import com.melsavel.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.commands.operations.IUndoableOperation;
import org.eclipse.osgi.util.NLS;

public final class ItemProblemsProvider extends AbstractProblemsProvider {

	private static final ItemProblemsProvider INSTANCE = new ItemProblemsProvider();

	private ItemProblemsProvider() {
	}

	public static final ItemProblemsProvider getInstance() {
		return INSTANCE;
	}

	private Problem[] collectProblems(Item element) {
		List<Problem> problems = new ArrayList<Problem>(2);
		if (StringUtil.isEmpty(element.getId())) {
			problems.add(new Problem(element, NLS.bind(Messages.the_0_property_is_required, com.melsavel.ui.Messages.id),
					Problem.Severity.ERROR));
		}
		if (element.isLeaf() && element.getTarget() == null) {
			problems.add(new Problem(element, Messages.a_leaf_item_shall_contain_a_reference, Problem.Severity.ERROR));
		}
		// When the target is a manifest, sequencing and presentation are rejected and the title
		// check is skipped; any other target, or none, goes to the title check.
		if (element.getTarget() instanceof Manifest) {
			if (element.getSequencings().size() > 0) {
				// The fix deletes only the first sequencing in the list; with two present, one
				// remains after applying it, so this problem is reported again on the next check.
				IUndoableOperation op = new ElementDeleteOperation(element.getSequencings(), element
						.getSequencings().get(0));
				problems.add(new Problem(
						element,
						"No sequencing can be defined on a leaf item if it references a submanifest", Problem.Severity.ERROR, new ProblemFix(op)));
			}
			if (element.getPresentation() != null) {
				IUndoableOperation op = new PropertyDeleteOperation(element, "presentation");
				problems.add(new Problem(
						element,
						"No presentation can be defined on a leaf item if it references a submanifest", Problem.Severity.ERROR, new ProblemFix(op)));
			}
		} else {
			if (StringUtil.isEmpty(element.getTitle())) {
				problems.add(new Problem(element, "A title for the item is requierd", Problem.Severity.ERROR));
			}
		}
		// The ancestry check needs a target because it reads the target's parent manifest.
		if (element.getTarget() != null) {
			boolean itemTargetInSameManifest = isTargetInSameManifest(element);
			if (!itemTargetInSameManifest) {
				problems
						.add(new Problem(
								element,
								"The item references an element that is not contained in it's parent manifest or submanifests", Problem.Severity.ERROR));
			}
		}
		String message;
		// The validator returns a message for invalid parameters and null when they pass.
		if ((message = ParametersValidator.getInstance().isValid(element.getParameters())) != null) {
			problems.add(new Problem(element, message, Problem.Severity.ERROR));
		}

		return problems.toArray(new Problem[problems.size()]);
	}

	/**
	 * Walks up from the target's parent manifest through each enclosing manifest. It returns true
	 * as soon as one is the very same instance as the item's manifest, and false once the chain
	 * reaches null. Example: an item in M whose target lies in S, with S's parent M, gives true.
	 */
	private static boolean isTargetInSameManifest(Item item) {
		Manifest itemManifest = item.getParentManifest();
		Manifest targetManifest = item.getTarget().getParentManifest();
		while (targetManifest != null) {
			if (targetManifest == itemManifest) {
				return true;
			}
			targetManifest = targetManifest.getParentManifest();
		}
		return false;
	}

	@Override
	public final Problem[] collectProblems(Object element) {
		return collectProblems((Item) element);
	}
}
