/*
 * Builds the property sheet descriptors for an organization Item, and the set depends on the
 * item's state. Every item gets id, title and visible. A leaf also gets a target chooser. A leaf
 * whose target is a Resource further gets parameters, time limit action, data from LMS and
 * completion threshold. Unlike the other property sources in this package, the list is built again
 * on each call, so it follows changes to the leaf flag and the target type. The chooser's choices
 * come from ItemTargetProvider, which walks the item's manifest and its submanifests recursively.
 */
package com.melsavel.ui.properties;

import com.melsavel.model.IManifestElement;
import com.melsavel.model.Item;
import com.melsavel.model.Manifest;
import com.melsavel.model.Resource;
import com.melsavel.model.TimeLimitActionValue;
import com.melsavel.ui.dialogs.ElementProvider;
import com.melsavel.ui.properties.descriptors.BooleanPropertyDescriptor;
import com.melsavel.ui.properties.descriptors.DescriptorBase;
import com.melsavel.ui.properties.descriptors.EnumPropertyDescriptor;
import com.melsavel.ui.properties.descriptors.PropertyDescriptorWrapper;
import com.melsavel.ui.properties.descriptors.ProviderPropertyDescriptor;
import com.melsavel.ui.properties.validators.IdentifierValidator;
import com.melsavel.ui.properties.validators.ParametersValidator;
import com.melsavel.ui.properties.validators.TitleValidator;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.jface.viewers.ICellEditorValidator;
import org.eclipse.ui.views.properties.PropertyDescriptor;
import org.eclipse.ui.views.properties.TextPropertyDescriptor;

/**
 * A property source for the organization item.
 */
public final class ItemPropertySource extends ModelPropertySource<Item> {
    
    public ItemPropertySource(Item item) {
        super(item);
    }

