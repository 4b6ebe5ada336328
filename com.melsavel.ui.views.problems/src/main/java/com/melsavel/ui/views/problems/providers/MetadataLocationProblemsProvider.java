/*
 * Reports an ERROR when a metadata element's location resolves to NOT_FOUND in the filesystem; any
 * other result yields an empty array. The public override casts the element to Metadata and
 * delegates to the typed check.
 */
package com.melsavel.ui.views.problems.providers;

import com.melsavel.model.Metadata;
import com.melsavel.model.ResourceLocation;
import com.melsavel.ui.views.problems.Problem;

import java.util.ArrayList;
import java.util.List;

public final class MetadataLocationProblemsProvider extends AbstractProblemsProvider {

  /**
   * One shared instance reached through getInstance; the constructor is private and the provider
   * keeps no state.
   */
  private static final MetadataLocationProblemsProvider instance = new MetadataLocationProblemsProvider();

  private MetadataLocationProblemsProvider() {
  }

  public final static MetadataLocationProblemsProvider getInstance() {
    return instance;
  }

  private static Problem[] collectProblems(Metadata element) {
    List<Problem> result = new ArrayList<Problem>(1);

    if (element.getLocationLocation() == ResourceLocation.NOT_FOUND) {
      Problem p = new Problem(element, Messages.the_resolved_location_cant_be_found_in_the_filesystem, Problem.Severity.ERROR);
      result.add(p);
    }

    return result.toArray(new Problem[result.size()]);
  }

  @Override
  public Problem[] collectProblems(Object element) {
    return collectProblems((Metadata) element);
  }

}
