package com.melsavel.ui.help;

/**
 * Obtains help material for the RuleAction element.
 */
public final class RuleActionHelpProvider extends StaticHelpProvider {

    /**
     * Fixed context and search text; the element never affects either.
     */
    public RuleActionHelpProvider() {
        super("com_melsavel_model_sequencing_RuleAction", "Rule Action");
    }

}
