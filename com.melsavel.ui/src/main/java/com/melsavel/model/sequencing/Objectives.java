package com.melsavel.model.sequencing;

import com.melsavel.model.ElementList;
import com.melsavel.model.IManifestElement;
import com.melsavel.model.IdProvider;
import com.melsavel.model.ManifestElement;
import com.melsavel.model.annotation.ChildElement;

import java.util.List;

/**
 * imsss:objectives: the primary objective first, then the other objectives.
 */
public class Objectives extends ManifestElement<Sequencing> {

	private final ElementList<Objective, Objectives> objectives = new ElementList<Objective, Objectives>(this);

	@ChildElement(type = Objective.class)
	public ElementList<Objective, Objectives> getObjectives() {
		return objectives;
	}

	/** The objective with the given objectiveID, or null. */
	public Objective getObjective(String objectiveId) {
		// objectiveId must not be null, because equals is called on it. The first match wins.
		for (Objective objective : objectives) {
			if (objectiveId.equals(objective.getObjectiveId())) {
				return objective;
			}
		}
		return null;
	}

	/** The provider of the objective ids, unique among these objectives. */
	public IdProvider getIdProvider() {
		// Each call returns a new provider over this element. Elements that are not objectives
		// give no id.
		return new IdProvider(this) {
			@Override
			protected String getId(IManifestElement<?> element) {
				return element instanceof Objective ? ((Objective) element).getObjectiveId() : null;
			}
		};
	}

	/**
	 * Removes the objective and unbinds the rule conditions of the sequencing that refer
	 * to it; returns those rule conditions.
	 */
	public List<RuleCondition> removeObjectiveAndUnboundReferences(Objective objective) {
		// Unbind before removing. Unresolved conditions find their objective by id among these
		// objectives, so the list must still hold it for the == match.
		List<RuleCondition> conditions = Sequencing.unbindReferences(getParent(), objective);
		objectives.remove(objective);
		return conditions;
	}
}
