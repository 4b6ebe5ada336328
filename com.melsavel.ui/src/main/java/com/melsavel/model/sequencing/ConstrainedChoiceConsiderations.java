package com.melsavel.model.sequencing;

import com.melsavel.model.ManifestElement;

/**
 * adlseq:constrainedChoiceConsiderations.
 */
public class ConstrainedChoiceConsiderations extends ManifestElement<Sequencing> {

	/**
	 * Both flags start false, which is the value of a freshly built element.
	 */
	private boolean preventActivation;
	private boolean constrainChoice;

	public boolean isPreventActivation() {
		return preventActivation;
	}

	public void setPreventActivation(boolean preventActivation) {
		boolean old = this.preventActivation;
		this.preventActivation = preventActivation;
		// The property name matches the getter, so listeners can look it up by name.
		firePropertyChange("preventActivation", old, preventActivation); //$NON-NLS-1$
	}

	public boolean isConstrainChoice() {
		return constrainChoice;
	}

	public void setConstrainChoice(boolean constrainChoice) {
		boolean old = this.constrainChoice;
		this.constrainChoice = constrainChoice;
		// The property name matches the getter, so listeners can look it up by name.
		firePropertyChange("constrainChoice", old, constrainChoice); //$NON-NLS-1$
	}
}
