/*
 * Gathers a manifest's problems in a fixed order. An unresolved base is a WARNING. Missing
 * manifest metadata is an ERROR whose fix sets a SCORM-conformant metadata. A referenced
 * submanifest without exactly one organization is an ERROR. Whatever BaseProblemsProvider reports
 * for the same element is appended last.
 */
package com.melsavel.ui.views.problems.providers;

import com.melsavel.model.Manifest;
import com.melsavel.model.ManifestMetadata;
import com.melsavel.model.ResourceLocation;
import com.melsavel.ui.operations.ChangePropertyOperation;
import com.melsavel.ui.views.problems.Problem;
import com.melsavel.ui.views.problems.Problem.Severity;
import com.melsavel.ui.views.problems.ProblemFix;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.commands.operations.IUndoableOperation;

public final class ManifestProblemsProvider extends AbstractProblemsProvider {

  private static final ManifestProblemsProvider instance = new ManifestProblemsProvider();

  private ManifestProblemsProvider() {
  }

  public final static ManifestProblemsProvider getInstance() {
    return instance;
  }

  private static Problem[] collectProblems(Manifest element) {
    List<Problem> result = new ArrayList<Problem>(5);
    
    ResourceLocation baseLocation = element.getBaseLocation();
    if (baseLocation == ResourceLocation.NOT_FOUND) {
      Problem p = new Problem(element, Messages.the_resolved_base_cant_be_found_in_the_filesystem, Problem.Severity.WARNING);
      result.add(p);
    }
    
    if (element.getManifestMetadata() == null) {
      // The fix is a ChangePropertyOperation on the manifestMetadata property, carrying a new
      // conformant metadata object built here.
      ManifestMetadata manifestMetadata = ManifestMetadata.getScormConformant();      
      IUndoableOperation op = new ChangePropertyOperation(element, "manifestMetadata", manifestMetadata); //$NON-NLS-1$
      Problem newProblem = new Problem(element, Messages.the_mandatory_element_metadata_does_not_exist, Problem.Severity.ERROR, new ProblemFix(op));
      result.add(newProblem);
    }
    // Only a manifest with a parent is checked, and only if some item found by the root manifest's
    // reference solver refers to it. For example, a referenced submanifest with zero or two
    // organizations is reported; an unreferenced one is not.
    if (element.getParent() != null && element.getOrganizations().getOrganizations().size() != 1) {
      if (element.getRootManifest().getReferenceSolver().findReferringItems(element).size() > 0) {
        Problem newProblem = new Problem(element, "Referenced submanifests must have 1 and only 1 organization", Severity.ERROR); //$NON-NLS-1$
        result.add(newProblem);        
      }
    }
    
    Problem[] base = BaseProblemsProvider.getInstance().getProblems(element);
    if (base != null) {
      for (Problem p : base) {
        result.add(p);
      }
    }
    
    return result.toArray(new Problem[result.size()]);
  }
  
  @Override
  public Problem[] collectProblems(Object element) {
    return collectProblems((Manifest) element);
  }

}
