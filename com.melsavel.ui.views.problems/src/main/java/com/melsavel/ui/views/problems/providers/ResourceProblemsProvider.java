/*
 * Collects a resource's problems in order. An unresolved base is a WARNING and an unresolved href
 * an ERROR. Next come href rules that depend on whether an href is set, and last whatever
 * BaseProblemsProvider reports for the same element. An empty href is an error only when an item
 * refers to the resource. A non-empty href that resolved as FOUND or NOT_FOUND must also match one
 * of the resource's files.
 */
package com.melsavel.ui.views.problems.providers;

import com.melsavel.model.File;
import com.melsavel.model.Item;
import com.melsavel.model.Resource;
import com.melsavel.model.ResourceLocation;
import com.melsavel.ui.views.problems.Problem;
import com.melsavel.util.StringUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ResourceProblemsProvider extends AbstractProblemsProvider {

  private static final ResourceProblemsProvider instance = new ResourceProblemsProvider();

  private ResourceProblemsProvider() {
  }

  public final static ResourceProblemsProvider getInstance() {
    return instance;
  }

  private Problem[] collectProblems(Resource element) {
    List<Problem> result = new ArrayList<Problem>(8);

    ResourceLocation baseLocation = element.getBaseLocation();
    if (baseLocation == ResourceLocation.NOT_FOUND) {
      Problem p = new Problem(element, Messages.the_resolved_base_cant_be_found_in_the_filesystem, Problem.Severity.WARNING);
      result.add(p);
    }

    ResourceLocation hrefLocation = element.getHrefLocation();
    if (hrefLocation == ResourceLocation.NOT_FOUND) {
      Problem p = new Problem(element, Messages.the_resolved_href_cant_be_found_in_the_filesystem, Problem.Severity.ERROR);
      result.add(p);
    }

    // An empty href is fine for an unreferenced resource. It is an ERROR if the root manifest's
    // reference solver finds any referring item.
    if (StringUtil.isEmpty(element.getHref())) {
      if (isReferencedByItems(element)) {
        Problem p = new Problem(element, Messages.the_href_property_is_required_because_an_item_references_this_resource, Problem.Severity.ERROR);
        result.add(p);
      }
    } else {
      // A NOT_FOUND href can therefore give two errors: the missing target and the missing
      // matching file.
      if ((hrefLocation == ResourceLocation.NOT_FOUND || hrefLocation == ResourceLocation.FOUND) && !hasMatchingFile(element)) {
        Problem p = new Problem(element, Messages.the_resource_does_not_contain_a_file_element_that_shares_an_identical_href_as_the_resource, Problem.Severity.ERROR);
        result.add(p);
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

  private static boolean isReferencedByItems(Resource resource) {
    List<Item> items = resource.getRootManifest().getReferenceSolver().findReferringItems(resource);
    if (items.size() > 0) {
      return true;
    }
    return false;
  }

  /**
   * Compares resolved hrefs, not raw ones, and stops at the first match; a resource with no files
   * never matches. The resource's getResolvedHref is dereferenced, so it must not be null here.
   */
  private static boolean hasMatchingFile(Resource resource) {
    for (Iterator iter = resource.getFiles().iterator(); iter.hasNext();) {
      File file = (File) iter.next();
      if (resource.getResolvedHref().equals(file.getResolvedHref())) {
        return true;
      }
    }
    return false;
  }

  @Override
  public Problem[] collectProblems(Object element) {
    return collectProblems((Resource) element);
  }

}
