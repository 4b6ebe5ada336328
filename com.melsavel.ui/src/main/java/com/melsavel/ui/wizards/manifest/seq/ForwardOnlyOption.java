/*
 * Supplies a sequencing option whose control mode turns choice and choice-exit off and flow and
 * forward-only on, so navigation only moves forward.
 */
package com.melsavel.ui.wizards.manifest.seq;

import com.melsavel.model.sequencing.ControlMode;
import com.melsavel.model.sequencing.Sequencing;

/**
 * The forward-only navigation pattern for manifests -- the user can only go
 * forward.
 */
public final class ForwardOnlyOption implements SequencingOption {

    @Override
    public final String getDescription() {
        return "The flow of the resources is sequential (forward only)";
    }

    @Override
    public final Sequencing getSequencing() {
        // Each call builds new objects rather than sharing one instance.
        Sequencing retSequencing = new Sequencing();
        ControlMode defaultMode = new ControlMode();
        defaultMode.setChoice(false);
        defaultMode.setChoiceExit(false);
        defaultMode.setFlow(true);
        // This flag is the only control-mode setting that differs from SequentialOption.
        defaultMode.setForwardOnly(true);
        retSequencing.setControlMode(defaultMode);
        return retSequencing;
    }
}
