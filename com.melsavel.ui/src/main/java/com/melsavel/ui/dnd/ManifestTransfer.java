package com.melsavel.ui.dnd;

import org.eclipse.swt.dnd.ByteArrayTransfer;
import org.eclipse.swt.dnd.TransferData;

/**
 * DND transfer of elements within the manifest view. The elements stay in
 * memory: the drop target asks for them while the drag is still going on.
 */
public final class ManifestTransfer extends ByteArrayTransfer {

	private static final String TYPE_NAME = "manifest-element-transfer-format";
	private static final int TYPEID = registerType(TYPE_NAME);

	/**
	 * One shared instance, so the elements stored by setElements and javaToNative are the ones
	 * nativeToJava returns.
	 */
	private static final ManifestTransfer instance = new ManifestTransfer();

	private Object[] elements;

	private ManifestTransfer() {
	}

	public static ManifestTransfer getInstance() {
		return instance;
	}

	/** Sets the dragged elements when the drag starts. */
	public final void setElements(Object[] elements) {
		this.elements = elements;
	}

	@Override
	public final void javaToNative(Object object, TransferData transferData) {
		elements = (Object[]) object;
		// Only the type name goes to the native side. The elements stay in the field, and
		// nativeToJava hands them back from there.
		super.javaToNative(TYPE_NAME.getBytes(), transferData);
	}

	@Override
	public final Object nativeToJava(TransferData transferData) {
		// Returns the in-memory elements only for this transfer's registered type, otherwise null.
		return isSupportedType(transferData) ? elements : null;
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
