package com.melsavel.ui.editors;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.source.IAnnotationModel;
import org.eclipse.ui.IPathEditorInput;
import org.eclipse.ui.texteditor.AbstractDocumentProvider;

/**
 * Document provider for files of the local file system, opened through
 * an {@link IPathEditorInput}.
 */
public class TextDocumentProvider extends AbstractDocumentProvider {

	@Override
	protected IDocument createDocument(Object element) throws CoreException {
		// Inputs that are not path inputs get no document.
		if (!(element instanceof IPathEditorInput)) {
			return null;
		}
		try {
			// Bytes are decoded with the platform default charset, the same one doSaveDocument
			// encodes with.
			return new Document(new String(Files.readAllBytes(getPath(element))));
		} catch (IOException e) {
			throw new CoreException(new Status(IStatus.ERROR, "com.melsavel.ui", e.getMessage(), e));
		}
	}

	@Override
	protected void doSaveDocument(IProgressMonitor monitor, Object element, IDocument document,
			boolean overwrite) throws CoreException {
		try {
			// The file is created or truncated and written whole.
			Files.write(getPath(element), document.get().getBytes());
		} catch (IOException e) {
			throw new CoreException(new Status(IStatus.ERROR, "com.melsavel.ui", e.getMessage(), e));
		}
	}

	private static Path getPath(Object element) {
		return ((IPathEditorInput) element).getPath().toFile().toPath();
	}

	@Override
	public boolean isReadOnly(Object element) {
		// A file that does not exist or cannot be written counts as read-only. isModifiable is its
		// exact opposite.
		return !Files.isWritable(getPath(element));
	}

	@Override
	public boolean isModifiable(Object element) {
		return !isReadOnly(element);
	}

	@Override
	protected IAnnotationModel createAnnotationModel(Object element) {
		return null;
	}

	@Override
	protected IRunnableContext getOperationRunner(IProgressMonitor monitor) {
		return null;
	}
}
