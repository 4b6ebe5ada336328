/*
 * Provides a context-menu action that adds a new duration description to one named property of a
 * model object. The public constructor looks up the property's declared type with PropertyAccessor
 * and chains down to the JFace Action constructor, which sets the label from Messages.add_0 and
 * the icon. When run, the action creates an instance of that type, gives it a fresh DurationValue,
 * and passes it to an AddPropertyOperation run through UndoHistoryHelper.
 */
package com.melsavel.ui.actions;

import com.melsavel.model.metadata.DurationDescription;
import com.melsavel.model.metadata.DurationValue;
import com.melsavel.ui.MelsaVelUI;
import com.melsavel.ui.Messages;
import com.melsavel.ui.operations.AddPropertyOperation;
import com.melsavel.ui.operations.UndoHistoryHelper;
import com.melsavel.util.PropertyAccessor;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.osgi.util.NLS;

public final class AddDurationAction extends Action {
    
    private final Object target;
    private final String property;
    /**
     * The concrete type to create; run calls newInstance on it, so the type needs an accessible
     * no-argument constructor.
     */
    private final Class<? extends DurationDescription> valueClass;

    private AddDurationAction(Object object, String property, 
            Class<? extends DurationDescription> toAdd, String elementName,
            ImageDescriptor imageDescriptor) {
        super(NLS.bind(Messages.add_0, elementName), imageDescriptor);
        this.target = object;
        this.property = property;
        this.valueClass = toAdd;
    }

    private AddDurationAction(Object object, String property,
            Class<? extends DurationDescription> toAdd, String text, String imagePath) {
        this(object, property, toAdd, text, MelsaVelUI.getImageDescriptor(imagePath));
    }

    public AddDurationAction(Object object, String property, String text, String imagePath) {
        // The property type is resolved once, at construction, and is used as a
        // DurationDescription subtype without a check, so a property of another type only fails
        // later, inside run.
        this(object, property, PropertyAccessor.getPropertyType(object, property), text, imagePath);
    }

    public final void run() {
        try {
            DurationDescription dtd = valueClass.newInstance();
            // The new description gets its own empty DurationValue before it is attached.
            dtd.setDuration(new DurationValue());
            UndoHistoryHelper
                    .runWithProgress(new AddPropertyOperation(target, property, dtd));
        } catch (Exception e) {
            // Any exception from creating the instance or running the operation ends up here and
            // is rethrown as a RuntimeException whose message names the class.
            throw new RuntimeException("Can't create a new instance of " + valueClass);
        }
    }

}
