package com.melsavel.ui.editors.css;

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
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyleRange;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CSSSourceViewerConfigurationTest {

	/**
	 * Offsets come from indexOf, so each probed word must first occur where the test expects it.
	 * "color" first occurs in the h1 rule, not in the comment, and "'x'" points at the opening
	 * quote, which is inside the string.
	 */
	private static final String CSS = "/* page\n styles */\nh1 { color: \"red\"; }\n#main .box { margin: 'x'; }\n";

	@Test
	void coloursCommentsStringsKeywordsAndSelectors(@TempDir Path dir) throws Exception {
		// Makes sure a display exists before ColorCache allocates any colour.
		Display.getDefault();
		Path file = Files.writeString(dir.resolve("style.css"), CSS);
		IDocument document = new CSSDocumentProvider().createDocument(new PathEditorInput(new org.eclipse.core.runtime.Path(file.toString())));
		TextPresentation presentation = present(document);

		assertEquals(CSSColors.COMMENT, colorAt(presentation, CSS.indexOf("styles")));
		assertEquals(CSSColors.KEYWORD, colorAt(presentation, CSS.indexOf("color")));
		assertEquals(CSSColors.STRING, colorAt(presentation, CSS.indexOf("red")));
		assertEquals(CSSColors.STRING, colorAt(presentation, CSS.indexOf("'x'")));
		assertEquals(CSSColors.KEYWORD, colorAt(presentation, CSS.indexOf("margin")));
		assertEquals(CSSColors.DEFAULT, colorAt(presentation, CSS.indexOf("h1")));
		StyleRange selector = rangeAt(presentation, CSS.indexOf(".box"));
		assertEquals(CSSColors.SELECTOR, selector.foreground.getRGB());
		assertEquals(SWT.BOLD, selector.fontStyle);
	}

	/**
	 * Feeds each partition to the repairer for its type, as a viewer's reconciler would, but
	 * without a widget. The configuration never uses the viewer argument, so null is passed.
	 */
	private static TextPresentation present(IDocument document) throws Exception {
		PresentationReconciler reconciler = (PresentationReconciler) new CSSSourceViewerConfiguration(new ColorCache())
				.getPresentationReconciler(null);
		TextPresentation presentation = new TextPresentation();
		for (ITypedRegion partition : document.computePartitioning(0, document.getLength())) {
			IPresentationRepairer repairer = reconciler.getRepairer(partition.getType());
			repairer.setDocument(document);
			repairer.createPresentation(presentation, partition);
		}
		return presentation;
	}

	/**
	 * Returns the first range that covers the offset, or null. With null, colorAt throws a
	 * NullPointerException instead of failing an assertion.
	 */
	private static StyleRange rangeAt(TextPresentation presentation, int offset) {
		for (Iterator<StyleRange> ranges = presentation.getAllStyleRangeIterator(); ranges.hasNext();) {
			StyleRange range = ranges.next();
			if (range.start <= offset && offset < range.start + range.length) {
				return range;
			}
		}
		return null;
	}

	private static RGB colorAt(TextPresentation presentation, int offset) {
		return rangeAt(presentation, offset).foreground.getRGB();
	}
}
