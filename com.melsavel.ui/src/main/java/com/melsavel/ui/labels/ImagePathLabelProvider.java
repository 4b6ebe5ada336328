package com.melsavel.ui.labels;

/**
 * Extends base label provider functionality to allow the construction of label
 * provider instances to provide consistent image paths w/o having to write a
 * lot of sub-class code to provide the same result.
 */
public abstract class ImagePathLabelProvider extends BaseLabelProvider {

    private String imagePath;

    /**
     * Construct an ImagePathLabelProvider instance for the specified image path
     * string.
     * 
     * @param imagePath The image path string.
     */
    public ImagePathLabelProvider(final String imagePath) {
        // One path for all elements. getImagePath is final, so subclasses cannot vary it per
        // element.
        this.imagePath = imagePath;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected final String getImagePath(Object element) {
        return this.imagePath;
    }

}
