package com.melsavel.ui.editors.js;

import com.melsavel.ui.editors.NonRuleBasedDamagerRepairer;
import com.melsavel.ui.graphics.ColorCache;

import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.TextAttribute;
import org.eclipse.jface.text.presentation.IPresentationReconciler;
import org.eclipse.jface.text.presentation.PresentationReconciler;
import org.eclipse.jface.text.rules.DefaultDamagerRepairer;
import org.eclipse.jface.text.rules.Token;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.jface.text.source.SourceViewerConfiguration;

/**
 * JavaScript source viewer configuration. This class configures the source viewer (the viewer
 * that is responsible for the view part of the JavaScript editor). The configuration performed
 * on the source viewer includes setting up the partition rules to use and the content types
 * that the viewer will have available in the file document.
 */
public final class JavaScriptSourceViewerConfiguration extends SourceViewerConfiguration {
	
	/** The JavaScript scanner instance containing the JavaScript scanner configuration */
    private JavaScriptScanner codeScanner;
    
    /** Color manager used to lookup colors */
    private ColorCache colorManager;
    
    /**
     * Creates a new <code>JavaScriptSourceViewerConfiguration</code> instance.
     * 
     * @param colorManager Color manager instance to use in the configuration.
     */
    public JavaScriptSourceViewerConfiguration(final ColorCache colorManager) {
    	super();
    	
        this.colorManager = colorManager;
    }

    /**
     * @see SourceViewerConfiguration#getConfiguredContentTypes(ISourceViewer)
     */
    @Override
    public final String[] getConfiguredContentTypes(final ISourceViewer sourceViewer) {
    	
        // Of these types, only the default type and multi-line comments get a damager and repairer
        // below. "//" comments are coloured by JavaScriptScanner inside the default partition.
        return new String[]{
        	IDocument.DEFAULT_CONTENT_TYPE,
            JavaScriptPartitionScanner.__JAVASCRIPT_SINGLE_COMMENT,
            JavaScriptPartitionScanner.__JAVASCRIPT_MULTILINE_COMMENT
        };
    }

    /**
     * @return the <code>JavaScriptScanner</code> instance used by the JavaScript syntax
     *         highlighter.
     */
    private JavaScriptScanner getCodeScanner() {
    	
        // Built on the first call and reused. The default token gives the default colour to any
        // character no rule claims, such as the name "add" in "function add(a)".
        if (this.codeScanner == null) {
        	
            this.codeScanner = new JavaScriptScanner(this.colorManager);
            this.codeScanner.setDefaultReturnToken(new Token(new TextAttribute(this.colorManager.getColor(
                    JavaScriptColors.DEFAULT))));
        }
        
        return this.codeScanner;
    }

    /**
     * Returns the <code>IPresentationReconciler</code> that has been configured for this
     * JavaScript source viewer.
     * 
     * @param sourceViewer Source viewer to use with the reconciler
     * @return the presentation reconciler for the source viewer.
     */
    @Override
    public final IPresentationReconciler getPresentationReconciler(
    		final ISourceViewer sourceViewer) {
    	
        // The sourceViewer argument is never used, so callers may pass null. Code uses one
        // DefaultDamagerRepairer as both damager and repairer, so damage and repair share one
        // scanner.
        final PresentationReconciler reconciler;
        final DefaultDamagerRepairer damagerRepairer;
        final NonRuleBasedDamagerRepairer multilinecommentRepairer;
        
        (reconciler = new PresentationReconciler()).setDamager(
        		damagerRepairer = new DefaultDamagerRepairer(this.getCodeScanner()),
                IDocument.DEFAULT_CONTENT_TYPE);
        
        reconciler.setRepairer(damagerRepairer, IDocument.DEFAULT_CONTENT_TYPE);

        // Multi-line comments get one flat colour, and the rule scanner never runs over them.
        reconciler.setDamager(
        		(multilinecommentRepairer = new NonRuleBasedDamagerRepairer(new TextAttribute(
                this.colorManager.getColor(JavaScriptColors.MULTILINE_COMMENT)))),
                JavaScriptPartitionScanner.__JAVASCRIPT_MULTILINE_COMMENT);
        
        reconciler.setRepairer(multilinecommentRepairer,
        		JavaScriptPartitionScanner.__JAVASCRIPT_MULTILINE_COMMENT);

        return reconciler;
    }
}
