/*
 * Holds the localized message strings used by the problem providers. The static initializer has
 * NLS fill each public static String field from the messages bundle in this package, matching keys
 * to field names. A field renamed without its key therefore does not receive its text.
 */
package com.melsavel.ui.views.problems.providers;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {

	static {
		NLS.initializeMessages("com.melsavel.ui.views.problems.providers.messages", Messages.class); //$NON-NLS-1$
	}

	/**
	 * The private constructor keeps the class from being instantiated; it only carries static
	 * fields.
	 */
	private Messages() {
	}

	public static String dependency_dosent_point_to_a_resource;

	public static String the_resolved_href_cant_be_found_in_the_filesystem;

	public static String the_resolved_base_cant_be_found_in_the_filesystem;

	public static String the_href_of_this_file_does_not_point_to_a_file_contained_in_the_manifest_directory;

	public static String the_mandatory_element_metadata_does_not_exist;

	public static String the_0_property_shall_have_the_value_1;

	public static String change_the_property_to_0;

	public static String the_resource_does_not_contain_a_file_element_that_shares_an_identical_href_as_the_resource;

	public static String a_leaf_item_shall_contain_a_reference;

	public static String the_href_property_is_required_because_an_item_references_this_resource;

	/**
	 * A template with one placeholder, filled through NLS.bind with a property name, as the item,
	 * map info and objective providers do.
	 */
	public static String the_0_property_is_required;

	public static String the_0_element_is_required;

	public static String at_least_one_0_element_is_required;

	public static String the_objective_id_property_is_required_because_the_primary_objective_contains_a_map_info;

	public static String scorm_recommends_a_contribute_role_author_for_life_cycle;

	public static String a_0_element_with_the_value_1_is_required;

	public static String the_resolved_location_cant_be_found_in_the_filesystem;

	public static String scorm_recommens_contribute_with_role;

	public static String scorm_recommens_contribute_with_entity;
}
