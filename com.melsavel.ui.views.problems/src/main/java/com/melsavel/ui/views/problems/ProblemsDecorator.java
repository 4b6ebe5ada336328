package com.melsavel.ui.views.problems;

import com.melsavel.model.IManifestElement;
import com.melsavel.ui.DefaultListener;
import com.melsavel.ui.ManifestController;
import com.melsavel.ui.views.problems.preferences.PreferenceConstants;

import org.eclipse.core.runtime.Adapters;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.IDecoration;
import org.eclipse.jface.viewers.ILightweightLabelDecorator;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.LabelProviderChangedEvent;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

/**
 * Puts an error or warning overlay on the elements of the manifest view that have problems, while the
 * preference useDecorator is on.
 */
public final class ProblemsDecorator extends LabelProvider implements ILightweightLabelDecorator {

	/**
	 * Taken when the decorator is constructed, so ProblemsPlugin must already have an instance by
	 * then.
	 */
	private final IPreferenceStore store = ProblemsPlugin.getInstance().getPreferenceStore();

	private final IPropertyChangeListener preferenceListener = new IPropertyChangeListener() {
		public void propertyChange(PropertyChangeEvent event) {
			// Turning useDecorator on or off redraws every label.
			refresh();
		}
	};

	// a change of one element can change the problems of others
	private final DefaultListener controllerListener = new DefaultListener() {
		public void onChanged() {
			refresh();
		}
	};

	/**
	 * Both listeners are removed in dispose. Until then, every manifest change refreshes all
	 * labels.
	 */
	public ProblemsDecorator() {
		store.addPropertyChangeListener(preferenceListener);
		ManifestController.getInstance().addListener(controllerListener);
	}

	@SuppressWarnings("unchecked")
	public void decorate(Object element, IDecoration decoration) {
		// The adapter's type argument is not known here. The provider is assumed to accept the
		// element it was adapted from.
		IProblemsProvider<Object> provider = Adapters.adapt(element, IProblemsProvider.class);
		// a decoration queued for an element that has since left the manifest (deleted, undone) is dropped
		if (provider == null || !store.getBoolean(PreferenceConstants.USE_DECORATOR)
				|| element instanceof IManifestElement && ((IManifestElement<?>) element).getRootManifest() == null)
			return;
		Problem.Severity severity = provider.getSeverity(element);
		// Any severity other than ERROR or NONE gets the warning overlay.
		if (severity != Problem.Severity.NONE)
			decoration.addOverlay(PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(
					severity == Problem.Severity.ERROR ? ISharedImages.IMG_DEC_FIELD_ERROR : ISharedImages.IMG_DEC_FIELD_WARNING),
					IDecoration.BOTTOM_LEFT);
	}

	private void refresh() {
		// An event naming no elements makes every label be decorated again.
		fireLabelProviderChanged(new LabelProviderChangedEvent(this));
	}

	public void dispose() {
		store.removePropertyChangeListener(preferenceListener);
		ManifestController.getInstance().removeListener(controllerListener);
		super.dispose();
	}
}