    @Override
    public final DescriptorBase[] getPropertyDescriptors() {
        // No cache: each call rebuilds the list, so a changed target type shows or hides the
        // resource-only properties on the next call.
        List<DescriptorBase> descriptors = new LinkedList<DescriptorBase>();
        // id property
        PropertyDescriptor idProperty = new TextPropertyDescriptor("id", com.melsavel.ui.Messages.id); //$NON-NLS-1$
        idProperty.setCategory(categoryGeneral);
        idProperty.setDescription(Messages.item_id_description);
        // The id validator is given the item itself, while the title validator is built without
        // any model object.
        idProperty.setValidator(new IdentifierValidator(model));
        descriptors.add(new PropertyDescriptorWrapper(idProperty));
        // title property
        PropertyDescriptor titleProperty = new TextPropertyDescriptor("title", com.melsavel.ui.Messages.title); //$NON-NLS-1$
        titleProperty.setCategory(categoryGeneral);
        titleProperty.setDescription(Messages.item_title_description);
        titleProperty.setValidator(new TitleValidator());
        descriptors.add(new PropertyDescriptorWrapper(titleProperty));
        // visible property
        BooleanPropertyDescriptor visibleProperty = new BooleanPropertyDescriptor("visible", //$NON-NLS-1$
                com.melsavel.ui.Messages.visible);
        visibleProperty.setCategory(categoryGeneral);
        visibleProperty.setDescription(Messages.item_visible_description);
        // Added without a wrapper because BooleanPropertyDescriptor is already a DescriptorBase;
        // the text descriptors above are plain PropertyDescriptors and need
        // PropertyDescriptorWrapper.
        descriptors.add(visibleProperty);
        // referenced element property
        if (model.isLeaf()) {
            ProviderPropertyDescriptor resourceRefProperty = new ProviderPropertyDescriptor("target", //$NON-NLS-1$
                    com.melsavel.ui.Messages.referenced_element, new ItemTargetProvider());
            resourceRefProperty.setDescription(Messages.item_referenced_element_description);
            resourceRefProperty.setCategory(categoryGeneral);
            descriptors.add(resourceRefProperty);
            // A leaf whose target is a Manifest, or that has no target yet (instanceof is false
            // for null), stops after the target property.
            if (model.getTarget() instanceof Resource) {
                // parameters property
                PropertyDescriptor parametersProperty = new TextPropertyDescriptor("parameters", //$NON-NLS-1$
                        com.melsavel.ui.Messages.parameters);
                parametersProperty.setCategory(categoryGeneral);
                parametersProperty.setDescription(Messages.item_parameters_description);
                parametersProperty.setValidator(ParametersValidator.getInstance());
                descriptors.add(new PropertyDescriptorWrapper(parametersProperty));
                // time_limit_action property
                EnumPropertyDescriptor timeLimitActionProperty = new EnumPropertyDescriptor("timeLimitAction", //$NON-NLS-1$
                     com.melsavel.ui.Messages.time_limit_action, TimeLimitActionValue.values(), true);
                timeLimitActionProperty.setDescription(Messages.item_time_limit_action_description);
                timeLimitActionProperty.setCategory(categorySequencing);
                descriptors.add(timeLimitActionProperty);
                // data_from_lms property
                PropertyDescriptor dataFromLMSProperty = new TextPropertyDescriptor("dataFromLMS", //$NON-NLS-1$
                        com.melsavel.ui.Messages.data_from_LMS);
                dataFromLMSProperty.setCategory(categorySequencing);
                dataFromLMSProperty.setDescription(Messages.item_data_from_LMS_description);
                descriptors.add(new PropertyDescriptorWrapper(dataFromLMSProperty));
                // completion_threshold property
                PropertyDescriptor completionThresholdProperty = new TextPropertyDescriptor("completionThreshold", //$NON-NLS-1$
                        com.melsavel.ui.Messages.completion_threshold);
                completionThresholdProperty.setCategory(categorySequencing);
                completionThresholdProperty.setDescription(Messages.item_completion_threshold_description);
                // Accepts an empty value or a decimal between 0 and 1 inclusive, and returns a
                // message for anything else.
                completionThresholdProperty.setValidator(new ICellEditorValidator() {
                    public String isValid(Object value) {
                        // The cast relies on the text cell editor handing over a String;
                        // surrounding spaces are trimmed before any check.
                        String strValue = ((String) value).trim();
                        // Blank input is accepted, so the threshold can be cleared.
                        if (strValue.length() == 0) {
                            return null;
                        }
                        BigDecimal val;
                        try {
                            // BigDecimal does the parsing: 0.75 and 1E-1 both parse, while abc
                            // throws NumberFormatException and yields the not-a-number message.
                            val = new BigDecimal(strValue);
                            double doubleVal = val.doubleValue();
                            // Both bounds are inclusive: 0 and 1 pass, and 1.01 or -0.5 get the
                            // range message.
                            if (doubleVal < 0 || doubleVal > 1) {
                                return Messages.conflict_range_0_1;
                            }
                        } catch (NumberFormatException ex) {
                            return Messages.conflict_nan;
                        }
                        return null;
                    }
                });
                descriptors.add(new PropertyDescriptorWrapper(completionThresholdProperty));
            }
        }
        // The array holds 3 entries for a non-leaf, 4 for a leaf without a Resource target, and 8
        // for a leaf targeting a Resource.
        return descriptors.toArray(new DescriptorBase[descriptors.size()]);
    }
    
    /**
     * Lists depth first every resource and submanifest under the item's manifest, including the
     * submanifests themselves as choices.
     */
    final class ItemTargetProvider implements ElementProvider {

        List<IManifestElement> elements = new ArrayList<IManifestElement>();

        public ItemTargetProvider() {
            collectResources(model.getParentManifest(), elements);
        }
        
        /**
         * The parameter hides the field of the same name; when called from the constructor, both
         * refer to the same list.
         */
        private void collectResources(Manifest manifest, List<IManifestElement> elements) {
            for (Resource resource : manifest.getResources().getResources()) {
                elements.add(resource);
            }
            // Each submanifest is placed just before its own contents. For example, a manifest
            // with resources R1 and R2 and a submanifest S holding R3 yields R1, R2, S, R3.
            for (Manifest man : manifest.getSubmanifests()) {
                elements.add(man);
                collectResources(man, elements);
            }
        }
        
        /*
         * (non-Javadoc)
         * @see com.melsavel.ui.dialogs.ElementProvider#getElements()
         */
        public final List<IManifestElement> getElements() {
            return elements;
        }        
    }
}
