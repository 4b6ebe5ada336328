package com.melsavel.ui.properties;

import com.melsavel.model.File;
import com.melsavel.model.Resource;
import com.melsavel.ui.properties.descriptors.DescriptorBase;
import com.melsavel.ui.properties.descriptors.PropertyDescriptorWrapper;
import com.melsavel.ui.properties.descriptors.ResolvedPathPropertyDescriptor;
import com.melsavel.ui.smartresource.SmartResourceFactory;

import org.eclipse.jface.viewers.ICellEditorValidator;
import org.eclipse.ui.views.properties.PropertyDescriptor;

/**
 * Property source for a file.
 */
public final class FilePropertySource
	extends ModelPropertySource<File>
{
	/**
	 * The descriptors for the file properties.
	 */
	private DescriptorBase[] descriptors;

	/**
	 * Creates a new file property source.
	 * 
	 * @param file
	 *            The file to wrap.
	 */
	public FilePropertySource(final File file)
	{
		super(file);
	}

	/**
	 * Ensures the property descriptor list is populated. The property
	 * descriptor list never changes therefore it need only be built once.
	 * 
	 * @see org.eclipse.ui.views.properties.IPropertySource#getPropertyDescriptors()
	 */
	@Override
	public final DescriptorBase[] getPropertyDescriptors()
	{
		if (descriptors == null)
		{
			PropertyDescriptor hrefDescriptor;
			PropertyDescriptor resolvedHrefDescriptor;
			// The owning resource supplies both the edit decision and the base paths for resolving
			// the href.
			final Resource resource = model.getParent();
			// the href is only editable when the owning resource allows it
			if (SmartResourceFactory.getSmartResource(resource).isEditable())
			{
				// Paths are resolved against the resource's base and the root manifest's
				// directory. Edits pass through FilenameValidator.
				hrefDescriptor = new ResolvedPathPropertyDescriptor(
						"href", com.melsavel.ui.Messages.href, resource.getResolvedBase(), //$NON-NLS-1$
						resource.getRootManifest().getResolvedDirectory());
				hrefDescriptor.setCategory(categoryGeneral);
				hrefDescriptor.setValidator(new FilenameValidator());
			}
			else
			{
				// Read-only, with no validator, shown under the resolved category.
				hrefDescriptor = new PropertyDescriptor(
						"href", com.melsavel.ui.Messages.href); //$NON-NLS-1$
				hrefDescriptor.setCategory(categoryResolved);
			}
			hrefDescriptor.setDescription(Messages.href_description);
			// resolvedHref is always read-only, whatever the href's editability.
			resolvedHrefDescriptor = new PropertyDescriptor(
					"resolvedHref", com.melsavel.ui.Messages.resolved_href); //$NON-NLS-1$
			resolvedHrefDescriptor.setCategory(categoryResolved);
			// href comes first and resolvedHref second.
			descriptors = new DescriptorBase[] {
					new PropertyDescriptorWrapper(hrefDescriptor),
					new PropertyDescriptorWrapper(resolvedHrefDescriptor) };
		}
		return descriptors;
	}

	/**
	 * Property validator for filenames. Validates the filename of a file. The
	 * requirements for a valid filename are that it is not empty, does not
	 * start with a slash and does not conflict with an existing filename.
	 */
	final class FilenameValidator
		implements ICellEditorValidator
	{
		/**
		 * Validates the specified object as a filename to a file. Returns an
		 * error message if the value is not a valid filename otherwise returns
		 * <code>null</code> indicating the value is valid.
		 * <p>
		 * The requirements for a valid filename are that it is not empty, does
		 * not start with a slash and does not conflict with an existing
		 * filename.
		 * </p>
		 * 
		 * @param value
		 *            The filename value to validate.
		 * @return An error message or <code>null</code> if the value is valid.
		 * @see org.eclipse.jface.viewers.ICellEditorValidator#isValid(java.lang.Object)
		 */
		public final String isValid(final Object value)
		{
			final String filename = (String)value;
			// Checked in order: empty, then leading slash, then duplicate. The first failure is
			// the message returned.
			if (filename.equals("")) //$NON-NLS-1$
			{
				return Messages.conflict_href_empty;
			}
			// "a/b.html" passes this check, while "/a/b.html" fails it.
			if (filename.startsWith("/")) //$NON-NLS-1$
			{
				return Messages.conflict_href_starts_with_leading_slash;
			}
			// Re-entering the file's own current href skips the duplicate check; otherwise it
			// would clash with itself. Another file's href is reported as conflict_href_other.
			if (!filename.equals(model.getHref()))
			{
				final Resource resource = model.getParent();
				if (resource.containsFile(filename))
				{
					return Messages.conflict_href_other;
				}
			}
			return null;
		}
	}
}
