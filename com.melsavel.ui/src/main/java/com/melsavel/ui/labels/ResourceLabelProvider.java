/*
 * Labels resources by fetching the smart resource for each resource from SmartResourceFactory and
 * delegating text, icon and type label to it, so each kind of resource presents itself in its own
 * way. Each of the three methods repeats the factory lookup on every call.
 */
package com.melsavel.ui.labels;

import com.melsavel.model.Resource;
import com.melsavel.ui.smartresource.SmartResource;
import com.melsavel.ui.smartresource.SmartResourceFactory;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Label provider for the resource model items. This makes use of the smart
 * resource hierarchy to provide the detailed information.
 */
public final class ResourceLabelProvider extends LabelProvider implements IManifestElementLabelProvider {

    public final String getText(Object element) {
        Resource resource = (Resource) element;
        // The resource is passed back into the smart resource so the text can reflect this
        // particular resource.
        SmartResource smart = SmartResourceFactory.getSmartResource(resource);
        return smart.getResourceText(resource);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Image getImage(Object element) {
        Resource resource = (Resource) element;
        SmartResource smart = SmartResourceFactory.getSmartResource(resource);
        // getIcon takes no argument, so the icon depends only on which smart resource the factory
        // returns.
        return smart.getIcon();
    }

    /**
     * {@inheritDoc}
     */
    public final String getTypeLabel(Object element) {
        Resource resource = (Resource) element;
        SmartResource smart = SmartResourceFactory.getSmartResource(resource);
        // The type label comes from the smart resource rather than a fixed message, so it varies
        // with the kind of resource.
        return smart.getTypeLabel();
    }
}
