package com.melsavel.ui.wizards.manifest.seq;

import com.melsavel.model.sequencing.ControlMode;
import com.melsavel.model.sequencing.Sequencing;

/**
 * The sequential navigation pattern for manifests -- the user can go forwards
 * and backwards, but is not allowed to jump over resources.
 */
public final class SequentialOption implements SequencingOption {

    @Override
    public final String getDescription() {
        return "The flow of the resources is sequential (although the user can go back)";
    }

    @Override
    public final Sequencing getSequencing() {
        // Built anew on each call.
        Sequencing retSequencing = new Sequencing();
        ControlMode defaultMode = new ControlMode();
        // With choice off and forwardOnly off, the user moves both ways but cannot jump;
        // ForwardOnlyOption differs only by setting forwardOnly.
        defaultMode.setChoice(false);
        defaultMode.setChoiceExit(false);
        defaultMode.setFlow(true);
        defaultMode.setForwardOnly(false);
        retSequencing.setControlMode(defaultMode);
        return retSequencing;
    }
}
