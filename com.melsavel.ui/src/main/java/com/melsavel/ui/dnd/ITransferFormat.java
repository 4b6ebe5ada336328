/*
 * Contract for writing one drag-and-drop element to a data stream and resolving it back against a
 * manifest.
 */
package com.melsavel.ui.dnd;

import com.melsavel.model.Manifest;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public interface ITransferFormat<T> {
	public T read(DataInputStream in, Manifest manifest) throws IOException;
	public void write(T object, DataOutputStream out) throws IOException;
}
