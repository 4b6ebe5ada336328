/*
 * Read-only editor that shows a path-based input in an embedded SWT browser. Local HTML, HTM and
 * XML files that exist are run through a Velocity template bundled with the plug-in and shown as
 * text. Everything else, and any file whose rendering fails, is loaded by URL. Saving does
 * nothing, and the editor never reports itself dirty.
 */
package com.melsavel.ui.editors;

import com.melsavel.ui.MelsaVelUI;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.net.URL;

import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.Velocity;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.help.HelpSystem;
import org.eclipse.help.IContext;
import org.eclipse.help.IContextProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IPathEditorInput;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.help.IWorkbenchHelpSystem;
import org.eclipse.ui.part.EditorPart;

public class WebEditor extends EditorPart implements IContextProvider {
	private Browser browser;
	
	public void doSave(IProgressMonitor monitor) {}
	
	public void doSaveAs() {}
	
	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		// createPartControl casts the input to IPathEditorInput, so any other input is rejected
		// here.
		if (!(input instanceof IPathEditorInput)) {
			throw new PartInitException("Invalid Input: Must be IPathEditorInput"); //$NON-NLS-1$
		}
		
		setSite(site);
		// This goes through the overridden setInput, so the tab title comes from the input's name.
		setInput(input);
	}
	
	public boolean isDirty() {
		return false;
	}
	
	public boolean isSaveAsAllowed() {
		return false;
	}
	
	public void createPartControl(Composite parent) {
		browser = new Browser(parent, SWT.EMBEDDED);
		
		boolean isHtml = false;
		
		IPathEditorInput input = ((IPathEditorInput)this.getEditorInput());
		IPath path = input.getPath();
		String ext = path.getFileExtension();
		
		// HTML and XML files are shown inside the wrapper template
		if (ext != null && (ext.equalsIgnoreCase("htm") || ext.equalsIgnoreCase("html") || ext.equalsIgnoreCase("xml"))) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			isHtml = true;
		}
		
		// a remote file is loaded from its URL, which the path does not keep
		String url = input instanceof FileEditorInput ? ((FileEditorInput)input).getFile().getResolvedHref() : path.toString();
		
		// fall back to loading the path directly if the wrapper cannot be rendered
		if (isHtml && input.exists()) {
			try {
				// The template is given the local file, never the remote URL.
				browser.setText(WebEditor.renderWrapper(path.toFile()));
			} catch (Exception e) {
				browser.setUrl(url);
			}
		} else {
			browser.setUrl(url);
		}
		
		// configure help system
		IWorkbench workbench = PlatformUI.getWorkbench();
		IWorkbenchHelpSystem helpSystem = workbench.getHelpSystem();
		helpSystem.setHelp(browser, "com.melsavel.ui.web_browser_context");
	}
	
	public void setFocus() {
		browser.setFocus();
	}
	
	@Override
    protected void setInput(IEditorInput input) {
    	super.setInput(input);
    	
    	// For a FileEditorInput this is the href as written, not the resolved path.
    	setPartName(input.getName());
    }

	/**
	 * Gets the current Web Editor's help context for dynamic help
	 */
	public IContext getContext(Object target) {
		return HelpSystem.getContext("com.melsavel.ui.web_browser_context");
	}
	
	/**
	 * The help context does not change with the selection
	 */
	public int getContextChangeMask() {
		return NONE;
	}
	
	/**
	 * Search expression for dynamic help
	 */
	public String getSearchExpression(Object target) {
		return "Web Browser";
	}
	
	private static String renderWrapper(File file) throws Exception {
		StringWriter writer = new StringWriter();
		VelocityContext ctx = new VelocityContext();
		// The template sees the absolute path under the variable name file.
		ctx.put("file", file.getAbsolutePath());
		
		// The template is read from inside the plug-in bundle; if it is missing, url is null,
		// openStream throws, and the caller falls back to loading the URL.
		URL url = MelsaVelUI.getDefault().getBundle().getResource("files/wrapper.vm");
		InputStream stream = url.openStream();
		// No charset is given, so the template is decoded with the platform default.
		Reader reader = new InputStreamReader(stream);
		
		try {
			// velocity.log is only the name Velocity uses to label log messages for this
			// evaluation.
			Velocity.evaluate(ctx, writer, "velocity.log", reader);
		} finally {
			// Closing the reader also closes the bundle stream, even when rendering throws.
			reader.close();
		}
		return writer.toString();
	}
}
