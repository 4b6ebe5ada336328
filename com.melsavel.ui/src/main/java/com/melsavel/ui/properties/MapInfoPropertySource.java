/*
 * Describes a MapInfo element's properties for the property sheet, all in the general category: a
 * validated target objective id text field and four booleans for reading and writing satisfied
 * status and normalized measure. The array is created on the first call and cached. Only the id
 * descriptor is wrapped to fit the DescriptorBase array, because the boolean descriptors already
 * are DescriptorBase instances.
 */
package com.melsavel.ui.properties;

import com.melsavel.model.sequencing.MapInfo;
import com.melsavel.ui.properties.descriptors.BooleanPropertyDescriptor;
import com.melsavel.ui.properties.descriptors.DescriptorBase;
import com.melsavel.ui.properties.descriptors.PropertyDescriptorWrapper;
import com.melsavel.util.IdUtil;

import org.eclipse.jface.viewers.ICellEditorValidator;
import org.eclipse.ui.views.properties.PropertyDescriptor;
import org.eclipse.ui.views.properties.TextPropertyDescriptor;

/**
 * The property source for the map info element.
 */
public final class MapInfoPropertySource extends ModelPropertySource<MapInfo> {

    /**
     * Null until the first getPropertyDescriptors call, then shared by every later call.
     */
    private DescriptorBase[] descriptors;
    
    public MapInfoPropertySource(MapInfo mapInfo) {
        super(mapInfo);
    }
    
    @Override
    public final DescriptorBase[] getPropertyDescriptors() {
        if (descriptors == null) {
            PropertyDescriptor targetObjectiveIdProperty = new TextPropertyDescriptor("targetObjectiveId", 
                    com.melsavel.ui.Messages.target_objective_id);
            targetObjectiveIdProperty.setCategory(categoryGeneral);
            targetObjectiveIdProperty.setDescription(Messages.map_info_target_objective_id_description);
            // This validator takes no model object and judges the string alone.
            targetObjectiveIdProperty.setValidator(new ICellEditorValidator() {
                
                /*
                 * ICellEditorValidator#isValid(java.lang.Object)
                 */
                public final String isValid(Object value) {
                    // The cast relies on the text cell editor supplying a String.
                    String valueStr = (String) value;
                    // Empty text is rejected outright, so the target objective id cannot be
                    // cleared. Text made only of spaces is not trimmed here and is left for
                    // IdUtil.isValid to judge.
                    if (valueStr.equals("")) {
                        return Messages.conflict_id_empty;
                    }
                    // Any non-empty value must pass IdUtil.isValid; this failure message comes
                    // from the ui-level Messages class, not the one in this package.
                    if (!IdUtil.isValid(valueStr)) {
                        return com.melsavel.ui.Messages.the_id_is_not_valid;
                    }
                    // Returning null tells the cell editor the value is valid.
                    return null;
                }
            });
            BooleanPropertyDescriptor readSatisfiedProperty = new BooleanPropertyDescriptor
                ("readSatisfiedStatus", com.melsavel.ui.Messages.read_satisfied_status);
            readSatisfiedProperty.setCategory(categoryGeneral);
            readSatisfiedProperty.setDescription(Messages.map_info_read_satisfied_status_description);
            BooleanPropertyDescriptor readNormalizedProperty = new BooleanPropertyDescriptor
                ("readNormalizedMeasure", com.melsavel.ui.Messages.read_normalized_measure);
            readNormalizedProperty.setCategory(categoryGeneral);
            readNormalizedProperty.setDescription(Messages.map_info_read_normalized_measure_description);
            BooleanPropertyDescriptor writeSatisfiedProperty = new BooleanPropertyDescriptor
                ("writeSatisfiedStatus", com.melsavel.ui.Messages.write_satisfied_status);
            writeSatisfiedProperty.setCategory(categoryGeneral);
            writeSatisfiedProperty.setDescription(Messages.map_info_write_satisfied_status_description);
            BooleanPropertyDescriptor writeNormalizedProperty = new BooleanPropertyDescriptor
                ("writeNormalizedMeasure", com.melsavel.ui.Messages.write_normalized_measure);
            writeNormalizedProperty.setCategory(categoryGeneral);
            writeNormalizedProperty.setDescription(Messages.map_info_write_normalized_measure_description);
            // The array order sets the display order: target objective id first, then read
            // satisfied, read normalized, write satisfied and write normalized.
            descriptors = new DescriptorBase[] {new PropertyDescriptorWrapper(targetObjectiveIdProperty), 
                    readSatisfiedProperty, readNormalizedProperty,
                    writeSatisfiedProperty, writeNormalizedProperty};
        }
        return descriptors;
    }
    
}
