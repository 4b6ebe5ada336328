/*
 * Binds to one StyledText and keeps a StyleState describing the style at the current selection,
 * applies that state to newly inserted text, and lets callers add or remove styles on any range.
 * One inner listener receives key, mouse and modify events; each checks whether the selection
 * changed and, if so, rebuilds the StyleState and notifies StyleListeners, while Enter also
 * triggers new-line notifications. setStyledText must be called before anything that reads the
 * widget.
 */
package com.melsavel.ui.smartresource.styled.widgets;

import java.util.LinkedList;
import java.util.List;

import com.melsavel.ui.graphics.ColorCache;
import com.melsavel.ui.graphics.ColorCacheHolder;
import com.melsavel.ui.graphics.FontCache;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ExtendedModifyEvent;
import org.eclipse.swt.custom.ExtendedModifyListener;
import org.eclipse.swt.custom.StyleRange;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.MouseMoveListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Point;

public final class StyledTextController
{
	private StyledText styledText;
	/**
	 * Fonts derived while adding or removing style bits come from fontCache; clearCaches empties
	 * both caches.
	 */
	private ColorCache colorCache = new ColorCache();
	private FontCache fontCache = new FontCache();

	private CaretListener caretListener = new CaretListener();
	/**
	 * Last seen selection as (offset, length), compared on each event so the style state is
	 * rebuilt only when it changes.
	 */
	private Point lastSelection = new Point(0,0);

	/**
	 * @uml.property  name="styleState"
	 * @uml.associationEnd  
	 */
	private StyleState styleState = new StyleState();

	/**
	 * @uml.property  name="listeners"
	 */
	private List <StyleListener>listeners = new LinkedList<StyleListener>();

	public StyledTextController()
	{
		super();
		new ColorCacheHolder();
	}

	/**
	 * Duplicates, by equals, are ignored; listeners are called in the order they were added.
	 */
	public void addListener(StyleListener l)
	{
		if(!listeners.contains(l)) {
			listeners.add(l);
		}
	}

	public void fireStyleChanged()
	{
		this.notifyStyleChanged(new StyleEvent(this));
	}

	/**
	 * Returns the styleState.
	 * @return StyleState
	 * @uml.property  name="styleState"
	 */
	public StyleState getStyleState()
	{
		return styleState;
	}

	/**
	 * The single caret listener is removed from the previous widget before being added to the new
	 * one, so events from the old widget stop reaching this controller; t must be non-null.
	 */
	public void setStyledText(StyledText t)
	{
		StyledText oldStyledText = styledText;
		if(styledText != null) {
			styledText.removeKeyListener(caretListener);
			styledText.removeMouseListener(caretListener);
			styledText.removeMouseMoveListener(caretListener);
			styledText.removeExtendedModifyListener(caretListener);
		}
		styledText = t;
		styledText.addKeyListener( caretListener );
		styledText.addMouseListener( caretListener );
		styledText.addMouseMoveListener( caretListener );
		styledText.addExtendedModifyListener( caretListener );
		notifyStyleRemoved(new StyleEvent(this, oldStyledText));
	}

	/**
	 * Returns the styledText.
	 * @return StyledText
	 */
	public StyledText getStyledText()
	{
		return styledText;
	}

	/**
	 * Returns the fontCache.
	 * @return FontCache
	 */
	public FontCache getFontCache()
	{
		return fontCache;
	}

	/**
	 * Returns the colorCache.
	 * @return ColorCache
	 */
	public ColorCache getColorCache()
	{
		return colorCache;
	}

	public void clearCaches()
	{
		colorCache.clear();
		fontCache.clear();
	}

