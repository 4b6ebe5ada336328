/*
 * Labels dependencies by delegating to the smart resource that SmartResourceFactory returns for
 * the dependency's parent resource. Text and icon therefore depend on the kind of resource owning
 * the dependency. Only the type label is a fixed message.
 */
package com.melsavel.ui.labels;

import com.melsavel.model.Dependency;
import com.melsavel.model.Resource;
import com.melsavel.ui.smartresource.SmartResource;
import com.melsavel.ui.smartresource.SmartResourceFactory;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Label provider for the dependency model items. This makes use of the smart
 * resource hierarchy to provide the information.
 */
public final class DependencyLabelProvider extends LabelProvider implements IManifestElementLabelProvider {

    /**
     * The smart resource is looked up afresh on every call; the dependency itself is passed in so
     * the text can describe it.
     */
    public final String getText(Object element) {
        Dependency dependency = (Dependency) element;
        Resource resource = dependency.getParent();
        SmartResource smart = SmartResourceFactory.getSmartResource(resource);
        return smart.getDependencyText(dependency);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Image getImage(Object element) {
        Dependency dependency = (Dependency) element;
        Resource resource = dependency.getParent();
        SmartResource smart = SmartResourceFactory.getSmartResource(resource);
        // getDependencyImage takes no argument, so the icon depends only on the smart resource
        // chosen for the parent, not on the individual dependency.
        return smart.getDependencyImage();
    }

    /**
    * {@inheritDoc}
    */
    public final String getTypeLabel(Object element) {
        // Fixed message, independent of the element.
        return com.melsavel.ui.Messages.dependency;
    }
}
