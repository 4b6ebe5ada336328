package com.melsavel.ui.properties;

import com.melsavel.model.IManifestElement;
import com.melsavel.model.sequencing.Objectives;
import com.melsavel.model.sequencing.RuleCondition;
import com.melsavel.model.sequencing.RuleConditionType;
import com.melsavel.model.sequencing.Sequencing;
import com.melsavel.ui.dialogs.ElementProvider;
import com.melsavel.ui.properties.descriptors.NumericValueDescriptor;
import com.melsavel.ui.properties.descriptors.DescriptorBase;
import com.melsavel.ui.properties.descriptors.EnumPropertyDescriptor;
import com.melsavel.ui.properties.descriptors.ProviderPropertyDescriptor;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.ui.views.properties.PropertyDescriptor;
import org.eclipse.ui.views.properties.TextPropertyDescriptor;

/**
 * Property source for a rule condition; the referenced objective and the measure threshold
 * are shown for the conditions that use them.
 */
public final class RuleConditionPropertySource extends ModelPropertySource<RuleCondition> {

	public RuleConditionPropertySource(RuleCondition condition) {
		super(condition);
	}

	/**
	 * Not cached. The objective and threshold properties depend on the current condition type, so
	 * changing the type must add or remove them on the next call.
	 */
	@Override
	public final DescriptorBase[] getPropertyDescriptors() {
		List<DescriptorBase> descriptors = new ArrayList<DescriptorBase>();
		descriptors.add(booleanDescriptor("notCondition", com.melsavel.ui.Messages.negate_condition, //$NON-NLS-1$
				Messages.rule_condition_negate_condition_action));
		EnumPropertyDescriptor condition = new EnumPropertyDescriptor("condition", com.melsavel.ui.Messages.condition, //$NON-NLS-1$
				RuleConditionType.values(), false);
		condition.setCategory(categoryGeneral);
		condition.setDescription(Messages.conditions_condition_description);
		descriptors.add(condition);
		if (model.getCondition().usesTargetObjective()) {
			ProviderPropertyDescriptor objective = new ProviderPropertyDescriptor("targetObjective", //$NON-NLS-1$
					Messages.referenced_objective, new ElementProvider() {
						@Override
						public List<IManifestElement> getElements() {
							List<IManifestElement> objectives = new ArrayList<IManifestElement>();
							Object sequencing = model.getParent();
							// Walks up the parents until it reaches a Sequencing. The condition
							// must have one among its ancestors.
							while (!(sequencing instanceof Sequencing)) {
								sequencing = ((IManifestElement<?>) sequencing).getParent();
							}
							Objectives list = ((Sequencing) sequencing).getObjectives();
							// A sequencing without an objectives element yields an empty choice
							// list.
							if (list != null) {
								objectives.addAll(list.getObjectives());
							}
							return objectives;
						}
					});
			objective.setCategory(categoryGeneral);
			objective.setDescription(Messages.rule_condition_referenced_objective_description);
			descriptors.add(objective);
		}
		if (model.getCondition().usesMeasureThreshold()) {
			PropertyDescriptor threshold = new TextPropertyDescriptor("measureThreshold", Messages.measure_threshold); //$NON-NLS-1$
			threshold.setCategory(categoryGeneral);
			threshold.setDescription(Messages.rule_condition_measure_threshold_description);
			// The threshold may be negative, from -1 to 1. For example, -0.5 is accepted.
			threshold.setValidator(decimalTo1(-1, Messages.conflict_range_m1_1));
			descriptors.add(new NumericValueDescriptor(threshold));
		}
		return descriptors.toArray(new DescriptorBase[descriptors.size()]);
	}
}