	/**
	 * r is (start, length), not (start, end). A positive fontStyle adds those bits, a negative one
	 * removes the bits of its absolute value, zero leaves them; underline and strikeout follow the
	 * same sign rule for existing ranges, and null colours or font keep each range's own.
	 */
	public void applyStyle(Point r, int fontStyle, Color background, Color foreground, Font font, int underline, int strikeout )
	{
		//get all existing styles for the SMR
		StyleRange styles[] = styledText.getStyleRanges(r.x, r.y);
		FontData fs[];

		//if we are inheriting from a font, just get it
		if(font != null)
		{
			// A given font replaces the fontStyle argument with the OR of its FontData styles, so
			// a removal request is dropped when a font is passed.
			fs = font.getFontData();
			fontStyle = 0;

			for(FontData f: fs)
			{
				fontStyle |= f.getStyle();
			}
		}


		//This means that the text style should be a single style
		StyleRange cur = new StyleRange();
		cur.start = r.x;
		cur.length = r.y;

		//-1 Means we are removing.
		if(fontStyle > 0)
		{
			cur.fontStyle = fontStyle;
		}

		//Apply the requested colors
		cur.foreground = foreground;
		cur.background = background;

		cur.underline = underline > 0 ? true : false;
		cur.strikeout = strikeout > 0 ? true : false;
		//Add our changes.
		cur.font = font;
		// The existing ranges were read before this overwrites the span, so the loop can lay each
		// back on top with its own attributes merged with the requested change.
		styledText.setStyleRange(cur);
		//For every style in the SMR resource.
		for(StyleRange o: styles)
		{
			//If we are changeing the color/bg color of the text

			if(foreground != null) o.foreground = foreground;
			if(background !=  null) o.background = background;
			if(font != null) o.font = font;

			FontData datas[];

			//we need to add the requested style to the font weight
			if(fontStyle > 0)
			{
				o.fontStyle |=	fontStyle;

				if(o.font != null)
				{
					// The font is rebuilt from FontData carrying the new style bits so its look
					// matches fontStyle, and the cache supplies the Font object.
					datas = o.font.getFontData();

					for(FontData d: datas)
					{
						d.setStyle(d.getStyle() |  fontStyle);
					}

					o.font = fontCache.getFont(datas);
				}
			}
			else if(fontStyle < 0)
			{
				// Example: fontStyle -SWT.BOLD gives 0 - (-1) = 1, so a range with BOLD|ITALIC (3)
				// becomes 3 & ~1 = 2, italic only.
				o.fontStyle &= (~(0 - fontStyle));

				if(o.font != null)
				{
					datas = o.font.getFontData();

					for(FontData d: datas)
					{
						d.setStyle(d.getStyle() & (~(0 - fontStyle)));
					}

					o.font = fontCache.getFont(datas);
				}
			}

			//add the change to the styledtext
			o.underline = underline > 0 ? true :
					underline < 0 ? false : o.underline;
			o.strikeout = strikeout > 0 ? true :
					strikeout < 0 ? false : o.strikeout;

			styledText.setStyleRange(o);
		}
	}


	public void applyStyle(  int fontStyle, Color background, Color foreground, Font font, int underline, int strikeout )
	{
		// Applies to the current selection, which getSelectionRange returns as (offset, length).
		applyStyle(styledText.getSelectionRange(), fontStyle,background,foreground, font, underline, strikeout);
	}

	protected void notifyStyleChanged(StyleEvent event)
	{
		for(StyleListener l: listeners) l.onStyleChanged(event);
	}

	private void notifyStyleRemoved(StyleEvent event)
	{
		for(StyleListener l: listeners)
		{
		}
	}

	protected void notifyNewLine(StyleEvent event)
	{
		for(StyleListener l: listeners) l.onNewLine(event);
	}





	/**
	 * One object implements all four listener interfaces so setStyledText can attach and detach it
	 * as a unit; every callback except modifyText ends in handleSelectionChange.
	 */
	final class CaretListener
	implements KeyListener,
	MouseListener, MouseMoveListener,
	ExtendedModifyListener


