package com.melsavel.model.sequencing;

import com.melsavel.model.ElementList;
import com.melsavel.model.IIdentifiedObject;
import com.melsavel.model.IManifestElement;
import com.melsavel.model.Manifest;
import com.melsavel.model.ManifestElement;
import com.melsavel.model.annotation.ChildElement;
import com.melsavel.model.util.ElementContainerFactory;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * imsss:sequencing, of an item or organization, or in the sequencing collection (then
 * with an id). The sequencing it refers to through idRef is held once found in the
 * sequencing collection of its manifest, so that renaming that sequencing keeps the
 * reference.
 */
public class Sequencing extends ManifestElement<ISequencingContainer<?>> implements IIdentifiedObject {

	private final ElementList<SequencingRules, Sequencing> sequencingRules = new ElementList<SequencingRules, Sequencing>(this, 1);
	private String id;
	private String idRef;
	/**
	 * Resolved lazily from idRef. getIdRef reports the current id of this target, so a rename of
	 * it shows there.
	 */
	private Sequencing reference;
	private ControlMode controlMode;
	private LimitConditions limitConditions;
	private RollupRules rollupRules;
	private Objectives objectives;
	private RandomizationControls randomizationControls;
	private DeliveryControls deliveryControls;
	private ConstrainedChoiceConsiderations constrainedChoiceConsiderations;
	private RollupConsiderations rollupConsiderations;

	@Override
	public String getId() {
		return id;
	}

	@Override
	public void setId(String id) {
		String old = this.id;
		this.id = id;
		firePropertyChange("id", old, id); //$NON-NLS-1$
	}

	public String getIdRef() {
		Sequencing ref = getReference();
		return ref != null ? ref.getId() : idRef;
	}

	public void setIdRef(String idRef) {
		// Read before the change, so that the event carries the id shown until now.
		String old = getIdRef();
		this.idRef = idRef;
		// Cleared so that getReference looks up the new idRef.
		reference = null;
		firePropertyChange("idRef", old, idRef); //$NON-NLS-1$
	}

	/** The sequencing of the sequencing collection that idRef names, or null. */
	public Sequencing getReference() {
		Manifest manifest = getParentManifest();
		// Without a manifest or a sequencing collection, nothing is cached and the lookup is
		// retried on the next call.
		if (reference == null && idRef != null && manifest != null && manifest.getSequencingCollection() != null) {
			for (Sequencing s : manifest.getSequencingCollection().getSequencings()) {
				if (idRef.equals(s.getId())) {
					reference = s;
				}
			}
		}
		return reference;
	}

	public void setReference(Sequencing reference) {
		Sequencing old = getReference();
		this.reference = reference;
		// With null, this drops the reference entirely.
		idRef = null;
		firePropertyChange("reference", old, reference); //$NON-NLS-1$
	}

	@ChildElement
	public ControlMode getControlMode() {
		return controlMode;
	}

	public void setControlMode(ControlMode controlMode) {
		// Java evaluates the arguments left to right: the first is the old child, and the field
		// already holds the new one when replaceChild runs. The other single-child setters below
		// follow this pattern.
		replaceChild(this.controlMode, this.controlMode = controlMode);
	}

	@ChildElement(type = SequencingRules.class)
	public ElementList<SequencingRules, Sequencing> getSequencingRules() {
		return sequencingRules;
	}

	@ChildElement
	public LimitConditions getLimitConditions() {
		return limitConditions;
	}

	public void setLimitConditions(LimitConditions limitConditions) {
		replaceChild(this.limitConditions, this.limitConditions = limitConditions);
	}

	@ChildElement
	public RollupRules getRollupRules() {
		return rollupRules;
	}

	public void setRollupRules(RollupRules rollupRules) {
		replaceChild(this.rollupRules, this.rollupRules = rollupRules);
	}

	@ChildElement
	public Objectives getObjectives() {
		return objectives;
	}

	public void setObjectives(Objectives objectives) {
		replaceChild(this.objectives, this.objectives = objectives);
	}

	@ChildElement
	public RandomizationControls getRandomizationControls() {
		return randomizationControls;
	}

	public void setRandomizationControls(RandomizationControls controls) {
		replaceChild(randomizationControls, randomizationControls = controls);
	}

	@ChildElement
	public DeliveryControls getDeliveryControls() {
		return deliveryControls;
	}

	public void setDeliveryControls(DeliveryControls deliveryControls) {
		replaceChild(this.deliveryControls, this.deliveryControls = deliveryControls);
	}

	@ChildElement
	public ConstrainedChoiceConsiderations getConstrainedChoiceConsiderations() {
		return constrainedChoiceConsiderations;
	}

	public void setConstrainedChoiceConsiderations(ConstrainedChoiceConsiderations considerations) {
		replaceChild(constrainedChoiceConsiderations, constrainedChoiceConsiderations = considerations);
	}

	@ChildElement
	public RollupConsiderations getRollupConsiderations() {
		return rollupConsiderations;
	}

	public void setRollupConsiderations(RollupConsiderations considerations) {
		replaceChild(rollupConsiderations, rollupConsiderations = considerations);
	}

	/**
	 * Removes the objectives and unbinds the rule conditions that refer to them; returns
	 * the unbound rule conditions of each objective.
	 */
	public Map<Objective, List<RuleCondition>> removeObjectivesAndUnboundReferences() {
		// Keeps the objectives in list order, each mapped to the conditions it had.
		Map<Objective, List<RuleCondition>> removed = new LinkedHashMap<Objective, List<RuleCondition>>();
		// Unbinding runs while the objectives are still attached, so unresolved conditions can
		// still find them by id.
		if (objectives != null) {
			for (Objective objective : objectives.getObjectives()) {
				removed.put(objective, unbindReferences(this, objective));
			}
		}
		// Only after the loop, so that the lookups above still see the objectives.
		setObjectives(null);
		return removed;
	}

	@Override
	public Sequencing clone() throws CloneNotSupportedException {
		return (Sequencing) super.clone();
	}

	/** Unbinds the rule conditions of the sequencing that refer to the objective, and returns them. */
	static List<RuleCondition> unbindReferences(Sequencing sequencing, Objective objective) {
		List<RuleCondition> conditions = new ArrayList<RuleCondition>();
		// A null sequencing, such as the parent of a detached objectives element, gives an empty
		// list.
		if (sequencing != null) {
			// Every rule condition below this sequencing, at any depth.
			for (RuleCondition condition : collect(sequencing, RuleCondition.class, new ArrayList<RuleCondition>())) {
				// Identity comparison. Calling getTargetObjective also resolves conditions that
				// still hold only the id, so they are matched too.
				if (condition.getTargetObjective() == objective) {
					// Clears both the objective and the id.
					condition.setTargetObjective(null);
					conditions.add(condition);
				}
			}
		}
		return conditions;
	}

	/** Adds the elements of the given type below the element to found. */
	static <T> List<T> collect(Object element, Class<T> type, List<T> found) {
		// Depth first, parents before children. A match is still searched below, so nested matches
		// are also kept.
		for (IManifestElement<?> child : ElementContainerFactory.getChildren(element)) {
			if (type.isInstance(child)) {
				found.add(type.cast(child));
			}
			collect(child, type, found);
		}
		return found;
	}
}
