package com.melsavel.model.sequencing;

import com.melsavel.model.ManifestElement;

/**
 * imsss:deliveryControls. The fields start at the IMS SS default values.
 */
public class DeliveryControls extends ManifestElement<Sequencing> {

	/**
	 * tracked starts true, while both setByContent flags start false, the values a new element
	 * has.
	 */
	private boolean tracked = true;
	private boolean completionSetByContent;
	private boolean objectiveSetByContent;

	public boolean isTracked() {
		return tracked;
	}

	public void setTracked(boolean tracked) {
		boolean old = this.tracked;
		this.tracked = tracked;
		// The old flag is kept so listeners receive both values.
		firePropertyChange("tracked", old, tracked); //$NON-NLS-1$
	}

	public boolean isCompletionSetByContent() {
		return completionSetByContent;
	}

	public void setCompletionSetByContent(boolean set) {
		boolean old = completionSetByContent;
		completionSetByContent = set;
		// The property name matches the getter, not the parameter name "set".
		firePropertyChange("completionSetByContent", old, set); //$NON-NLS-1$
	}

	public boolean isObjectiveSetByContent() {
		return objectiveSetByContent;
	}

	public void setObjectiveSetByContent(boolean set) {
		boolean old = objectiveSetByContent;
		objectiveSetByContent = set;
		// The property name matches the getter, not the parameter name "set".
		firePropertyChange("objectiveSetByContent", old, set); //$NON-NLS-1$
	}
}
