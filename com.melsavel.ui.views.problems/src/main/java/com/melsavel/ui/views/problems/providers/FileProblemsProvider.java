/*
 * Checks where a file's href resolves and reports at most one ERROR. The error is either that the
 * target is missing from the filesystem, or that it exists but lies outside the manifest
 * directory. The public override casts the element to File and delegates to the typed check.
 */
package com.melsavel.ui.views.problems.providers;

import com.melsavel.model.File;
import com.melsavel.model.ResourceLocation;
import com.melsavel.ui.views.problems.Problem;

import java.util.ArrayList;
import java.util.List;

public final class FileProblemsProvider extends AbstractProblemsProvider {

  /**
   * One shared instance reached through getInstance. The constructor is private and the provider
   * holds no state.
   */
  private static final FileProblemsProvider instance = new FileProblemsProvider();

  private FileProblemsProvider() {
  }

  public final static FileProblemsProvider getInstance() {
    return instance;
  }

  private static Problem[] collectProblems(File element) {
    List<Problem> result = new ArrayList<Problem>(1);

    ResourceLocation hrefLocation = element.getHrefLocation();
    if (hrefLocation == ResourceLocation.NOT_FOUND) {
      Problem p = new Problem(element, Messages.the_resolved_href_cant_be_found_in_the_filesystem, Problem.Severity.ERROR);
      result.add(p);
    } else if (hrefLocation == ResourceLocation.FOUND && !element.isRelativeToManifest()) {
      Problem p = new Problem(element, Messages.the_href_of_this_file_does_not_point_to_a_file_contained_in_the_manifest_directory, Problem.Severity.ERROR);
      result.add(p);
    }

    return result.toArray(new Problem[result.size()]);
  }

  @Override
  public Problem[] collectProblems(Object element) {
    return collectProblems((File) element);
  }

}
