package com.melsavel.ui.editors.css;

import com.melsavel.ui.graphics.a;

import org.eclipse.ui.texteditor.AbstractTextEditor;

public class CSSEditor extends AbstractTextEditor {

	private a manager;

	public CSSEditor() {
		setKeyBindingScopes(new String[] { "org.eclipse.ui.textEditorScope" });
		configureInsertMode(SMART_INSERT, false);

		manager = new a();

		setDocumentProvider(new CSSDocumentProvider());
		setSourceViewerConfiguration(new CSSSourceViewerConfiguration(manager));
	}

	@Override
	public void dispose() {
		manager.a();
		super.dispose();
	}

}
