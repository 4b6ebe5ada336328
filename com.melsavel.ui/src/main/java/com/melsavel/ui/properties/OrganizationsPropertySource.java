/*
 * Offers an Organizations element's default organization as a property chosen from its own
 * organizations through a provider-backed descriptor. When there are no organizations at all, the
 * descriptor array is empty, so no choice is shown. The array is built once and cached.
 */
package com.melsavel.ui.properties;

import com.melsavel.model.IManifestElement;
import com.melsavel.model.Organization;
import com.melsavel.model.Organizations;
import com.melsavel.ui.dialogs.ElementProvider;
import com.melsavel.ui.properties.descriptors.DescriptorBase;
import com.melsavel.ui.properties.descriptors.ProviderPropertyDescriptor;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * A property source for organizations element.
 */
public final class OrganizationsPropertySource extends ModelPropertySource<Organizations> {
    
    /**
     * Cached after the first call, so if that call found no organizations, the empty array stays
     * and the property does not appear even after organizations are added.
     */
    private DescriptorBase[] descriptors;

    public OrganizationsPropertySource(Organizations model) {
        super(model);
    }
    
    @Override
    public final DescriptorBase[] getPropertyDescriptors() {
        
        if (descriptors == null) {
            List<DescriptorBase> descriptorList = new LinkedList<DescriptorBase>();
            if (!model.getOrganizations().isEmpty()) {
                ProviderPropertyDescriptor defaultOrgProperty = new ProviderPropertyDescriptor(
                        "defaultOrganization", com.melsavel.ui.Messages.default_organization,
                        new OrganizationsProvider());
                defaultOrgProperty.setDescription(Messages.organizations_default_organization);
                defaultOrgProperty.setCategory(categoryGeneral);
                descriptorList.add(defaultOrgProperty);
            }
            descriptors = descriptorList
                    .toArray(new DescriptorBase[descriptorList.size()]);
        }
        return descriptors;
    }
    
    final class OrganizationsProvider implements ElementProvider {

        List<IManifestElement> elements = new ArrayList<IManifestElement>();

        public OrganizationsProvider() {
            // Copies the organizations into its own list at construction, in model order, so the
            // choices are those present when the descriptor was built.
            for (Organization organization : model.getOrganizations()) {
                elements.add(organization);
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
