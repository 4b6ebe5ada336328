package com.melsavel.ui.smartresource.styled.converter.html;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.melsavel.ui.smartresource.styled.widgets.StyledTextController;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.Bullet;
import org.eclipse.swt.custom.ST;
import org.eclipse.swt.custom.StyleRange;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.GlyphMetrics;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.Test;

class HtmlConverterTest {

	@Test
	void stylesAlignmentAndBulletsConvertToHtmlAndBack() {
		Shell shell = new Shell();
		Font font = new Font(shell.getDisplay(), "Arial", 12, SWT.NORMAL);
		try {
			StyledText text = new StyledText(shell, SWT.NONE);
			text.setText("Bold italic under <red> font\nCentered\nOne\nTwo\nEnd");
			// Offsets in the first line are "Bold " 0-4, "italic" 5-10, the space at 11, "under"
			// 12-16, "<red>" 18-22 and "font" 24-27. The spaces at 17 and 23 stay unstyled.
			StyleRange fontRange = range(24, 4, SWT.NORMAL, false);
			fontRange.font = font;
			text.setStyleRanges(new StyleRange[] { range(0, 5, SWT.BOLD, false), range(5, 6, SWT.BOLD | SWT.ITALIC, false),
					range(11, 1, SWT.ITALIC, false), range(12, 5, SWT.ITALIC, true),
					new StyleRange(18, 5, new Color(255, 0, 0), null), fontRange });
			text.setLineAlignment(1, 1, SWT.CENTER);
			StyleRange bulletStyle = new StyleRange();
			// The width of 20 reserves room for the bullet.
			bulletStyle.metrics = new GlyphMetrics(0, 0, 20);
			text.setLineBullet(2, 2, new Bullet(ST.BULLET_DOT, bulletStyle));

			String html = new HtmlConverter().toHtml(text);
			// Adjacent bold ranges share one b element, while the italic after them opens a new i
			// element. The angle brackets of the text are escaped.
			assertEquals("<b>Bold <i>italic</i></b><i> <u>under</u></i> <span style=\"color:#ff0000\">&lt;red&gt;</span> "
					+ "<span style=\"font-size:12.0pt;font-family:Arial\">font</span><br/>"
					+ "<div style=\"text-align:center\">Centered</div><ul><li>One</li><li>Two</li></ul>End", html);

			StyledText read = new StyledText(shell, SWT.NONE);
			StyledTextController controller = new StyledTextController();
			controller.setStyledText(read);
			new HtmlConverter().fromHtml(html, read, controller);
			assertEquals(text.getText(), read.getText());
			// Reading the html back must give the same text and must write the same html again.
			assertEquals(html, new HtmlConverter().toHtml(read));
			controller.clearCaches();
		}
		finally {
			shell.dispose();
			font.dispose();
		}
	}

	@Test
	void spansOfOneFontShareTheFont() {
		Shell shell = new Shell();
		try {
			StyledText read = new StyledText(shell, SWT.NONE);
			StyledTextController controller = new StyledTextController();
			controller.setStyledText(read);
			String span = "<span style=\"font-size:12.0pt;font-family:Arial\">x</span>";
			new HtmlConverter().fromHtml(span + " " + span, read, controller);
			StyleRange[] ranges = read.getStyleRanges();
			// The last range is the second span. Both spans name the same font, so one Font
			// instance serves both.
			assertSame(ranges[0].font, ranges[ranges.length - 1].font);
			controller.clearCaches();
		}
		finally {
			shell.dispose();
		}
	}

	private static StyleRange range(int start, int length, int fontStyle, boolean underline) {
		StyleRange range = new StyleRange(start, length, null, null, fontStyle);
		range.underline = underline;
		return range;
	}
}
