/*
 * Plain text editor built on the workbench text editing framework; it reads documents through
 * TextDocumentProvider and is tied to one fixed context help topic.
 */
package com.melsavel.ui.editors;

import org.eclipse.help.HelpSystem;
import org.eclipse.help.IContext;
import org.eclipse.help.IContextProvider;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.texteditor.AbstractTextEditor;

public class SimpleTextEditor extends AbstractTextEditor implements IContextProvider {
	public SimpleTextEditor() {
		this.setKeyBindingScopes(new String[] {"org.eclipse.ui.textEditorScope"});
		// Removes smart insert from the insert modes the editor offers.
		configureInsertMode(SMART_INSERT, false);
		setDocumentProvider(new TextDocumentProvider());
	}
	
	/**
	 * Sets context sensitive help
	 */
	public void createPartControl(org.eclipse.swt.widgets.Composite parent) {
		super.createPartControl(parent);
		// This must come after super.createPartControl, which creates the source viewer whose text
		// widget receives the help.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(getSourceViewer().getTextWidget(), "com.melsavel.ui.text_editor_context");
	}
	
	public boolean isSaveAsAllowed() {
		return true;
	}

	public IContext getContext(Object target) {
		return HelpSystem.getContext("com.melsavel.ui.text_editor_context");
	}

	public int getContextChangeMask() {
		// NONE means the help context is not recomputed when the selection changes.
		return IContextProvider.NONE;
	}

	public String getSearchExpression(Object target) {
		return "Simple Text Editor";
	}

}
