/*
 * Labels organizations with their title under the organization icon, and tells viewers that only
 * the title property affects the label.
 */
package com.melsavel.ui.labels;

import com.melsavel.model.Organization;

/**
 * Label provider for the organization element.
 */
public final class OrganizationLabelProvider extends ImagePathLabelProvider {

    public OrganizationLabelProvider() {
        super("icons/organization.gif");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final String getText(Object element) {

        Organization org = (Organization) element;

        // The title is returned as is, with no trimming and no fallback when it is null.
        return org.getTitle();
    }

    public final String getTypeLabel(Object element) {
        return com.melsavel.ui.Messages.organization;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean isLabelProperty(Object element, String property) {
        // Viewers refresh the label only when the property named title changes; any other property
        // name returns false.
        return property.equals("title");
    }
}
