/*
 * Splits default-content text into highlight tokens for line comments, bold keywords, quoted
 * strings and whitespace, each with a color fetched from the passed cache. Rules are tried in
 * array order at each position, so a '//' starts a comment before any word or string rule sees it.
 * Text no rule matches gets the scanner's default return token.
 */
package com.melsavel.ui.editors.js;

import com.melsavel.ui.editors.WhitespaceDetector;
import com.melsavel.ui.graphics.ColorCache;

import org.eclipse.jface.text.TextAttribute;
import org.eclipse.jface.text.rules.EndOfLineRule;
import org.eclipse.jface.text.rules.IRule;
import org.eclipse.jface.text.rules.IToken;
import org.eclipse.jface.text.rules.IWordDetector;
import org.eclipse.jface.text.rules.RuleBasedScanner;
import org.eclipse.jface.text.rules.SingleLineRule;
import org.eclipse.jface.text.rules.Token;
import org.eclipse.jface.text.rules.WhitespaceRule;
import org.eclipse.jface.text.rules.WordRule;
import org.eclipse.swt.SWT;

/**
 * Javascript scanner implementation. This implementation specifies the rules and tokens for
 * the JavaScript syntax.
 */
public final class JavaScriptScanner extends RuleBasedScanner {
	
	/**
	 * The <code>MyWordDetector</code> class implements the <code>IWordDetector</code>
	 * interface definitions.
	 */
	private final class MyWordDetector implements IWordDetector {

		/**
		 * @see	org.eclipse.jface.text.rules.IWordDetector#isWordStart(char)
		 */
		public final boolean isWordStart(final char c) {
			
			// Java identifier rules accept letters, '$' and '_' as a first character, which also
			// fits JavaScript names.
			return Character.isJavaIdentifierStart(c);
		}

		/**
		 * @see	org.eclipse.jface.text.rules.IWordDetector#isWordPart(char)
		 */
		public final boolean isWordPart(final char c) {
			
			// Digits count after the first character, so 'in2' is read as one word and is not a
			// keyword.
			return Character.isJavaIdentifierPart(c);
		}
	}
	
	/**
	 * Creates a new <code>JavaScriptScanner</code> instance.
	 * 
	 * @param	colorManager	The color manager to use for retrieval of color instances.
	 */
	public JavaScriptScanner(final ColorCache colorManager) {
		super();

		// Comment and string tokens carry only a foreground color; keywords add bold in
		// createKeywordRule.
		final IToken singleCommentToken = new Token(new TextAttribute(colorManager.getColor(
				JavaScriptColors.SINGLE_COMMENT)));
		
		final IToken stringToken = new Token(new TextAttribute(colorManager.getColor(
				JavaScriptColors.STRING)));

		// The comment rule comes before the string rules, so quotes after '//' stay comment text;
		// the string rules take backslash as escape, and true lets an unclosed string end at the
		// line break.
		this.setRules(new IRule[]{new EndOfLineRule("//", singleCommentToken),
				this.createKeywordRule(colorManager),
				new SingleLineRule("\"", "\"", stringToken, '\\', true),
				new SingleLineRule("\'", "\'", stringToken, '\\', true),
				new WhitespaceRule(new WhitespaceDetector())});
	}

	/**
	 * @param	colorManager	The color manager to use for retrieval of color instances.
	 * @return	a word rule instance that holds all JavaScript keywords.
	 */
	private IRule createKeywordRule(final ColorCache colorManager) {
		
		final IToken token;
		final WordRule rule;
		
		// WordRule reads the whole run of word characters and returns the token only if that exact
		// word is listed, so 'format' is not taken as 'for'; otherwise it unreads the characters.
		rule = new WordRule(new MyWordDetector());
		// One bold token is created inline here and reused for every following word; the null
		// background leaves the background unset.
		rule.addWord("abstract", (token = new Token(new TextAttribute(colorManager.getColor(
				JavaScriptColors.KEYWORD), null, SWT.BOLD))));
		rule.addWord("boolean", token);
		rule.addWord("break", token);
		rule.addWord("byte", token);
		rule.addWord("case", token);
		rule.addWord("catch", token);
		rule.addWord("char", token);
		rule.addWord("class", token);
		rule.addWord("const", token);
		rule.addWord("continue", token);
		rule.addWord("debugger", token);
		rule.addWord("default", token);
		rule.addWord("delete", token);
		rule.addWord("do", token);
		rule.addWord("double", token);
		rule.addWord("else", token);
		rule.addWord("enum", token);
		rule.addWord("export", token);
		rule.addWord("extends", token);
		// Literals such as false, null and true get the keyword color too.
		rule.addWord("false", token);
		rule.addWord("final", token);
		rule.addWord("finally", token);
		rule.addWord("float", token);
		rule.addWord("for", token);
		rule.addWord("function", token);
		rule.addWord("goto", token);
		rule.addWord("if", token);
		rule.addWord("implements", token);
		rule.addWord("import", token);
		rule.addWord("in", token);
		rule.addWord("instanceof", token);
		rule.addWord("int", token);
		rule.addWord("interface", token);
		rule.addWord("long", token);
		rule.addWord("native", token);
		rule.addWord("new", token);
		rule.addWord("null", token);
		rule.addWord("package", token);
		rule.addWord("private", token);
		rule.addWord("protected", token);
		rule.addWord("public", token);
		rule.addWord("return", token);
		rule.addWord("short", token);
		rule.addWord("static", token);
		rule.addWord("super", token);
		rule.addWord("switch", token);
		rule.addWord("synchronized", token);
		rule.addWord("this", token);
		rule.addWord("throw", token);
		rule.addWord("throws", token);
		rule.addWord("transient", token);
		rule.addWord("true", token);
		rule.addWord("try", token);
		rule.addWord("typeof", token);
		rule.addWord("var", token);
		rule.addWord("void", token);
		rule.addWord("volatile", token);
		rule.addWord("while", token);
		
		// The word list is fixed here; a new keyword needs its own addWord call above.
		return rule;
	}
}