	{
		public void keyPressed(KeyEvent e)
		{
			//if we had a new line, we need to notify
			if(e.character  == '\r')
			{
				// Enter arrives as a carriage return; new-line listeners run before the selection
				// check.
				notifyNewLine(new StyleEvent(StyledTextController.this));
			}

			this.handleSelectionChange();
		}


		public void keyReleased(KeyEvent e)
		{
			this.handleSelectionChange();
		}


		public void mouseDoubleClick(MouseEvent e)
		{
			this.handleSelectionChange();
		}


		public void mouseDown(MouseEvent e)
		{
			this.handleSelectionChange();
		}


		public void mouseUp(MouseEvent e)
		{
			this.handleSelectionChange();
		}

		private void handleSelectionChange()
		{
			Point currSelection = styledText.getSelectionRange();

			// Point.equals compares both offset and length, so mouse moves that leave the
			// selection unchanged do no work.
			if(currSelection.equals(lastSelection)) {
				return;
			}
			else {
				lastSelection = currSelection;

				refreshStyleState();
				notifyStyleChanged(new StyleEvent(StyledTextController.this));
			}
		}

		public void mouseMove(MouseEvent e)
		{
			this.handleSelectionChange();
		}


		/**
		 * Styles the inserted span with the current StyleState so typed text takes the style shown
		 * at the caret; a false flag becomes 0, which leaves underline or strikeout of ranges
		 * already in the span unchanged.
		 */
		public void modifyText(ExtendedModifyEvent event)
		{
			Point r =new Point(event.start,event.length);

			applyStyle(r,styleState.fontStyle,styleState.background, styleState.foreground,
					styleState.font,styleState.underline ? 1 : 0, styleState.strikeout ? 1 : 0);
		}


	}
	/**
	 * Works out which of bold, italic, underline and strikeout cover every character of the last
	 * selection and records them in styleState.
	 */
	private void refreshStyleState()
	{
		boolean[] bold;
		boolean[] italic;
		boolean[] underline;
		boolean[] strike;
		Point r = new Point(lastSelection.x,lastSelection.y);
		StyleRange[] ranges = null;

		// With nothing selected after offset 0, the one character before the caret is examined
		// instead: caret at 10 examines offset 9, length 1.
		if(r.y == 0 && r.x > 0) {
			r.x--;
			r.y = 1;
		}

		if((ranges = styledText.getStyleRanges(r.x, r.y)) == null || ranges.length ==0)
		{
			styleState.fontStyle = SWT.NORMAL;
			styleState.underline = false;
			styleState.strikeout = false;
			styleState.foreground = null;
			styleState.background = null;
			styleState.font = null;
		}
		else {

			// One flag per character, indexed by offset minus r.x: with r.x = 10, a range starting
			// at 12 of length 3 sets indices 2 to 4.
			bold = new boolean[r.y];
			italic = new boolean[r.y];
			underline = new boolean[r.y];
			strike = new boolean[r.y];

			for(StyleRange ra : ranges)
			{
				if((ra.fontStyle & SWT.BOLD) > 0)
				{
					for(int c = 0; c < ra.length; c++) {
						bold[ra.start-r.x + c] = true;
					}
				}

				if((ra.fontStyle & SWT.ITALIC) > 0)
				{

					for(int c = 0; c < ra.length; c++) {
						italic[ra.start-r.x + c] = true;
					}
				}

				if(ra.underline)
				{

					for(int c = 0; c < ra.length; c++) {
						underline[ra.start-r.x + c] = true;
					}
				}

				if(ra.strikeout)
				{
					for(int c = 0; c < ra.length; c++) {
						strike[ra.start-r.x + c] = true;
					}
				}

			}

			// An attribute is reported only if every character has it: selecting 4 characters of
			// which 3 are bold leaves bold off.
			boolean boldAll = true;
			boolean italicAll = true;
			styleState.underline = true;
			styleState.strikeout = true;

			for(int c = 0; c < bold.length; c++)
			{
				if(!bold[c]) boldAll = false;
				if(!italic[c]) italicAll = false;
				if(!underline[c]) styleState.underline = false;
				if(!strike[c]) styleState.strikeout = false;
			}

			styleState.fontStyle = SWT.NORMAL;

			if(boldAll) {
				styleState.fontStyle |= SWT.BOLD;
			}
			if(italicAll) {
				styleState.fontStyle |= SWT.ITALIC;
			}

			// Colours and font come from the first range alone and are not checked across the
			// selection.
			styleState.foreground = ranges[0].foreground;
			styleState.background = ranges[0].background;
			styleState.font = ranges[0].font;
		}

	}

}
