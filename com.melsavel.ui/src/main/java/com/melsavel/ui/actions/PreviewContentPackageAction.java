package com.melsavel.ui.actions;

import com.melsavel.model.ElementList;
import com.melsavel.model.Manifest;
import com.melsavel.model.Organization;
import com.melsavel.model.Organizations;
import com.melsavel.ui.DefaultListener;
import com.melsavel.ui.MelsaVelUI;
import com.melsavel.ui.ManifestController;
import com.melsavel.util.ErrorLogger;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.Hashtable;
import java.util.Map;

import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.Velocity;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.preferences.DefaultScope;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.browser.IWebBrowser;

/**
 * Builds a static HTML preview of the open manifest from bundled templates in temporary files,
 * then opens it in the workbench browser.
 */
public final class PreviewContentPackageAction extends Action {
    private DefaultListener manifestListener;

    public PreviewContentPackageAction() {
        super("Preview content package", MelsaVelUI.getImageDescriptor("icons/preview.gif"));
        setId("com.melsavel.ui.previewContentPackage");
        setActionDefinitionId("com.melsavel.ui.previewContentPackage");
        
        // The listener sets enablement from whether a manifest is present, and it does so only on
        // close.
        manifestListener = new MyManifestManagerListener();
        ManifestController.getInstance().addListener(manifestListener);
        setEnabled(ManifestController.getInstance().getManifest() != null);
        
        // the workbench's browser is the internal one (an SWT Browser in an editor) unless the user chooses another
        DefaultScope.INSTANCE.getNode("org.eclipse.ui.browser").putInt("browser-choice", 0);
    }
    
    private final class MyManifestManagerListener extends DefaultListener {

		@Override
		public final void onClosed() {
	    	Manifest manifest = ManifestController.getInstance().getManifest();
	    	setEnabled(manifest != null);			
		}
	}

