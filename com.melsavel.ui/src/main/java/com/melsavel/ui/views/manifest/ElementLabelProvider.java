package com.melsavel.ui.views.manifest;

import com.melsavel.ui.labels.IManifestElementLabelProvider;

import org.eclipse.core.runtime.Adapters;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Text and image of an element in the manifest view, from the label provider it adapts to.
 */
final class ElementLabelProvider extends LabelProvider {

	/**
	 * Elements without an IManifestElementLabelProvider adapter still show up. They get their
	 * String.valueOf text and no image.
	 */
	public String getText(Object element) {
		ILabelProvider provider = Adapters.adapt(element, IManifestElementLabelProvider.class);
		return provider != null ? provider.getText(element) : String.valueOf(element);
	}

	public Image getImage(Object element) {
		ILabelProvider provider = Adapters.adapt(element, IManifestElementLabelProvider.class);
		return provider != null ? provider.getImage(element) : null;
	}
}
