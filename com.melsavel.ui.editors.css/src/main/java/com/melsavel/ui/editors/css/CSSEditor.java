/*
 * CSS text editor that owns one color cache, passes it to its viewer configuration, and releases
 * it when the editor is disposed.
 */
package com.melsavel.ui.editors.css;

import com.melsavel.ui.graphics.ColorCache;

import org.eclipse.ui.texteditor.AbstractTextEditor;

public class CSSEditor extends AbstractTextEditor {

	private ColorCache manager;

	public CSSEditor() {
		setKeyBindingScopes(new String[] { "org.eclipse.ui.textEditorScope" });
		configureInsertMode(SMART_INSERT, false);

		manager = new ColorCache();

		setDocumentProvider(new CSSDocumentProvider());
		setSourceViewerConfiguration(new CSSSourceViewerConfiguration(manager));
	}

	@Override
	public void dispose() {
		// Releases the cache built in the constructor before the superclass teardown.
		manager.dispose();
		super.dispose();
	}

}
