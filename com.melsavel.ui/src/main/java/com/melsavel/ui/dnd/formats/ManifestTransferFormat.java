/*
 * Encodes a manifest as the chain of submanifest indices from the root down to it, ended by -1,
 * and resolves such a chain against a given root manifest.
 */
package com.melsavel.ui.dnd.formats;

import com.melsavel.model.Manifest;
import com.melsavel.ui.dnd.ITransferFormat;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class ManifestTransferFormat implements ITransferFormat {
	private void writePath(Manifest m, DataOutputStream out) throws IOException {
		writeIndices(m, out);
		// (parent == null) marker
		out.writeInt(-1);
	}
	
	// writes the submanifest indices from the root down to m
	private void writeIndices(Manifest m, DataOutputStream out) throws IOException {
		// Recursing before writing puts the index nearest the root first; a root manifest writes
		// nothing here, so its whole path is just -1.
		if (m.getParent() != null) {
			writeIndices(m.getParent(), out);
			out.writeInt(m.getParent().getSubmanifests().indexOf(m));
		}
	}
	
	private Manifest readPath(DataInputStream in, Manifest root) throws IOException {
		if (in.available() > 0) {
			int index = in.readInt();
			
			if (index >= 0 && index < root.getSubmanifests().size()) {
				// Example: the stream 2, 0, -1 enters submanifest 2 of the root, then that
				// manifest's submanifest 0, and returns it.
				return readPath(in, root.getSubmanifests().get(index));
			} else if (index == -1) {
				// -1 ends the path
				return root;
			}
		}
		
		// Any other value, or a stream with nothing left, gives null.
		return null;
	}

	@Override
	public Object read(DataInputStream in, Manifest manifest) throws IOException {
		return readPath(in, manifest);
	}

	@Override
	public void write(Object m, DataOutputStream out) throws IOException {
		writePath((Manifest)m, out);
	}
}
