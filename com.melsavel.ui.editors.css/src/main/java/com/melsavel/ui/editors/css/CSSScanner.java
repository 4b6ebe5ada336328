/*
 * Colors the non-comment text of a CSS document. At each position it tries its rules in order:
 * listed property names, at-rules, pseudo-classes and !important as keywords; then quoted strings;
 * then names after '.' or '#' in bold; then whitespace. Text no rule matches gets the default
 * token, which CSSSourceViewerConfiguration sets. Colors come from the ColorCache passed to the
 * constructor. The two inner detectors decide which characters may start and continue keyword and
 * selector words.
 */
package com.melsavel.ui.editors.css;

import com.melsavel.ui.graphics.ColorCache;

import org.eclipse.jface.text.TextAttribute;
import org.eclipse.jface.text.rules.IRule;
import org.eclipse.jface.text.rules.IToken;
import org.eclipse.jface.text.rules.IWordDetector;
import org.eclipse.jface.text.rules.RuleBasedScanner;
import org.eclipse.jface.text.rules.SingleLineRule;
import org.eclipse.jface.text.rules.Token;
import org.eclipse.jface.text.rules.WhitespaceRule;
import org.eclipse.jface.text.rules.WordPatternRule;
import org.eclipse.jface.text.rules.WordRule;
import org.eclipse.swt.SWT;

public final class CSSScanner extends RuleBasedScanner {

	/**
	 * Builds the rules once per scanner; both quote styles share a single string token.
	 */
	public CSSScanner(ColorCache manager) {
		IToken stringToken = new Token(
				new TextAttribute(manager.getColor(CSSColors.STRING)));

		// The first rule that matches at an offset wins; when none matches, one character is
		// returned with the default token and scanning moves on. For example, in a:hover the word
		// a is not a keyword and becomes default text, then :hover matches the keyword rule.
		setRules(new IRule[] {
				createKeywordRule(manager),
				new SingleLineRule("\"", "\"", stringToken, '\\', true),
				new SingleLineRule("'", "'", stringToken, '\\', true),
				createPatternRule(manager,"."),
				createPatternRule(manager,"#"),
				new WhitespaceRule(new com.melsavel.ui.editors.WhitespaceDetector())
		});
	}

