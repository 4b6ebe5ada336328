package com.melsavel.ui.actions;

import com.melsavel.model.metadata.DateTime;
import com.melsavel.model.metadata.DateTimeDescription;
import com.melsavel.ui.MelsaVelUI;
import com.melsavel.ui.Messages;
import com.melsavel.ui.operations.AddPropertyOperation;
import com.melsavel.ui.operations.UndoHistoryHelper;
import com.melsavel.util.PropertyAccessor;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.osgi.util.NLS;

/**
 * A class to add a date-time to the specified parent object.
 */

public final class AddDateTimeAction extends Action {
	
	/** The parent object */
	private final Object target;
	
	/** The property */
	private final String property;
	
	/** The dateTime class. */
	private final Class<? extends DateTimeDescription> dateTimeClass;
	
	/**
	 * Constructs a date-time adder.
	 * @param object the parent object
	 * @param property the property
	 * @param toAdd the dateTime class
	 * @param elementName the name of the element. It's used to show the appropriate
	 * text in the menu item.
	 * @param imageDescriptor the image descriptor.
	 */
	
	private AddDateTimeAction(Object object, String property, Class<? extends DateTimeDescription> toAdd, String elementName, ImageDescriptor imageDescriptor) {
		// The element name fills the {0} placeholder of Messages.add_0, giving the menu text.
		super(NLS.bind(Messages.add_0, elementName), imageDescriptor);
		this.target = object;
		this.property = property;
		this.dateTimeClass = toAdd;
	}
	
	/**
	 * Constructs {@link #AddDateTimeAction(Object, String, Class, String, ImageDescriptor)
	 * AddDateTimeAction} generating the image descriptor in the constructor.
	 */
	
	private AddDateTimeAction(Object object, String property, Class<? extends DateTimeDescription> toAdd, String text, String imagePath) {
		this(object, property, toAdd, text, MelsaVelUI.getImageDescriptor(imagePath));
	}
	
	/**
	 * Constructs this action with an automatic detection of the class extracting it from the class
	 * of the parent property.
	 * @param object the parent object
	 * @param property the property
	 * @param elementName the name of the element that will be added
	 * @param imagePath the image path to retrieve the image descriptor
	 * @see MelsaVelUI
	 */
	
	public AddDateTimeAction(Object object, String property, String elementName, String imagePath) {
		// The class is the declared type of the property on the object. It must be a concrete
		// DateTimeDescription with a public no-argument constructor, or run() fails.
		this(object, property, PropertyAccessor.getPropertyType(object, property), elementName, imagePath);
	}

	/**
	 * Executes the add operation.
	 */
	
	public final void run() {
		try {
			// newInstance needs a public no-argument constructor.
			DateTimeDescription dtd = dateTimeClass.newInstance();
			// Every new description starts with a fresh DateTime.
			dtd.setDateTime(new DateTime());
			UndoHistoryHelper.runWithProgress(new AddPropertyOperation(target, property, dtd));
		} catch (Exception e) {
			// Any exception in the try block surfaces with this message, including one raised
			// while running the operation.
			throw new RuntimeException("Can't create a new instance of " + dateTimeClass);
		}
	}
	
}
