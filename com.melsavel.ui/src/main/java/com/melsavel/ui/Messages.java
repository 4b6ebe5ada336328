package com.melsavel.ui;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {

  /**
   * Names messages.properties in the com.melsavel.ui package, plus its locale variants.
   */
  private static final String BUNDLE_NAME = "com.melsavel.ui.messages"; //$NON-NLS-1$

  static {
    // Fills the fields below when the class is first loaded.
    NLS.initializeMessages(BUNDLE_NAME, Messages.class);
  }

  /**
   * Only the static fields are used; no instances are made.
   */
  private Messages() {}

  /**
   * Each field is set from the bundle key of the same name, so renaming a field means renaming its
   * key. A field whose key is missing from the bundle gets a placeholder text instead.
   */
  public static String New_0, _value, a_manifest_already_exists_in_that_directory, add_0,
    aggregation_level, annotation, answering_no_will_cancel_the_creation_of_the_manifest,
    attempt_absolute_duration_limit, attempt_limit, cant_open_file_invalid_file_format, catalog,
    change_property, classification, completion_threshold, condition, condition_combination,
    conflict_value_not_iso_8601_datetime, conflict_value_not_iso_8601_duration,
    constrained_choice_considerations, context, contribute, control_mode, copy, copy_0,
    copy_href_to_containing_resource, copyright_and_other_restrictions, cost, coverage, data_from_LMS,
    date, date_time, default_organization, delete_0, delivery_controls, dependency, description,
    difficulty, do_you_want_to_override_it, duration, educational, entity, entry, exit_condition_rule,
    file, format, general, go_to_referenced_objective, go_to_referenced_resource, href, id,
    identifier, installation_remarks, intended_end_user_role, interactivity_level, interactivity_type,
    item, keyword, kind, langstring, language, learning_resource_type, life_cycle, limit_conditions,
    location, lom, manifest, manifest_files, map_info, maximum_version,
    measure_satisfaction_if_active, meta_metadata, metadata, metadata_schema, min_normalized_measure,
    minimum_version, move_0, name, negate_condition, new_0, none, objective, objective_id, objectives,
    objectives_global_to_system, open_manifest, opening_manifest_elipsis, or_composite, organization,
    organizations, other_platform_requirements, parameters, post_condition_rule, pre_condition_rule,
    presentation, primary_objective, purpose, randomization_controls, read_normalized_measure,
    read_satisfied_status, referenced_element, referenced_resource, relation, required_for_completed,
    required_for_incomplete, required_for_not_satisfied, required_for_satisfied, requirement,
    resolved_base, resolved_href, resolved_location, resource, resources, rights, role, rollup_action,
    rollup_condition, rollup_conditions, rollup_considerations, rollup_rule, rollup_rules,
    rule_action, rule_condition, rule_conditions, satisfied_by_measure,
    save_as_content_aggregation_package, save_manifest, save_unsaved_changes_question,
    saving_manifest_elipsis, schema, schema_version, scorm_recommends_rights_with_description,
    scorm_recommens_identifier_with_catalog, select_the_directory_where_the_0_file_will_be_created,
    semantic_density, sequencing, sequencing_collection, sequencing_rules, size, source, status,
    structure, target_objective_id, taxon, taxon_path, technical, the_file_0_cant_be_found,
    the_id_is_not_valid, time_limit_action, title, type, typical_age_range, typical_learning_time,
    unsaved_changes, value, version, visible, write_normalized_measure, write_satisfied_status,
    zip_files;
}
