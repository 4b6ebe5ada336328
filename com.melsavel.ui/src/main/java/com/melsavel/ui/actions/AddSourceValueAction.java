/*
 * Provides a context-menu action that adds a vocabulary-backed SourceValue to a named property of
 * a model object. The value class is either given directly or taken from the property's declared
 * type through PropertyAccessor. When run, the action creates the instance, sets its source and an
 * initial value, and passes it to an AddPropertyOperation run through UndoHistoryHelper, so the
 * addition goes into the undo history.
 */
package com.melsavel.ui.actions;

import com.melsavel.model.metadata.SourceValue;
import com.melsavel.ui.MelsaVelUI;
import com.melsavel.ui.Messages;
import com.melsavel.ui.operations.AddPropertyOperation;
import com.melsavel.ui.operations.UndoHistoryHelper;
import com.melsavel.util.PropertyAccessor;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.osgi.util.NLS;

public final class AddSourceValueAction extends Action {

    private final Object target;
    private final String property;
    /**
     * Raw SourceValue subtype that run instantiates with newInstance, so it needs a no-argument
     * constructor.
     */
    private final Class<? extends SourceValue> valueClass;

    private AddSourceValueAction(Object object, String property,
            Class<? extends SourceValue> toAdd, String elementName, ImageDescriptor imageDescriptor) {
        super(NLS.bind(Messages.add_0, elementName), imageDescriptor);
        this.target = object;
        this.property = property;
        this.valueClass = toAdd;
    }

    public AddSourceValueAction(Object object, String property,
            Class<? extends SourceValue> toAdd, String elementName, String imagePath) {
        this(object, property, toAdd, elementName, MelsaVelUI.getImageDescriptor(imagePath));
    }

    /**
     * Passes the property's declared type as the value class, so a GeneralGroup call with
     * "structure" creates whatever type the structure property declares.
     */
    public AddSourceValueAction(Object object, String property, String elementName, String imagePath) {
        this(object, property, PropertyAccessor.getPropertyType(object, property), elementName,
                imagePath);
    }

    public final void run() {
        try {
            SourceValue<?> sourceValue = valueClass.newInstance();
            // Every value created here gets the fixed source string "LOMv1.0". getVocabulary must
            // return at least one entry, otherwise reading index 0 throws.
            sourceValue.setSource("LOMv1.0");
            // default to the first entry of the vocabulary
            sourceValue.setValue(sourceValue.getVocabulary()[0].getValue());
            UndoHistoryHelper
                    .runWithProgress(new AddPropertyOperation(target, property, sourceValue));
        } catch (Exception e) {
            // A failed instantiation, an empty vocabulary, or a failure in the operation is
            // rethrown as a RuntimeException that keeps the original exception as its cause.
            throw new RuntimeException("Can't create a new instance of " + valueClass, e);
        }
    }

}
