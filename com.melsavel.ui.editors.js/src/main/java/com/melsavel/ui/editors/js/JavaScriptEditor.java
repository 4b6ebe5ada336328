/*
 * Sets up a text editor with a JavaScript document provider and viewer configuration that share
 * one color cache, which the editor owns and releases when it is disposed.
 */
package com.melsavel.ui.editors.js;

import org.eclipse.ui.texteditor.AbstractTextEditor;

/**
 * <i>JavaScript</i> editor implementation class.
 */
public class JavaScriptEditor extends AbstractTextEditor {
	
	/**
	 * Created here and handed to the viewer configuration; this editor is the one that disposes
	 * it.
	 */
	private com.melsavel.ui.graphics.ColorCache colorManager;

	/**
	 * Creates a new <code>JavaScriptEditor</code> instance.
	 */
	public JavaScriptEditor() {
		super();
		
		super.setKeyBindingScopes(new String[]{"org.eclipse.ui.textEditorScope"});
		
		// Makes smart insert mode unavailable in this editor.
		super.configureInsertMode(SMART_INSERT, false);
		
		// Created before the viewer configuration, which receives it in its constructor.
		this.colorManager = new com.melsavel.ui.graphics.ColorCache();
		
		super.setDocumentProvider(new JavaScriptDocumentProvider());

		super.setSourceViewerConfiguration(new JavaScriptSourceViewerConfiguration(this.colorManager));
	}

	/**
	 * @see org.eclipse.ui.texteditor.AbstractTextEditor#dispose()
	 */
	@Override
	public void dispose() {
		
		// The cache belongs to this editor, so it is released here before the superclass tears
		// down the rest.
		this.colorManager.dispose();
		
		super.dispose();
	}
}
