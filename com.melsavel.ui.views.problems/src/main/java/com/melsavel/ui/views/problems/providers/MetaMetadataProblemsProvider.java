/*
 * Requires a meta-metadata element to list two metadata schemas, LOMv1.0 and SCORM_CAM_v1.3.
 * findSchemaFlags scans the schemas once into a bit mask, and both the severity and the problem
 * list read that mask. Each missing value gives its own ERROR, with a fix that adds a schema
 * element holding that value.
 */
package com.melsavel.ui.views.problems.providers;

import com.melsavel.model.metadata.MetaMetadata;
import com.melsavel.model.metadata.MetadataSchema;
import com.melsavel.ui.operations.AddElementOperation;
import com.melsavel.ui.views.problems.IProblemsProvider;
import com.melsavel.ui.views.problems.Problem;
import com.melsavel.ui.views.problems.Problem.Severity;
import com.melsavel.ui.views.problems.ProblemFix;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.commands.operations.IUndoableOperation;
import org.eclipse.osgi.util.NLS;

public final class MetaMetadataProblemsProvider implements IProblemsProvider {

  private static final MetaMetadataProblemsProvider instance = new MetaMetadataProblemsProvider();

  private MetaMetadataProblemsProvider() {
  }

  public final static MetaMetadataProblemsProvider getInstance() {
    return instance;
  }

  private Severity computeSeverity(MetaMetadata metaMetadata) {
    // Either bit clear means ERROR; NONE results only when both values are present.
    int flags = findSchemaFlags(metaMetadata);
    if ((flags & (1 << 0)) == 0) {
      return Severity.ERROR;
    }

    if ((flags & (1 << 1)) == 0) {
      return Severity.ERROR;
    }

    return Severity.NONE;
  }

  private Problem[] collectProblems(MetaMetadata metaMetadata) {
    List<Problem> result = new ArrayList<Problem>(2);

    int flags = findSchemaFlags(metaMetadata);
    // Bit 0 clear means there is no LOMv1.0 schema. This problem's fix adds a new schema carrying
    // that value to this element.
    if ((flags & (1 << 0)) == 0) {
      MetadataSchema schema = new MetadataSchema();
      schema.setValue("LOMv1.0"); //$NON-NLS-1$
      IUndoableOperation op = new AddElementOperation(metaMetadata, schema);
      String message = NLS.bind(Messages.a_0_element_with_the_value_1_is_required, com.melsavel.ui.Messages.metadata_schema, "LOMv1.0"); //$NON-NLS-1$
      Problem newProblem = new Problem(metaMetadata, message, Problem.Severity.ERROR, new ProblemFix(op));
      result.add(newProblem);
    }

    // Checked independently of bit 0, so an element with no schemas gets two problems, one per
    // missing value.
    if ((flags & (1 << 1)) == 0) {
      MetadataSchema schema = new MetadataSchema();
      schema.setValue("SCORM_CAM_v1.3"); //$NON-NLS-1$
      IUndoableOperation op = new AddElementOperation(metaMetadata, schema);
      String message = NLS.bind(Messages.a_0_element_with_the_value_1_is_required, com.melsavel.ui.Messages.metadata_schema, "SCORM_CAM_v1.3"); //$NON-NLS-1$
      Problem newProblem = new Problem(metaMetadata, message, Problem.Severity.ERROR, new ProblemFix(op));
      result.add(newProblem);
    }

    return result.toArray(new Problem[result.size()]);
  }

  /**
   * Bit 0 marks a LOMv1.0 schema and bit 1 a SCORM_CAM_v1.3 schema. Null values are skipped, and
   * duplicates just set the same bit again. For example, schemas [LOMv1.0, LOMv1.0] give 1,
   * [SCORM_CAM_v1.3, LOMv1.0] give 3, and an empty list gives 0.
   */
  private static int findSchemaFlags(MetaMetadata metaMetadata) {
    int flags = 0;
    for (Iterator iter = metaMetadata.getMetadataSchemas().iterator(); iter.hasNext();) {
      MetadataSchema schema = (MetadataSchema) iter.next();
      if (schema.getValue() != null && schema.getValue().equals("LOMv1.0")) { //$NON-NLS-1$
        flags |= (1 << 0);
      }
      if (schema.getValue() != null && schema.getValue().equals("SCORM_CAM_v1.3")) { //$NON-NLS-1$
        flags |= (1 << 1);
      }
    }
    return flags;
  }

  public Severity getSeverity(Object element) {
    return computeSeverity((MetaMetadata) element);
  }

  public Problem[] getProblems(Object element) {
    return collectProblems((MetaMetadata) element);
  }

}
