/*
 * Supplies a sequencing option whose control mode turns choice and flow on and leaves choice-exit
 * and forward-only off, letting the user pick any resource.
 */
package com.melsavel.ui.wizards.manifest.seq;

import com.melsavel.model.sequencing.ControlMode;
import com.melsavel.model.sequencing.Sequencing;

/**
 * The free-choice navigation pattern for manifests -- the user is allowed to
 * navigate wherever they please.
 */
public final class FreeChoiceOption implements SequencingOption {

    @Override
    public final String getDescription() {
        return "The user can choose any resource";
    }

    @Override
    public final Sequencing getSequencing() {
        // Each call returns newly built objects.
        Sequencing retSequencing = new Sequencing();
        ControlMode defaultMode = new ControlMode();
        // Turning choice on is the only difference from SequentialOption's control mode.
        defaultMode.setChoice(true);
        defaultMode.setChoiceExit(false);
        defaultMode.setFlow(true);
        defaultMode.setForwardOnly(false);
        retSequencing.setControlMode(defaultMode);
        return retSequencing;
    }
}
