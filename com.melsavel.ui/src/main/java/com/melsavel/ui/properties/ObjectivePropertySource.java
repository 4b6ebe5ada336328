/*
 * Supplies the property sheet entries for a sequencing objective: its id, the satisfied-by-measure
 * flag and the minimum normalized measure. The descriptor array is built on the first call to
 * getPropertyDescriptors and reused afterwards. Its validators read the wrapped model each time
 * they run rather than values captured when the array was built. The id validator consults the
 * model and its parent's id provider, and the measure validator checks the text against the range
 * -1 to 1.
 */
package com.melsavel.ui.properties;

import com.melsavel.model.sequencing.Objective;
import com.melsavel.ui.properties.descriptors.BooleanPropertyDescriptor;
import com.melsavel.ui.properties.descriptors.NumericValueDescriptor;
import com.melsavel.ui.properties.descriptors.DescriptorBase;
import com.melsavel.ui.properties.descriptors.PropertyDescriptorWrapper;
import com.melsavel.util.IdUtil;

import java.math.BigDecimal;

import org.eclipse.jface.viewers.ICellEditorValidator;
import org.eclipse.ui.views.properties.PropertyDescriptor;
import org.eclipse.ui.views.properties.TextPropertyDescriptor;

/**
 * Property source for an objective.
 */
public final class ObjectivePropertySource
	extends ModelPropertySource<Objective>
{
	/**
	 * The descriptors for the objective properties.
	 */
	private DescriptorBase[] descriptors;

	/**
	 * Constructs an objective property source from a model object.
	 * 
	 * @param objective
	 *            The objective element.
	 */
	public ObjectivePropertySource(final Objective objective)
	{
		super(objective);
	}

	/**
	 * Ensures the property descriptor list is populated. The property
	 * descriptor list never changes therefore it need only be built once.
	 * 
	 * @see org.eclipse.ui.views.properties.IPropertySource#getPropertyDescriptors()
	 */
	@Override
	public final DescriptorBase[] getPropertyDescriptors()
	{
		// Descriptors are cached in the field and rebuilt only while the field is still null.
		if (descriptors == null)
		{
			final PropertyDescriptor objectiveIdDescriptor = new TextPropertyDescriptor(
					"objectiveId", com.melsavel.ui.Messages.objective_id); //$NON-NLS-1$
			objectiveIdDescriptor.setCategory(categoryGeneral);
			objectiveIdDescriptor
					.setDescription(Messages.objective_objective_id_description);
			objectiveIdDescriptor.setValidator(new ICellEditorValidator()
			{
				public final String isValid(final Object value)
				{
					// The checks run in order and the first failure wins. An empty id on the
					// primary objective passes the first test and still goes through
					// IdUtil.isValid and the availability check.
					final String newId = (String)value;
					// only the primary objective may have an empty id
					if (newId.equals("") && !model.isPrimaryObjective()) //$NON-NLS-1$
					{
						return Messages.conflict_id_empty;
					}
					else if (!IdUtil.isValid(newId))
					{
						return com.melsavel.ui.Messages.the_id_is_not_valid;
					}
					else if (!model.getParent()
							.getIdProvider().isIdAvailable(model, newId))
					{
						return Messages.conflict_id_other;
					}
					return null;
				}
			});
			final BooleanPropertyDescriptor satisfiedByMeasure = new BooleanPropertyDescriptor(
					"satisfiedByMeasure", com.melsavel.ui.Messages.satisfied_by_measure); //$NON-NLS-1$
			satisfiedByMeasure.setCategory(categoryGeneral);
			satisfiedByMeasure
					.setDescription(Messages.objective_satisfied_by_measure_description);
			final PropertyDescriptor minNormalizedMeasureDescriptor = new TextPropertyDescriptor(
					"minNormalizedMeasure", com.melsavel.ui.Messages.min_normalized_measure); //$NON-NLS-1$
			minNormalizedMeasureDescriptor.setCategory(categoryGeneral);
			minNormalizedMeasureDescriptor
					.setDescription(Messages.objective_min_normalized_measure_description);
			minNormalizedMeasureDescriptor.setValidator(new ICellEditorValidator()
			{
				public final String isValid(final Object value)
				{
					// Surrounding spaces are trimmed first, so an all-blank entry counts as empty
					// and is accepted.
					final String newMinNormalizedMeasure = ((String)value).trim();
					if (newMinNormalizedMeasure.length() == 0)
					{
						return null;
					}
				  try
				  {
					 final BigDecimal min = new BigDecimal(newMinNormalizedMeasure);
					 final double doubleValue = min.doubleValue();
					 // Both bounds are inclusive: "-1", "1" and "0.25" pass, while "1.5" becomes
					 // 1.5 and returns the range message.
					 if ((-1 <= doubleValue) && (doubleValue <= 1))
					 {
						 return null;
					 }
					 else
					 {
						 return Messages.conflict_range_m1_1;
					 }
			   }
    			catch (final NumberFormatException nfe)
    			{
    				// BigDecimal rejects text that is not a decimal number, such as "abc", with
    				// this exception.
    				return Messages.conflict_nan;
    			}
				}
			});
			// Only the id and measure descriptors are wrapped; the boolean descriptor goes in as
			// it is.
			descriptors = new DescriptorBase[] {
					new PropertyDescriptorWrapper(objectiveIdDescriptor),
					satisfiedByMeasure,
					new NumericValueDescriptor(minNormalizedMeasureDescriptor)};
		}
		return descriptors;
	}
}
