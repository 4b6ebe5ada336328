/*
 * Leaves text to subclasses and resolves each image by asking the subclass for an image path, then
 * loading it through the plug-in's shared image lookup.
 */
package com.melsavel.ui.labels;

import com.melsavel.ui.MelsaVelUI;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * A base abstract class that partly implements a label provider.
 */
public abstract class BaseLabelProvider extends LabelProvider implements IManifestElementLabelProvider {

    public abstract String getText(Object element);

    protected abstract String getImagePath(Object element);

    /**
     * {@inheritDoc}
     */
    @Override
    public Image getImage(Object element) {
        // The path is requested per element, so a subclass can vary the icon with the element's
        // state.
        return MelsaVelUI.getDefault().getImage(this.getImagePath(element));
    }

}
