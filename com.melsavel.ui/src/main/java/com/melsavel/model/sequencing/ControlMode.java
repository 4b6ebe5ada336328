package com.melsavel.model.sequencing;

import com.melsavel.model.ManifestElement;

/**
 * imsss:controlMode. The fields start at the IMS SS default values.
 */
public class ControlMode extends ManifestElement<Sequencing> {

	/**
	 * choice, choiceExit and both useCurrentAttempt flags start true, while flow and forwardOnly
	 * start false. Changing these start values changes what a new element means.
	 */
	private boolean choice = true;
	private boolean choiceExit = true;
	/**
	 * flow starts false, so navigation is by choice alone unless this is set.
	 */
	private boolean flow;
	private boolean forwardOnly;
	private boolean useCurrentAttemptObjectiveInfo = true;
	private boolean useCurrentAttemptProgressInfo = true;

	public boolean isChoice() {
		return choice;
	}

	public void setChoice(boolean choice) {
		boolean old = this.choice;
		this.choice = choice;
		// The property name matches the isChoice/setChoice pair.
		firePropertyChange("choice", old, choice); //$NON-NLS-1$
	}

	public boolean isChoiceExit() {
		return choiceExit;
	}

	public void setChoiceExit(boolean choiceExit) {
		boolean old = this.choiceExit;
		this.choiceExit = choiceExit;
		firePropertyChange("choiceExit", old, choiceExit); //$NON-NLS-1$
	}

	public boolean isFlow() {
		return flow;
	}

	public void setFlow(boolean flow) {
		boolean old = this.flow;
		this.flow = flow;
		firePropertyChange("flow", old, flow); //$NON-NLS-1$
	}

	public boolean isForwardOnly() {
		return forwardOnly;
	}

	public void setForwardOnly(boolean forwardOnly) {
		boolean old = this.forwardOnly;
		this.forwardOnly = forwardOnly;
		firePropertyChange("forwardOnly", old, forwardOnly); //$NON-NLS-1$
	}

	public boolean isUseCurrentAttemptObjectiveInfo() {
		return useCurrentAttemptObjectiveInfo;
	}

	public void setUseCurrentAttemptObjectiveInfo(boolean use) {
		boolean old = useCurrentAttemptObjectiveInfo;
		useCurrentAttemptObjectiveInfo = use;
		// The property name spells out the full field name, matching the getter.
		firePropertyChange("useCurrentAttemptObjectiveInfo", old, use); //$NON-NLS-1$
	}

	public boolean isUseCurrentAttemptProgressInfo() {
		return useCurrentAttemptProgressInfo;
	}

	public void setUseCurrentAttemptProgressInfo(boolean use) {
		boolean old = useCurrentAttemptProgressInfo;
		useCurrentAttemptProgressInfo = use;
		// The property name spells out the full field name, matching the getter.
		firePropertyChange("useCurrentAttemptProgressInfo", old, use); //$NON-NLS-1$
	}
}
