/*
 * Supplies the list of manifest elements a selection dialog offers.
 */
package com.melsavel.ui.dialogs;

import com.melsavel.model.IManifestElement;

import java.util.List;

public interface ElementProvider {
	public List<IManifestElement> getElements();
}
