/*
 * Turns SWT line bullets into HTML lists: a list opens on the first line of a bulleted run and
 * closes on its last, and each bulleted line is wrapped in li. Runs are split by bullet type only,
 * so adjacent numbered lines with different Bullet objects stay in one ol.
 */
package com.melsavel.ui.smartresource.styled.converter.html.renderers;

import com.melsavel.ui.smartresource.styled.converter.html.LineRenderer;

import org.eclipse.swt.custom.Bullet;
import org.eclipse.swt.custom.ST;
import org.eclipse.swt.custom.StyledText;

public final class BulletRenderer implements LineRenderer
{

	
	public void appendLineOpen(StringBuilder html, StyledText styledText, int lineIndex) 
	{
		
		Bullet current = null;
		Bullet previous = null;
		
		if(lineIndex != 0)
		{
			previous = styledText.getLineBullet(lineIndex - 1);
		}
	
		if(( current = styledText.getLineBullet(lineIndex)) != null)
		{
		
			if(!isSameBullet(current, previous))
			{
				// The number type is tested as a bit while the dot type needs an exact match; any
				// other bulleted line gets li items but no list tag.
				if((current.type & ST.BULLET_NUMBER) > 0)
				{
					html.append("<ol>");
				}
				else if(current.type == ST.BULLET_DOT)
				{
					html.append("<ul>");
				}
			}
		}
		
		if(current != null)
		{
			html.append("<li>");
		}
	}

	/**
	 * Two absent bullets count as equal and one absent bullet as a change; otherwise only the type
	 * field is compared.
	 */
	private static boolean isSameBullet(Bullet current, Bullet previous)
	{
		if((current == null) != (previous == null)) return false;
		if(current == null && previous == null) return true;
		
		if(current.type == previous.type) return true;
		
		return false;
		
	}
	public boolean appendLineClose(StringBuilder html, StyledText styledText,
			int lineIndex, int lineCount)
	{
		Bullet current = null;
		Bullet next = null;
		boolean appended = false;
		if(lineIndex != lineCount - 1)
		{
			next = styledText.getLineBullet(lineIndex + 1);
		}
	
		if((current = styledText.getLineBullet(lineIndex)) != null)
		{
			html.append("</li>");
			appended = true;
		}
		if(current != null && !isSameBullet(current, next))
		{
			if((current.type & ST.BULLET_NUMBER) > 0)
			{
				html.append("</ol>");
				appended = true;
			}
			else if(current.type == ST.BULLET_DOT)
			{
				html.append("</ul>");
				appended = true;
			}
		}
		
		return appended;
	}

	

}
