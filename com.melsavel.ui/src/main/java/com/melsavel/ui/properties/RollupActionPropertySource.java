/*
 * Presents a rollup action as one enumerated property, keyed action, whose choices are all
 * RollupActionValue values; the descriptor is built once and cached.
 */
package com.melsavel.ui.properties;

import com.melsavel.model.sequencing.RollupAction;
import com.melsavel.model.sequencing.RollupActionValue;
import com.melsavel.ui.properties.descriptors.DescriptorBase;
import com.melsavel.ui.properties.descriptors.EnumPropertyDescriptor;

public final class RollupActionPropertySource extends ModelPropertySource<RollupAction>{

    /**
     * Null until the first getPropertyDescriptors call, then reused.
     */
    private DescriptorBase[] descriptors;
    
    public RollupActionPropertySource(RollupAction rule) {
        super(rule);
    }
    
    @Override
    public final DescriptorBase[] getPropertyDescriptors() {
        if (descriptors == null) {
            // The last argument is false here, while the item's time limit action descriptor
            // passes true.
            EnumPropertyDescriptor rollupActionProperty = new EnumPropertyDescriptor("action", 
                    com.melsavel.ui.Messages.rollup_action, RollupActionValue.values(), false);
            rollupActionProperty.setCategory(categoryGeneral);
            rollupActionProperty.setDescription(Messages.rollup_rule_rollup_action_description);
            
            descriptors = new DescriptorBase[] {rollupActionProperty};
        }
        return descriptors;
    }

}
