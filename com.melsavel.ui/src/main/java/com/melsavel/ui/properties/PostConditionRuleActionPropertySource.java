/*
 * Lets a post-condition rule action be chosen from the PostConditionActionValue values;
 * ChoicePropertySource builds the descriptor itself.
 */
package com.melsavel.ui.properties;

import com.melsavel.model.Choice;
import com.melsavel.model.sequencing.PostConditionActionValue;
import com.melsavel.model.sequencing.PostConditionRuleAction;

public final class PostConditionRuleActionPropertySource extends ChoicePropertySource<PostConditionRuleAction>{
    
    public PostConditionRuleActionPropertySource(PostConditionRuleAction rule) {
        super(rule);
    }

    /*
     * (non-Javadoc)
     * @see com.melsavel.ui.properties.ChoicePropertySource#getChoices()
     */
    @Override
    protected final Choice[] getChoices() {
        // Every value returned by values() becomes a selectable choice.
        return PostConditionActionValue.values();
    }
}
