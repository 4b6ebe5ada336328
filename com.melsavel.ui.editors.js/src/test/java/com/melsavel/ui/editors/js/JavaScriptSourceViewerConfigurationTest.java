package com.melsavel.ui.editors.js;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Iterator;

import com.melsavel.ui.editors.PathEditorInput;
import com.melsavel.ui.graphics.ColorCache;

import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.ITypedRegion;
import org.eclipse.jface.text.TextPresentation;
import org.eclipse.jface.text.presentation.IPresentationRepairer;
import org.eclipse.jface.text.presentation.PresentationReconciler;
import org.eclipse.swt.custom.StyleRange;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JavaScriptSourceViewerConfigurationTest {

	/**
	 * Probes use indexOf, so each word must first occur where the test expects it. "add" first
	 * occurs as the function name, and "sum" first occurs inside a string.
	 */
	private static final String JS = "/* score\n keeper */\nfunction add(a) {\n  // one more\n  var s = \"sum\" + 'x';\n  return a + 1;\n}\n";

	@Test
	void coloursCommentsStringsAndKeywords(@TempDir Path dir) throws Exception {
		// Makes sure a display exists before ColorCache allocates any colour.
		Display.getDefault();
		Path file = Files.writeString(dir.resolve("test.js"), JS);
		IDocument document = new JavaScriptDocumentProvider().createDocument(new PathEditorInput(new org.eclipse.core.runtime.Path(file.toString())));
		PresentationReconciler reconciler = (PresentationReconciler) new JavaScriptSourceViewerConfiguration(new ColorCache())
				.getPresentationReconciler(null);
		TextPresentation presentation = new TextPresentation();
		// Every partition type the document yields needs a repairer, otherwise getRepairer returns
		// null here.
		for (ITypedRegion partition : document.computePartitioning(0, document.getLength())) {
			IPresentationRepairer repairer = reconciler.getRepairer(partition.getType());
			repairer.setDocument(document);
			repairer.createPresentation(presentation, partition);
		}

		assertEquals(JavaScriptColors.MULTILINE_COMMENT, colorAt(presentation, JS.indexOf("keeper")));
		assertEquals(JavaScriptColors.SINGLE_COMMENT, colorAt(presentation, JS.indexOf("one more")));
		assertEquals(JavaScriptColors.KEYWORD, colorAt(presentation, JS.indexOf("function")));
		assertEquals(JavaScriptColors.KEYWORD, colorAt(presentation, JS.indexOf("return")));
		assertEquals(JavaScriptColors.STRING, colorAt(presentation, JS.indexOf("sum")));
		assertEquals(JavaScriptColors.STRING, colorAt(presentation, JS.indexOf("'x'")));
		assertEquals(JavaScriptColors.DEFAULT, colorAt(presentation, JS.indexOf("add")));
	}

	/**
	 * Returns null when no range covers the offset, so assertEquals reports a plain mismatch.
	 */
	private static RGB colorAt(TextPresentation presentation, int offset) {
		for (Iterator<StyleRange> ranges = presentation.getAllStyleRangeIterator(); ranges.hasNext();) {
			StyleRange range = ranges.next();
			if (range.start <= offset && offset < range.start + range.length) {
				return range.foreground.getRGB();
			}
		}
		return null;
	}
}
