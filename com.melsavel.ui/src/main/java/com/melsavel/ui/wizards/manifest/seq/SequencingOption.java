package com.melsavel.ui.wizards.manifest.seq;

import com.melsavel.model.sequencing.Sequencing;

/**
 * An interface for a sequencing option.
 */
public interface SequencingOption {

    /**
     * Returns the description of this sequencing option.
     * 
     * @return The description of this sequencing option.
     */
    String getDescription();

    /**
     * Returns the sequencing associated with this sequencing option.
     * 
     * @return The sequencing associated with this sequencing option.
     */
    Sequencing getSequencing();
}
