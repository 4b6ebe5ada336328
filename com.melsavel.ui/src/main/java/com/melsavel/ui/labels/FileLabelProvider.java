package com.melsavel.ui.labels;

import com.melsavel.model.File;
import com.melsavel.model.Resource;
import com.melsavel.ui.smartresource.SmartResource;
import com.melsavel.ui.smartresource.SmartResourceFactory;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Label provider for the file model items. This makes use of the smart resource
 * hierarchy to provide the information.
 */
public final class FileLabelProvider extends LabelProvider implements IManifestElementLabelProvider {

    /**
     * The one shared instance; the constructor is private.
     */
    private static final FileLabelProvider instance;

    static {
        instance = new FileLabelProvider();
    }

    private FileLabelProvider() {
    }

    /**
     * Retrieves the single shared instance for this label provider.
     * 
     * @return The shared instance.
     */
    public static final FileLabelProvider getInstance() {
        return FileLabelProvider.instance;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final String getText(Object element) {
        // The element must be a File. Its owning resource's smart resource formats both text and
        // image.
        File file = (File) element;
        Resource resource = file.getParent();
        SmartResource smart = SmartResourceFactory.getSmartResource(resource);
        return smart.getFileText(file);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Image getImage(Object element) {
        File file = (File) element;
        Resource resource = file.getParent();
        SmartResource smart = SmartResourceFactory.getSmartResource(resource);
        // Unlike the dependency image, the file image is chosen per file.
        return smart.getFileImage(file);
    }

    /**
     * {@inheritDoc}
     */
    public final String getTypeLabel(Object element) {
        // Every file gets the same type label.
        return com.melsavel.ui.Messages.file;
    }
}
