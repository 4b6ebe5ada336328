package com.melsavel.ui.smartresource.styled.converter.html;

import com.melsavel.ui.smartresource.styled.converter.html.renderers.AlignmentRenderer;
import com.melsavel.ui.smartresource.styled.converter.html.renderers.BulletRenderer;
import com.melsavel.ui.smartresource.styled.converter.html.renderers.ColorSpanRenderer;
import com.melsavel.ui.smartresource.styled.converter.html.renderers.FontSpanRenderer;
import com.melsavel.ui.smartresource.styled.converter.html.renderers.RuleRenderer;
import com.melsavel.ui.smartresource.styled.converter.html.renderers.TagRenderer;
import com.melsavel.ui.smartresource.styled.converter.html.rules.BaseRule;
import com.melsavel.ui.smartresource.styled.converter.html.rules.FontStyleRule;
import com.melsavel.ui.smartresource.styled.converter.html.rules.SingleStyleRule;
import com.melsavel.ui.smartresource.styled.widgets.StyledTextController;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.Bullet;
import org.eclipse.swt.custom.ST;
import org.eclipse.swt.custom.StyleRange;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.GlyphMetrics;

/**
 * Writes the text, styles, alignments and bullets of a StyledText as HTML, and reads that HTML back.
 * Lines end with a line break unless a block (list item, aligned division) ends them.
 */
public final class HtmlConverter {

	/**
	 * Stands for unstyled text: gaps between style ranges, the text before the first range and
	 * after the last. It also serves as the neighbour at a line's ends.
	 */
	private static final StyleRange NONE = new StyleRange();
	/**
	 * Group 1 is the tag name with an optional leading slash, and group 2 the attributes up to
	 * '>'. For example, "<br/>" gives name "br" and attributes "/".
	 */
	private static final Pattern TAG = Pattern.compile("<(/?\\w+)([^>]*)>");
	/**
	 * One CSS "name: value" pair. The value stops at ';' or a quote, so
	 * "font-size:12pt;font-family:Arial" yields two pairs.
	 */
	private static final Pattern PROPERTY = Pattern.compile("([\\w-]+)\\s*:\\s*([^;\"]+)");

	/**
	 * Line renderers open in array order and close in reverse, so an alignment div encloses a list
	 * item and never crosses it.
	 */
	private final LineRenderer[] lineRenderers = { new AlignmentRenderer(), new BulletRenderer() };
	/**
	 * The array order is the nesting order: earlier renderers open outside later ones and close
	 * after them.
	 */
	private final StyleRenderer[] renderers = {
			new RuleRenderer(new TagRenderer("b"), new FontStyleRule(SWT.BOLD)),
			new RuleRenderer(new TagRenderer("i"), new FontStyleRule(SWT.ITALIC)),
			new RuleRenderer(new TagRenderer("u"), new BaseRule() {
				// Called with (style, previous) to open and (current, next) to close, so the tag
				// opens where underline starts and closes where it stops.
				protected boolean isBoundary(StyleRange current, StyleRange next) {
					return current.underline && !next.underline;
				}
			}),
			new RuleRenderer(new FontSpanRenderer(), new SingleStyleRule() {
				protected boolean matchesCurrent(StyleRange r) {
					return r.font != null;
				}
			}),
			new RuleRenderer(new ColorSpanRenderer(true), new SingleStyleRule() {
				protected boolean matchesCurrent(StyleRange r) {
					return r.foreground != null;
				}
			}),
			new RuleRenderer(new ColorSpanRenderer(false), new SingleStyleRule() {
				protected boolean matchesCurrent(StyleRange r) {
					return r.background != null;
				}
			}) };

	public String toHtml(StyledText styledText) {
		StringBuilder html = new StringBuilder();
		int lineCount = styledText.getLineCount();
		for (int line = 0; line < lineCount; line++) {
			for (LineRenderer renderer : lineRenderers) {
				renderer.appendLineOpen(html, styledText, line);
			}
			appendLine(html, styledText, line);
			boolean ended = false;
			for (int i = lineRenderers.length - 1; i >= 0; i--) {
				ended |= lineRenderers[i].appendLineClose(html, styledText, line, lineCount);
			}
			// A block close already ends the line, and the last line needs no break.
			if (!ended && line < lineCount - 1) {
				html.append("<br/>");
			}
		}
		return html.toString();
	}

