package com.melsavel.ui.labels;

import org.eclipse.core.runtime.IAdaptable;

/**
 * Provider for labels for Manifest model elements. Custom labels (i.e., the
 * icon and name) are managed using label providers that are registered as an
 * adapter on the manifest elements.
 */
public final class ManifestElementLabels {

    public static String getLabel(IAdaptable elem) {

        // The element must adapt to IManifestElementLabelProvider, since the result is used
        // without a null check.
        IManifestElementLabelProvider labelProvider = elem.getAdapter(IManifestElementLabelProvider.class);
        return labelProvider.getTypeLabel(elem);
    }
}
