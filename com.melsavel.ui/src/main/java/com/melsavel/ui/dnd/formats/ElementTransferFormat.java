/*
 * Encodes a manifest element as a path through its parent: the element's class name, the parent's
 * class name, the parent's own encoding, and then the element's index when the parent holds it in
 * an ElementList. Encoding recurses up the tree: each parent is written by the format it adapts
 * to, or by this one, until an ancestor supplies its own format. Decoding reads in the same order.
 * It rebuilds the parent first, then gets the child through the parent's ChildElement-annotated
 * getters.
 */
package com.melsavel.ui.dnd.formats;

import com.melsavel.model.ElementList;
import com.melsavel.model.IManifestElement;
import com.melsavel.model.Manifest;
import com.melsavel.model.annotation.ChildElement;
import com.melsavel.model.util.ElementContainerFactory;
import com.melsavel.ui.dnd.ITransferFormat;
import com.melsavel.util.ErrorLogger;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;

import org.eclipse.core.runtime.IAdaptable;

public final class ElementTransferFormat implements ITransferFormat {
	private static void writeElement(IManifestElement element, DataOutputStream out) throws IOException {
		out.writeUTF(element.getClass().getName());
		
		// Requires the element to have a non-null parent that is IAdaptable.
		IAdaptable parent = (IAdaptable)element.getParent();
		out.writeUTF(parent.getClass().getName());
		
		ITransferFormat format = parent.getAdapter(ITransferFormat.class);
		if (format == null) {
			format = new ElementTransferFormat();
		}
		format.write(parent, out);
		
		// readElement walks the same getters and matches on the same return type and annotation
		// type, so it reads the index at the point where it was written.
		Iterable<Method> containerGetters = ElementContainerFactory.getAnnotatedMethods(parent, ChildElement.class);
		for (Method get : containerGetters) {
			// a getter returning the element's own class holds the element directly, so no index is written
			if (get.getReturnType().equals(element.getClass())) {
				break;
			} else if (get.getReturnType().equals(ElementList.class)) {
				ChildElement annotation = get.getAnnotation(ChildElement.class);

				if (annotation.type().equals(element.getClass())) {
					try {
						ElementList c = (ElementList)get.invoke(parent);
						// Stores the element's position; for example, the third entry writes 2,
						// which readElement passes to c.get.
						out.writeInt(c.indexOf(element));
					} catch (Exception e) {
						ErrorLogger.log(e, "com.melsavel.ui");
					}
				}
			}
		}
	}
	
	private static IManifestElement readElement(DataInputStream in, Manifest manifest) throws IOException {
		try {
			String elemName = in.readUTF();
			Class elemClass = Class.forName(elemName);
			
			String parentName = in.readUTF();
			Class parentClass = Class.forName(parentName);
			// A throwaway instance of the parent class is built only to ask which format to use,
			// so the parent class needs a no-argument constructor. It must give the same format
			// that writeElement chose, or the bytes that follow are misread.
			IAdaptable parentDummy = (IAdaptable)parentClass.newInstance();
			ITransferFormat format = parentDummy.getAdapter(ITransferFormat.class);
			if (format == null) {
				format = new ElementTransferFormat();
			}
			Object parent = format.read(in, manifest);
			
			if (parent == null) {
				throw new IOException();
			}
			
			Iterable<Method> getters = ElementContainerFactory.getAnnotatedMethods(parent, ChildElement.class);
			for (Method get : getters) {
				// a getter returning the element's class yields the element itself
				if (get.getReturnType().equals(elemClass)) {
					return (IManifestElement)get.invoke(parent);
				} else if (get.getReturnType().equals(ElementList.class)) {
					ChildElement annotation = get.getAnnotation(ChildElement.class);
					
					if (annotation.type().equals(elemClass)) {
						ElementList c = (ElementList)get.invoke(parent);
						// The index is read only for the ElementList getter typed for elemClass,
						// which matches where writeElement wrote it.
						int index = in.readInt();
						
						// An index outside the list, such as -1 or one past the end after the list
						// shrank, yields null rather than an exception.
						if (index >= 0 && index < c.size()) {
							return (IManifestElement)c.get(index);
						}
						return null;
					}
				}
			}
		} catch (IOException e) {
			// Stream errors propagate, so the transfer gives up; reflection and class-loading
			// failures are logged and give null instead.
			throw e;
		} catch (Exception e) {
			ErrorLogger.log(e, "com.melsavel.ui");
		}
		
		return null;
	}

	@Override
	public Object read(DataInputStream in, Manifest manifest) throws IOException {
		return readElement(in, manifest);
	}

	@Override
	public void write(Object o, DataOutputStream out) throws IOException {
		writeElement((IManifestElement)o, out);
	}
}