	/**
	 * Writes the runs of the line with their tags. Tags nest: when a tag closes, the tags opened
	 * inside it close too and open again on the next run.
	 */
	private void appendLine(StringBuilder html, StyledText styledText, int line) {
		String text = styledText.getLine(line);
		int offset = styledText.getOffsetAtLine(line);
		List<StyleRange> runs = new ArrayList<StyleRange>();
		int position = 0;
		// The runs cover the line once, with no gaps or overlaps. A range is clipped to start at
		// the previous run's end and to stop at the line's end, and gaps become unstyled runs.
		// Offsets are relative to the line. Example: a line at offset 10 with 8 characters and a
		// range at 12 of length 3 gives [0,2) unstyled, [2,5) styled and [5,8) unstyled.
		for (StyleRange range : styledText.getStyleRanges(offset, text.length())) {
			int start = Math.max(range.start - offset, position);
			int end = Math.min(range.start + range.length - offset, text.length());
			if (start < end) {
				addRun(runs, NONE, position, start);
				addRun(runs, range, start, end);
				position = end;
			}
		}
		addRun(runs, NONE, position, text.length());

		List<Integer> open = new ArrayList<Integer>();
		// Marks a renderer that closed only to unwind an outer tag. On the next run it opens as if
		// the previous run were unstyled.
		boolean[] reopen = new boolean[renderers.length];
		StyleRange previous = NONE;
		for (int r = 0; r < runs.size(); r++) {
			StyleRange style = runs.get(r);
			StyleRange next = r + 1 < runs.size() ? runs.get(r + 1) : NONE;
			for (int i = 0; i < renderers.length; i++) {
				int length = html.length();
				// A renderer counts as open only when appendOpen actually wrote something. open
				// lists such renderers from outermost to innermost.
				renderers[i].appendOpen(html, reopen[i] ? NONE : previous, style);
				if (html.length() > length) {
					open.add(i);
				}
			}
			Arrays.fill(reopen, false);
			html.append(escape(text.substring(style.start, style.start + style.length)));
			// Finds the outermost open tag that closes after this run. Every tag opened inside it
			// has to close first to keep the HTML nested.
			int outermost = open.size();
			for (int p = open.size() - 1; p >= 0; p--) {
				StringBuilder probe = new StringBuilder();
				renderers[open.get(p)].appendClose(probe, style, next);
				if (probe.length() > 0) {
					outermost = p;
				}
			}
			while (open.size() > outermost) {
				int i = open.remove(open.size() - 1);
				int length = html.length();
				renderers[i].appendClose(html, style, next);
				// This tag's own rule keeps it open, but an outer tag is closing. It is closed as
				// if the next run were unstyled and reopened on the next run.
				if (html.length() == length) {
					renderers[i].appendClose(html, style, NONE);
					reopen[i] = true;
				}
			}
			previous = style;
		}
	}

	/** The text with &, < and > written as entities. */
	public static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/** The HTML text with the entities that escape writes read back. */
	public static String unescape(String html) {
		// &amp; is replaced last, so "&amp;lt;" reads back as "&lt;" and not "<".
		return html.replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
	}

	private static void addRun(List<StyleRange> runs, StyleRange style, int start, int end) {
		if (start < end) {
			// Each run is a copy with a line-relative start and length. The widget's range keeps
			// its own values.
			StyleRange run = (StyleRange) style.clone();
			run.start = start;
			run.length = end - start;
			runs.add(run);
		}
	}

