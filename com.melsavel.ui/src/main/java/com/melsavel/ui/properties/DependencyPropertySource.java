/*
 * Supplies the single property sheet entry for a Dependency's target resource. Whether that entry
 * can be edited depends on the SmartResource for the dependency's parent resource. If it can edit
 * dependencies, a provider-backed descriptor offers the other resources of the same container.
 * Otherwise a read-only descriptor shows the target's id, or a placeholder when there is none. The
 * descriptor array is built on the first request and kept in a field for later calls.
 */
package com.melsavel.ui.properties;

import com.melsavel.model.Dependency;
import com.melsavel.model.IManifestElement;
import com.melsavel.model.Resource;
import com.melsavel.ui.dialogs.ElementProvider;
import com.melsavel.ui.properties.descriptors.DescriptorBase;
import com.melsavel.ui.properties.descriptors.PropertyDescriptorWrapper;
import com.melsavel.ui.properties.descriptors.ProviderPropertyDescriptor;
import com.melsavel.ui.smartresource.SmartResource;
import com.melsavel.ui.smartresource.SmartResourceFactory;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.ui.views.properties.PropertyDescriptor;

/**
 * A property source used for resource dependencies.
 */
public final class DependencyPropertySource extends ModelPropertySource<Dependency> {

    /**
     * Built on the first getPropertyDescriptors call and then reused, so the editable or read-only
     * choice is fixed at that moment even if canEditDependencies later changes.
     */
    private DescriptorBase[] descriptors;
    
    public DependencyPropertySource(Dependency model) {
        super(model);
        
    }
    
    @Override
    public final DescriptorBase[] getPropertyDescriptors() {
        
        if (descriptors == null) {
            Resource resource = model.getParent();
            SmartResource smartResource = SmartResourceFactory.getSmartResource(resource);
            DescriptorBase dependencyProperty;
            // Both branches use the property id targetResource, so the same model property appears
            // whichever descriptor is chosen.
            if (smartResource.canEditDependencies()) {
                ProviderPropertyDescriptor dependencyProp = new ProviderPropertyDescriptor("targetResource", 
                        com.melsavel.ui.Messages.referenced_resource, new ResourcesProvider());
                dependencyProp.setCategory(categoryGeneral);
                dependencyProp.setDescription(Messages.dependency_referenced_resource_description);
                dependencyProperty = dependencyProp;
            } else {
                // A plain PropertyDescriptor creates no cell editor, so in this branch the target
                // can be seen but not changed.
                PropertyDescriptor dependencyProp = new PropertyDescriptor("targetResource",
                        com.melsavel.ui.Messages.referenced_resource) {
                    
                    public final ILabelProvider getLabelProvider() {
                        
                        return new LabelProvider() {
                            
                            public final String getText(Object e) {
                                // The label ignores its argument and reads the model directly;
                                // with no target it shows the none message in parentheses.
                                if (model.getTargetResource() != null) {
                                    return model.getTargetResource().getId();
                                }
                                return "(" + com.melsavel.ui.Messages.none + ")"; //$NON-NLS-1$
                            }
                        };
                    }
                };
                // Filed under the resolved category, while the editable variant goes under
                // general.
                dependencyProp.setCategory(categoryResolved);
                dependencyProp.setDescription(Messages.dependency_referenced_resource_description);
                // Wrapped so that both branches yield a DescriptorBase for the shared array.
                dependencyProperty = new PropertyDescriptorWrapper(dependencyProp);
            }
            descriptors = new DescriptorBase[]{dependencyProperty};
        }
        return descriptors;
    }
    
    /**
     * Candidate targets are the other resources in the container that holds the dependency's own
     * resource, taken in that container's list order.
     */
    final class ResourcesProvider implements ElementProvider {

        /**
         * Filled once in the constructor; getElements returns this same list, not a copy.
         */
        List<IManifestElement> elements = new ArrayList<IManifestElement>();

        public ResourcesProvider() {
            for (Resource r : model.getParent().getParent().getResources()) {
                // The reference comparison leaves out the dependency's own resource, so a resource
                // is never offered as a dependency of itself.
                if (r != model.getParent()) {
                    elements.add(r);
                }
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
