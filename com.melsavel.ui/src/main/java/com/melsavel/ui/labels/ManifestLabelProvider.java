/*
 * Labels manifests with their identifier, with underscores shown as spaces, under the manifest
 * icon.
 */
package com.melsavel.ui.labels;

import com.melsavel.model.Manifest;

/**
 * Label provider for a manifest item.
 */
public final class ManifestLabelProvider extends ImagePathLabelProvider {

    public ManifestLabelProvider() {
        super("icons/manifest.gif");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final String getText(Object element) {

        Manifest manifest = (Manifest) element;
        // For example, the id my_course is shown as my course. getId must not return null, because
        // replace is called on it directly.
        String id = manifest.getId().replace('_', ' ');
        return id;
    }

    public final String getTypeLabel(Object element) {
        return com.melsavel.ui.Messages.manifest;
    }

}
