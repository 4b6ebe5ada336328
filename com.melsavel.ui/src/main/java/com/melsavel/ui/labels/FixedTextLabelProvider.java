/*
 * Returns the same string, fixed at construction, as both the text and the type label, together
 * with a single image path, so one instance fits any element that needs a constant label.
 */
package com.melsavel.ui.labels;

/**
 * Fixed text label provider.
 */
public final class FixedTextLabelProvider extends ImagePathLabelProvider {

    private String text;

    public FixedTextLabelProvider(final String imagePath, final String text) {
        super(imagePath);
        this.text = text;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final String getText(Object element) {
        // The element is ignored.
        return this.text;
    }

    /**
     * {@inheritDoc}
     */
    public final String getTypeLabel(Object element) {
        return this.text;
    }
}
