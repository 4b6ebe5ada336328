package com.melsavel.model;

import com.melsavel.model.annotation.ChildElement;
import com.melsavel.model.nav.Presentation;

/**
 * An item of an organization: a node of the tree, referencing a resource or a
 * sub-manifest when it is a leaf.
 */
public class Item extends ItemContainer<ItemContainer> implements Link {

	private IItemTarget target;
	/**
	 * Items are visible unless set otherwise.
	 */
	private boolean visible = true;
	private String parameters;
	private TimeLimitActionValue timeLimitAction;
	private String dataFromLMS;
	private String completionThreshold;
	private Presentation presentation;

	/** The resource or sub-manifest referenced (identifierref). */
	public IItemTarget getTarget() {
		return target;
	}

	public void setTarget(IItemTarget target) {
		IItemTarget old = this.target;
		this.target = target;
		firePropertyChange("target", old, target); //$NON-NLS-1$
	}

	@Override
	public Resource getTargetResource() {
		// Returns null when the target is a sub-manifest or when there is no target.
		return target instanceof Resource ? (Resource) target : null;
	}

	@Override
	public void setTargetResource(Resource resource) {
		setTarget(resource);
	}

	public boolean isLeaf() {
		// An item is a leaf exactly when it has no child items.
		return getItems().isEmpty();
	}

	/** isvisible */
	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		boolean old = this.visible;
		this.visible = visible;
		firePropertyChange("visible", old, visible); //$NON-NLS-1$
	}

	public String getParameters() {
		return parameters;
	}

	public void setParameters(String parameters) {
		String old = this.parameters;
		this.parameters = parameters;
		firePropertyChange("parameters", old, parameters); //$NON-NLS-1$
	}

	/** adlcp:timeLimitAction, null when absent. */
	public TimeLimitActionValue getTimeLimitAction() {
		return timeLimitAction;
	}

	public void setTimeLimitAction(TimeLimitActionValue timeLimitAction) {
		TimeLimitActionValue old = this.timeLimitAction;
		this.timeLimitAction = timeLimitAction;
		firePropertyChange("timeLimitAction", old, timeLimitAction); //$NON-NLS-1$
	}

	/** adlcp:dataFromLMS */
	public String getDataFromLMS() {
		return dataFromLMS;
	}

	public void setDataFromLMS(String dataFromLMS) {
		String old = this.dataFromLMS;
		this.dataFromLMS = dataFromLMS;
		firePropertyChange("dataFromLMS", old, dataFromLMS); //$NON-NLS-1$
	}

	/** adlcp:completionThreshold, a decimal in [0, 1] as text, null when absent. */
	public String getCompletionThreshold() {
		return completionThreshold;
	}

	public void setCompletionThreshold(String completionThreshold) {
		String old = this.completionThreshold;
		this.completionThreshold = completionThreshold;
		firePropertyChange("completionThreshold", old, completionThreshold); //$NON-NLS-1$
	}

	/** adlnav:presentation */
	@ChildElement
	public Presentation getPresentation() {
		return presentation;
	}

	public void setPresentation(Presentation presentation) {
		// The old presentation is passed before the field is reassigned.
		replaceChild(this.presentation, this.presentation = presentation);
	}

	@Override
	public Item clone() throws CloneNotSupportedException {
		return (Item) super.clone();
	}
}