	/**
	 * Reads a whole word with WordDetector and returns the keyword token only if the entire word
	 * is in the table, otherwise it unreads and fails. Matching is case-sensitive, so Color or
	 * colors stay default text. One token instance is shared by every entry.
	 */
	private IRule createKeywordRule(ColorCache manager) {
		IToken keywordToken = new Token(
				new TextAttribute(manager.getColor(CSSColors.KEYWORD)));
		WordRule rule;
		rule = new WordRule(new WordDetector());
		// IE
		rule.addWord("behavior", keywordToken);
		rule.addWord("direction", keywordToken);
		// Font
		rule.addWord("font", keywordToken);
		rule.addWord("font-family", keywordToken);
		rule.addWord("font-size", keywordToken);
		rule.addWord("font-style", keywordToken);
		rule.addWord("font-variant", keywordToken);
		rule.addWord("font-weight", keywordToken);
		// Text
		rule.addWord("ime-mode", keywordToken);
		rule.addWord("layout-grid", keywordToken);
		rule.addWord("layout-grid-char", keywordToken);
		rule.addWord("layout-grid-line", keywordToken);
		rule.addWord("layout-grid-mode", keywordToken);
		rule.addWord("layout-grid-type", keywordToken);
		rule.addWord("letter-spacing", keywordToken);
		rule.addWord("line-break", keywordToken);
		rule.addWord("line-height", keywordToken);
		rule.addWord("min-height", keywordToken);
		rule.addWord("ruby-align", keywordToken);
		rule.addWord("ruby-overhang", keywordToken);
		rule.addWord("ruby-position", keywordToken);
		rule.addWord("text-align", keywordToken);
		rule.addWord("text-autospace", keywordToken);
		rule.addWord("text-decoration", keywordToken);
		rule.addWord("text-indent", keywordToken);
		rule.addWord("text-justify", keywordToken);
		rule.addWord("text-kashida-space", keywordToken);
		rule.addWord("text-overflow", keywordToken);
		rule.addWord("text-transform", keywordToken);
		rule.addWord("text-underline-position", keywordToken);
		rule.addWord("unicode-bidi", keywordToken);
		rule.addWord("vertical-align", keywordToken);
		rule.addWord("white-space", keywordToken);
		rule.addWord("word-break", keywordToken);
		rule.addWord("word-spacing", keywordToken);
		rule.addWord("word-wrap", keywordToken);
		rule.addWord("writing-mode", keywordToken);
		// Background
		rule.addWord("background-attachment", keywordToken);
		rule.addWord("background-color", keywordToken);
		rule.addWord("background-image", keywordToken);
		rule.addWord("background-position", keywordToken);
		rule.addWord("background-position-x", keywordToken);
		rule.addWord("background-position-y", keywordToken);
		rule.addWord("background-repeat", keywordToken);
		rule.addWord("color", keywordToken);
		// Border
		rule.addWord("border", keywordToken);
		rule.addWord("border-bottom", keywordToken);
		rule.addWord("border-bottom-color", keywordToken);
		rule.addWord("border-bottom-style", keywordToken);
		rule.addWord("border-bottom-width", keywordToken);
		rule.addWord("border-collapse", keywordToken);
		rule.addWord("border-color", keywordToken);
		rule.addWord("border-left", keywordToken);
		rule.addWord("border-left-color", keywordToken);
		rule.addWord("border-left-style", keywordToken);
		rule.addWord("border-left-width", keywordToken);
		rule.addWord("border-right", keywordToken);
		rule.addWord("border-right-color", keywordToken);
		rule.addWord("border-right-style", keywordToken);
		rule.addWord("border-right-width", keywordToken);
		rule.addWord("border-style", keywordToken);
		rule.addWord("border-top", keywordToken);
		rule.addWord("border-top-color", keywordToken);
		rule.addWord("border-top-style", keywordToken);
		rule.addWord("border-top-width", keywordToken);
		rule.addWord("border-width", keywordToken);
		// Layout
		rule.addWord("clear", keywordToken);
		rule.addWord("float", keywordToken);
		rule.addWord("layout-flow", keywordToken);
		// Margins
		rule.addWord("margin", keywordToken);
		rule.addWord("margin-bottom", keywordToken);
		rule.addWord("margin-left", keywordToken);
		rule.addWord("margin-right", keywordToken);
		rule.addWord("margin-top", keywordToken);
		// Padding
		rule.addWord("padding", keywordToken);
		rule.addWord("padding-bottom", keywordToken);
		rule.addWord("padding-left", keywordToken);
		rule.addWord("padding-right", keywordToken);
		rule.addWord("padding-top", keywordToken);
		// Scrollbar
		rule.addWord("scrollbar-3dlight-color", keywordToken);
		rule.addWord("scrollbar-arrow-color", keywordToken);
		rule.addWord("scrollbar-base-color", keywordToken);
		rule.addWord("scrollbar-darkshadow-color", keywordToken);
		rule.addWord("scrollbar-face-color", keywordToken);
		rule.addWord("scrollbar-highlight-color", keywordToken);
		rule.addWord("scrollbar-shadow-color", keywordToken);
		// Misc
		rule.addWord("table-layout", keywordToken);
		rule.addWord("zoom", keywordToken);
		// Lists & Markers
		rule.addWord("list-style", keywordToken);
		rule.addWord("list-style-image", keywordToken);
		rule.addWord("list-style-position", keywordToken);
		rule.addWord("list-style-type", keywordToken);
		// Positioning
		rule.addWord("bottom", keywordToken);
		rule.addWord("clip", keywordToken);
		rule.addWord("height", keywordToken);
		rule.addWord("left", keywordToken);
		rule.addWord("overflow", keywordToken);
		rule.addWord("overflow-x", keywordToken);
		rule.addWord("overflow-y", keywordToken);
		rule.addWord("position", keywordToken);
		rule.addWord("right", keywordToken);
		rule.addWord("top", keywordToken);
		rule.addWord("visibility", keywordToken);
		rule.addWord("width", keywordToken);
		rule.addWord("z-index", keywordToken);
		// Print
		rule.addWord("pageBreakAfter", keywordToken);
		rule.addWord("pageBreakBefore", keywordToken);
		// Filters
		rule.addWord("filter", keywordToken);
		// Pseudo-classes, at-rules and others
		rule.addWord(":active", keywordToken);
		rule.addWord("@charset", keywordToken);
		rule.addWord("cursor", keywordToken);
		rule.addWord(":first-letter", keywordToken);
		rule.addWord(":first-line", keywordToken);
		rule.addWord("@font-face", keywordToken);
		rule.addWord(":hover", keywordToken);
		rule.addWord("@import", keywordToken);
		// Read as one word, so with a space between ! and important neither part is colored.
		rule.addWord("!important", keywordToken);
		rule.addWord(":link", keywordToken);
		rule.addWord("@media", keywordToken);
		rule.addWord("@page", keywordToken);
		rule.addWord(":visited", keywordToken);
		return rule;
	}

	/**
	 * Each call builds a WordPatternRule for one start character; the token uses the keyword RGB
	 * but in bold, so selectors differ from properties only by weight.
	 */
	private IRule createPatternRule(ColorCache manager, String start) {
		IToken nameToken = new Token(
				new TextAttribute(manager.getColor(CSSColors.SELECTOR), null, SWT.BOLD));
		return new WordPatternRule(new NameDetector(), start, null,
				nameToken);
	}
	
	/**
	 * Keyword words start with a Java identifier start, '@', ':' or '!' and continue with
	 * identifier parts or '-', so font-size is read as one word while the ':' in color:red ends
	 * the word color.
	 */
	private final class WordDetector implements IWordDetector {

		public final boolean isWordStart(char ch) {
			return Character.isJavaIdentifierStart(ch) || ch == '@' || ch == ':' || ch == '!';
		}

		public final boolean isWordPart(char ch) {
			return Character.isJavaIdentifierPart(ch) || ch == '-';
		}

	}

	/**
	 * Name characters after the '.' or '#' are read with isWordPart, which takes Java identifier
	 * characters, so .nav2 is read whole.
	 */
	private final class NameDetector implements IWordDetector {

		public final boolean isWordStart(char ch) {
			return ch == '.' || ch == '#';
		}

		public final boolean isWordPart(char ch) {
			return Character.isJavaIdentifierPart(ch);
		}

	}

}
