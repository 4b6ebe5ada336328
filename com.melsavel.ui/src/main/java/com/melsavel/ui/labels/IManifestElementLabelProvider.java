package com.melsavel.ui.labels;

import org.eclipse.jface.viewers.ILabelProvider;

/**
 * Extended version of ILabelProvider that provides the ability to extract
 * type label information from the manifest element.
 */
public interface IManifestElementLabelProvider extends ILabelProvider {

    /**
     * Names the kind of element, apart from its individual display text.
     */
    public String getTypeLabel(Object element);

}
