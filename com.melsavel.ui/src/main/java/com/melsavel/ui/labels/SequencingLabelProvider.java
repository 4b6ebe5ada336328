package com.melsavel.ui.labels;

import com.melsavel.model.sequencing.ISequencingContainer;
import com.melsavel.model.sequencing.Sequencing;
import com.melsavel.model.sequencing.SequencingCollection;

/**
 * Label provider for the sequencing item.
 */
public final class SequencingLabelProvider extends ImagePathLabelProvider {

    public SequencingLabelProvider() {
        super("icons/sequencing.gif");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final String getText(Object element) {

        Sequencing seq = (Sequencing) element;
        // The parent may be null, which is then not a collection and gets the generic label.
        ISequencingContainer parent = (ISequencingContainer) seq.getParent();

        String text = com.melsavel.ui.Messages.sequencing;

        // If we are in a sequencing collection then we use the id as the
        // label.

        if (parent instanceof SequencingCollection) {
            // Inside a collection the id is shown with underscores as spaces, so seq_a becomes seq
            // a.
            text = seq.getId().replace('_', ' ');
        }

        return text;
    }

    public final String getTypeLabel(Object element) {
        // The type label stays generic even when the text shows the id.
        return com.melsavel.ui.Messages.sequencing;
    }

}
