package com.melsavel.model.sequencing;

import com.melsavel.model.IManifestElement;
import com.melsavel.model.ManifestElement;

import java.math.BigDecimal;

/**
 * imsss:ruleCondition; notCondition stands for operator="not" (noOp otherwise). The
 * referenced objective is an objective of the same sequencing: it is held as the
 * objective once found, so that renaming the objective keeps the reference.
 */
public class RuleCondition extends ManifestElement<RuleConditions> {

	/**
	 * The id is kept until it is set otherwise. Once the objective is found it takes precedence,
	 * so a rename of that objective shows through getReferencedObjective.
	 */
	private String referencedObjective;
	private Objective targetObjective;
	private BigDecimal measureThreshold = BigDecimal.ZERO;
	private boolean notCondition;
	private RuleConditionType condition = RuleConditionType.ALWAYS;

	public String getReferencedObjective() {
		Objective target = getTargetObjective();
		return target != null ? target.getObjectiveId() : referencedObjective;
	}

	public void setReferencedObjective(String id) {
		// Read before the change, so that the event carries the id shown until now, even if it
		// came from a renamed objective.
		String old = getReferencedObjective();
		referencedObjective = id;
		// Cleared so that the next getTargetObjective looks up the new id.
		targetObjective = null;
		firePropertyChange("referencedObjective", old, id); //$NON-NLS-1$
	}

	/** The referenced objective, looked up among the objectives of the sequencing. */
	public Objective getTargetObjective() {
		// Lazy: a detached condition, or one whose objective is not there yet, stays unresolved
		// and is looked up again on the next call.
		if (targetObjective == null && referencedObjective != null) {
			Object p = getParent();
			// Climbs the parents up to the enclosing Sequencing.
			while (p instanceof IManifestElement && !(p instanceof Sequencing)) {
				p = ((IManifestElement<?>) p).getParent();
			}
			if (p != null && ((Sequencing) p).getObjectives() != null) {
				targetObjective = ((Sequencing) p).getObjectives().getObjective(referencedObjective);
			}
		}
		return targetObjective;
	}

	public void setTargetObjective(Objective objective) {
		Objective old = getTargetObjective();
		targetObjective = objective;
		// With null, this leaves the condition with no reference at all.
		referencedObjective = null;
		firePropertyChange("targetObjective", old, objective); //$NON-NLS-1$
	}

	public BigDecimal getMeasureThreshold() {
		return measureThreshold;
	}

	public void setMeasureThreshold(BigDecimal threshold) {
		BigDecimal old = measureThreshold;
		measureThreshold = threshold;
		firePropertyChange("measureThreshold", old, threshold); //$NON-NLS-1$
	}

	public boolean isNotCondition() {
		return notCondition;
	}

	public void setNotCondition(boolean notCondition) {
		boolean old = this.notCondition;
		this.notCondition = notCondition;
		firePropertyChange("notCondition", old, notCondition); //$NON-NLS-1$
	}

	public RuleConditionType getCondition() {
		return condition;
	}

	public void setCondition(RuleConditionType condition) {
		RuleConditionType old = this.condition;
		this.condition = condition;
		firePropertyChange("condition", old, condition); //$NON-NLS-1$
	}

	/** The copy refers to the objective of the same id in its own sequencing. */
	@Override
	public RuleCondition clone() throws CloneNotSupportedException {
		RuleCondition copy = (RuleCondition) super.clone();
		// The copy keeps only the id, so it resolves within whatever sequencing it is placed in.
		copy.referencedObjective = getReferencedObjective();
		copy.targetObjective = null;
		return copy;
	}
}
