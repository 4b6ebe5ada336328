package com.melsavel.model.nav;

import com.melsavel.model.Item;
import com.melsavel.model.ManifestElement;

/**
 * adlnav:presentation of an item: which navigation controls of the LMS are hidden
 * (adlnav:navigationInterface/adlnav:hideLMSUI, one property per value: previous,
 * continue, exit, exitAll, abandon, abandonAll, suspendAll).
 */
public class Presentation extends ManifestElement<Item> {

	/**
	 * All flags start false, so every LMS control is shown until it is hidden.
	 */
	private boolean hidePrevious;
	private boolean hideContinue;
	private boolean hideExit;
	private boolean hideExitAll;
	private boolean hideAbandon;
	private boolean hideAbandonAll;
	private boolean hideSuspendAll;

	public boolean isHidePrevious() {
		return hidePrevious;
	}

	public void setHidePrevious(boolean hide) {
		// The old flag is kept so the event carries both values; each flag maps to one hideLMSUI
		// value.
		boolean old = hidePrevious;
		hidePrevious = hide;
		// The property name matches the isHidePrevious/setHidePrevious pair.
		firePropertyChange("hidePrevious", old, hide); //$NON-NLS-1$
	}

	public boolean isHideContinue() {
		return hideContinue;
	}

	public void setHideContinue(boolean hide) {
		boolean old = hideContinue;
		hideContinue = hide;
		// The name must stay equal to the property behind isHideContinue.
		firePropertyChange("hideContinue", old, hide); //$NON-NLS-1$
	}

	public boolean isHideExit() {
		return hideExit;
	}

	public void setHideExit(boolean hide) {
		boolean old = hideExit;
		hideExit = hide;
		// The name must stay equal to the property behind isHideExit.
		firePropertyChange("hideExit", old, hide); //$NON-NLS-1$
	}

	public boolean isHideExitAll() {
		return hideExitAll;
	}

	public void setHideExitAll(boolean hide) {
		boolean old = hideExitAll;
		hideExitAll = hide;
		// The name must stay equal to the property behind isHideExitAll.
		firePropertyChange("hideExitAll", old, hide); //$NON-NLS-1$
	}

	public boolean isHideAbandon() {
		return hideAbandon;
	}

	public void setHideAbandon(boolean hide) {
		boolean old = hideAbandon;
		hideAbandon = hide;
		// The name must stay equal to the property behind isHideAbandon.
		firePropertyChange("hideAbandon", old, hide); //$NON-NLS-1$
	}

	public boolean isHideAbandonAll() {
		return hideAbandonAll;
	}

	public void setHideAbandonAll(boolean hide) {
		boolean old = hideAbandonAll;
		hideAbandonAll = hide;
		// The name must stay equal to the property behind isHideAbandonAll.
		firePropertyChange("hideAbandonAll", old, hide); //$NON-NLS-1$
	}

	public boolean isHideSuspendAll() {
		return hideSuspendAll;
	}

	public void setHideSuspendAll(boolean hide) {
		boolean old = hideSuspendAll;
		hideSuspendAll = hide;
		// The name must stay equal to the property behind isHideSuspendAll.
		firePropertyChange("hideSuspendAll", old, hide); //$NON-NLS-1$
	}
}