    public final void run() {
		// Cancellable: generatePreview checks the monitor between steps and returns before the
		// browser opens.
		try {
			// in the UI thread: the workbench's browser is made and opened there
			PlatformUI.getWorkbench().getActiveWorkbenchWindow().run(false, true, new IRunnableWithProgress() {
				public final void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
					generatePreview(monitor);
				}
			});
		} 
		catch (InvocationTargetException e) {
			MessageDialog.openError(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), "Preview content package", "Unexpected error");
			// The cause is logged, not the wrapper.
			ErrorLogger.log(e.getCause(), "com.melsavel.ui");
		} 
		catch (Exception e) {
			MessageDialog.openError(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), "Preview content package", "Unexpected error");
			ErrorLogger.log(e, "com.melsavel.ui");
		}
    }
        
    private void generatePreview(IProgressMonitor monitor) throws InvocationTargetException {
    	// Each step reports one unit, and done() in finally ends the task on every exit, cancel
    	// included.
    	monitor.beginTask("Generating preview...", 9);
    	
    	Manifest manifest = ManifestController.getInstance().getManifest();
    	ElementList<Organization, Organizations> organizations = manifest.getOrganizations().getOrganizations();
    	
    	try {
    		monitor.worked(1);

    		// Images are written first because menu.js refers to their temporary names, which
    		// change on every run.
    		Map<String, File> imgsFile = createImageFiles();
    		monitor.worked(1);
        	
        	if (monitor.isCanceled()) {
        		return;
        	}
        	
        	File stylesCssFile = createStylesCssFile();
    		monitor.worked(1);
        	
        	if (monitor.isCanceled()) {
        		return;
        	}

        	VelocityContext context = new VelocityContext();
        	
            // Keys are "img_" plus the base name, e.g. "img_plusK", and each maps to a name like
            // "plusK.<random>.gif".
            for (Map.Entry<String, File> entry : imgsFile.entrySet()) {
                context.put(entry.getKey(), entry.getValue().getName());
            }
            
            File menuJsFile = createMenuJsFile(context);
        	monitor.worked(1);
        	
        	if (monitor.isCanceled()) {
        		return;
        	}
        	
            // Each template gets a fresh context with only the names it uses, and every file must
            // exist before one that names it.
            context = new VelocityContext();
            context.put("styles_css_file", stylesCssFile.getName());
            
            File topHtmlFile = createTopHtmlFile(context);
        	monitor.worked(1);
        	
        	if (monitor.isCanceled()) {
        		return;
        	}

            context = new VelocityContext();
            context.put("styles_css_file", stylesCssFile.getName());
            context.put("menu_js_file", menuJsFile.getName());
            context.put("organizations", organizations);
            
            File menuHtmlFile = createMenuHtmlFile(context);
        	monitor.worked(1);
        	
        	if (monitor.isCanceled()) {
        		return;
        	}
        	
            context = new VelocityContext();
            context.put("top_html_file", topHtmlFile.getName());
            context.put("menu_html_file", menuHtmlFile.getName());
            
            File indexHtmlFile = createIndexHtmlFile(context);
        	monitor.worked(1);
        	
        	if (monitor.isCanceled()) {
        		return;
        	}
        	
        	IWebBrowser browser = PlatformUI.getWorkbench().getBrowserSupport().createBrowser("preview");
        	
        	// Files refer to one another by bare name only, so they all must sit in the same temp
        	// directory.
        	browser.openURL(new URL("file://" + indexHtmlFile.getAbsolutePath()));
        	monitor.worked(1);
    	}
    	catch(Exception e) {
    		// Any step failure reaches run() as an InvocationTargetException.
    		throw new InvocationTargetException(e);
    	}
    	finally {
    		monitor.done();
    	}	
    }

    private File createStylesCssFile() throws IOException {
    	return writeTempFile("files/preview/styles.css.vm", "styles", ".css");
    }

    private File createMenuJsFile(VelocityContext context) throws Exception {
    	return renderTemplateToFile("files/preview/menu.js.vm", context, "menu", ".js");
    }

    private File createTopHtmlFile(VelocityContext context) throws Exception {
    	return renderTemplateToFile("files/preview/top.html.vm", context, "top", ".html");
    }

    private File createMenuHtmlFile(VelocityContext context) throws Exception {
    	return renderTemplateToFile("files/preview/menu.html.vm", context, "menu", ".html");
    }

    private File createIndexHtmlFile(VelocityContext context) throws Exception {
    	return renderTemplateToFile("files/preview/index.html.vm", context, "index", ".html");
    }

    private Map<String, File> createImageFiles() throws Exception {
    	Map<String, File> map = new Hashtable<String, File>();
    	
    	for (String name: new String[] {"minusK", "minusL", "plusK", "plusL", "pointsI", "pointsK", "pointsL", "space"}) {
    		map.put("img_" + name, writeTempFile("files/preview/" + name + ".gif", name, ".gif"));
    	}
    	
    	for (String name: new String[] {"item", "item_resource", "organization"}) {
    		map.put("img_" + name, writeTempFile("icons/" + name + ".gif", name, ".gif"));
    	}
    	    	
    	return map;
    }
    
    /**
     * Copies the resource byte for byte without Velocity, and the "." keeps the random part apart
     * from the prefix.
     */
    private static File writeTempFile(String template, String prefix, String suffix) throws IOException {
    	File tempFile = File.createTempFile(prefix + ".", suffix);
    	// Files are deleted only at JVM exit, not when the preview closes.
    	tempFile.deleteOnExit();
    	
    	MelsaVelUI.getDefault().copyResource(template, tempFile.getAbsolutePath());
    	
    	return tempFile;
    }
    
    private static File renderTemplateToFile(String template, VelocityContext context, String prefix, String suffix) throws Exception {
    	// File.createTempFile needs a prefix of at least three characters, and "top" is the
    	// shortest used.
    	File tempFile = File.createTempFile(prefix, suffix);
    	tempFile.deleteOnExit();
    	
	   	// The writer and the template reader both use the platform default charset.
	   	FileWriter writer = new FileWriter(tempFile);
	   	BufferedWriter bufferedWriter = new BufferedWriter(writer);
	   	
	   	URL url = MelsaVelUI.getDefault().getBundle().getResource(template);
	   	
	   	InputStream inputStream = url.openStream();
	   	
	   	InputStreamReader reader = new InputStreamReader(inputStream);

	   	try {
	   		Velocity.evaluate(context, bufferedWriter, "velocity.log", reader);
	   	} finally {
	   		// Closing the buffered writer flushes it, and the file is complete only after this.
	   		reader.close();
	   		bufferedWriter.close();
	   		writer.close();
	   	}
	   	
    	return tempFile;
    }
}