	/**
	 * Replaces the content of the styled text with the HTML that toHtml wrote; the controller
	 * holds the colours and fonts.
	 */
	public void fromHtml(String html, StyledText styledText, StyledTextController controller) {
		// Collects the whole text, ranges, alignments and bullets first, then sets them on the
		// widget in one pass. Alignments and bullets are keyed by zero-based line index.
		String delimiter = styledText.getLineDelimiter();
		StringBuilder text = new StringBuilder();
		List<StyleRange> ranges = new ArrayList<StyleRange>();
		Deque<StyleRange> spans = new ArrayDeque<StyleRange>();
		List<int[]> alignments = new ArrayList<int[]>();
		Map<Integer, Bullet> bullets = new HashMap<Integer, Bullet>();
		// The style in effect at the current position. spans saves it at each span so the matching
		// /span restores it.
		StyleRange state = new StyleRange();
		Bullet bullet = null;
		int line = 0;
		int alignment = SWT.LEFT;
		int alignmentStart = 0;
		boolean lineEnded = false;
		Matcher matcher = TAG.matcher(html);
		int position = 0;
		while (true) {
			boolean found = matcher.find(position);
			// The text between the previous tag and this one, or up to the end of the input,
			// unescaped.
			String chunk = unescape(html.substring(position, found ? matcher.start() : html.length()));
			String tag = found ? matcher.group(1).toLowerCase() : "";
			// a block that ended the line is followed by the next line
			if (lineEnded && (chunk.length() > 0 || tag.equals("li") || tag.equals("div"))) {
				text.append(delimiter);
				line++;
				lineEnded = false;
			}
			// Unstyled chunks get no range. A range's start is its offset in the new text.
			if (chunk.length() > 0 && !state.isUnstyled()) {
				StyleRange range = (StyleRange) state.clone();
				range.start = text.length();
				range.length = chunk.length();
				ranges.add(range);
			}
			text.append(chunk);
			if (!found) {
				break;
			}
			position = matcher.end();
			String attributes = matcher.group(2);
			switch (tag) {
			case "b":
				state.fontStyle |= SWT.BOLD;
				break;
			case "/b":
				state.fontStyle &= ~SWT.BOLD;
				break;
			case "i":
				state.fontStyle |= SWT.ITALIC;
				break;
			case "/i":
				state.fontStyle &= ~SWT.ITALIC;
				break;
			case "u":
				state.underline = true;
				break;
			case "/u":
				state.underline = false;
				break;
			case "span":
				spans.push((StyleRange) state.clone());
				String family = "";
				int size = 0;
				Matcher property = PROPERTY.matcher(attributes);
				while (property.find()) {
					String value = property.group(2).trim();
					switch (property.group(1).toLowerCase()) {
					case "color":
						state.foreground = controller.getColorCache().getColor(HtmlColor.toRGB(value));
						break;
					case "background-color":
						state.background = controller.getColorCache().getColor(HtmlColor.toRGB(value));
						break;
					case "font-size":
						// For example, "12pt" gives 12 and "10.5pt" rounds to 11.
						size = Math.round(Float.parseFloat(value.replace("pt", "")));
						break;
					case "font-family":
						family = value;
						break;
					}
				}
				// A font is made only when a size was given. The family may stay empty, and the
				// current bold and italic bits go into the font.
				if (size > 0) {
					state.font = controller.getFontCache().getFontFromData(new FontData(family, size, state.fontStyle));
				}
				break;
			case "/span":
				state = spans.pop();
				break;
			case "br":
				text.append(delimiter);
				line++;
				break;
			case "div":
				// A div whose attributes mention neither center nor right means left.
				alignment = attributes.contains("center") ? SWT.CENTER : attributes.contains("right") ? SWT.RIGHT : SWT.LEFT;
				alignmentStart = line;
				break;
			case "/div":
				alignments.add(new int[] { alignmentStart, line - alignmentStart + 1, alignment });
				lineEnded = true;
				break;
			case "ul":
			case "ol":
				bullet = createBullet(styledText, tag.equals("ul") ? ST.BULLET_DOT : ST.BULLET_NUMBER);
				break;
			case "li":
				// Each li line takes the bullet of the most recent ul or ol.
				bullets.put(line, bullet);
				break;
			case "/li":
				lineEnded = true;
				break;
			}
		}
		// The ranges, alignments and bullets refer to the new text, so they are set after it.
		styledText.setText(text.toString());
		styledText.setStyleRanges(ranges.toArray(new StyleRange[ranges.size()]));
		for (int[] a : alignments) {
			styledText.setLineAlignment(a[0], a[1], a[2]);
		}
		for (Map.Entry<Integer, Bullet> entry : bullets.entrySet()) {
			styledText.setLineBullet(entry.getKey(), 1, entry.getValue());
		}
	}

	/** A bullet as the bullet button makes it: with room around its text. */
	private static Bullet createBullet(StyledText styledText, int type) {
		GC gc = new GC(styledText);
		StyleRange style = new StyleRange();
		// The bullet's width is four average character widths of the widget's font. The GC is only
		// for measuring.
		style.metrics = new GlyphMetrics(0, 0, 4 * gc.getFontMetrics().getAverageCharWidth());
		gc.dispose();
		return new Bullet(type, style);
	}
}
