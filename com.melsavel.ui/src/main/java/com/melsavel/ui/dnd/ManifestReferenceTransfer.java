/*
 * Carries references to manifest tree elements through SWT drag and drop as one byte array. For
 * each dragged element, the writer records the class name of its transfer format and then the
 * bytes that format writes. The reader loads each named format class, instantiates it, and lets it
 * resolve the element against the manifest that ManifestController holds at drop time. Elements
 * are encoded by their position in the tree, not by their content, so a drop resolves against the
 * same positions in that manifest.
 */
package com.melsavel.ui.dnd;

import com.melsavel.model.Manifest;
import com.melsavel.ui.ManifestController;
import com.melsavel.ui.dnd.formats.ElementTransferFormat;
import com.melsavel.util.ErrorLogger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.swt.dnd.ByteArrayTransfer;
import org.eclipse.swt.dnd.TransferData;

/**
 * DND transfer method for in-application manifest controller tree elements
 *
 */
public final class ManifestReferenceTransfer extends ByteArrayTransfer {
	private static final String PLUGIN_ID = "com.melsavel.ui";
	
	private static final String TYPE_NAME = "reference-to-manifest-transfer-format";
	/**
	 * The type id is registered once, when the class loads, under TYPE_NAME; getTypeNames and
	 * getTypeIds return this name and id as a pair.
	 */
	private static final int TYPEID = registerType(TYPE_NAME);
	
	private static final ManifestReferenceTransfer instance = new ManifestReferenceTransfer();
	
	private ManifestReferenceTransfer() {
	}
	
	/**
	 * Singleton
	 * @return Instance of this transfer maker
	 */
	public static ManifestReferenceTransfer getInstance() {
		return instance;
	}

	@Override
	public final void javaToNative(Object object, TransferData transferData) {
		// Only IAdaptable arrays are encoded; for any other object, transferData is left unset.
		if ((object == null) || !(object instanceof IAdaptable[])) {
			return;
		}
		
		if (!isSupportedType(transferData)) {
			return;
		}
		
		IAdaptable[] elems = (IAdaptable[])object;
		try {
			ByteArrayOutputStream mem = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(mem);
			
			for (IAdaptable elem : elems) {
				// Get the transfer format for elem. If elem does not adapt to ITransferFormat, fall back to ElementTransferFormat
				ITransferFormat elemFormat  = elem.getAdapter(ITransferFormat.class);
				if (elemFormat == null) {
					elemFormat = new ElementTransferFormat();
				}
				
				// The format's class name goes before its bytes so nativeToJava can pick the same
				// format; that class therefore needs an accessible no-argument constructor.
				out.writeUTF(elemFormat.getClass().getName());
				elemFormat.write(elem, out);
			}
			
			// The buffer holds the whole payload in order; for example, two elements give name,
			// data, name, data.
			byte[] buffer = mem.toByteArray();
			out.close();
			super.javaToNative(buffer, transferData);
		} catch (IOException e) {
			// nothing is transferred when writing fails
		}
	}

	@Override
	public final Object nativeToJava(TransferData transferData) {
		if (!isSupportedType(transferData)) {
			return null;
		}
		
		// Dropped references resolve against whichever manifest is current when the drop happens.
		Manifest manifest = ManifestController.getInstance().getManifest();
		
		byte[] buffer = (byte[])super.nativeToJava(transferData);
		if (buffer == null) {
			return null;
		}
		
		List<IAdaptable> ret = new ArrayList<IAdaptable>();
		try {
			ByteArrayInputStream mem = new ByteArrayInputStream(buffer);
			DataInputStream in = new DataInputStream(mem);
			
			// Elements are read back to back until the buffer is used up, so each format must read
			// exactly the bytes it wrote, or the next class name is misread.
			while (in.available() > 0) {
				String formatClassName = in.readUTF(); // get the class name of the format for this element
				Class formatClass;
				try {
					formatClass = Class.forName(formatClassName);
				} catch (ClassNotFoundException e) {
					ErrorLogger.log(e, PLUGIN_ID);
					// A single format class that cannot be loaded discards the whole transfer, not
					// just that element.
					return null;
				}
				
				ITransferFormat format;
				try {
					format = (ITransferFormat)formatClass.newInstance();
					
					IAdaptable elem = (IAdaptable)format.read(in, manifest);
					// Elements that a format cannot resolve are skipped, so the result can be
					// shorter than the dragged array.
					if (elem != null) {
						ret.add(elem);
					}
				} catch (InstantiationException e) {
					ErrorLogger.log(e, PLUGIN_ID);
					return null;
				} catch (IllegalAccessException e) {
					ErrorLogger.log(e, PLUGIN_ID);
					return null;
				}
			}
			
			in.close();
		} catch (IOException e) {
			// Any stream error, such as a truncated buffer, drops every element read so far.
			return null;
		}
		
		// The result is an Object[] whose entries are IAdaptable.
		return ret.toArray();
	}

	@Override
	protected String[] getTypeNames() {
		return new String[] {TYPE_NAME};
	}

	@Override
	protected int[] getTypeIds() {
		return new int[] {TYPEID};
	}

}
