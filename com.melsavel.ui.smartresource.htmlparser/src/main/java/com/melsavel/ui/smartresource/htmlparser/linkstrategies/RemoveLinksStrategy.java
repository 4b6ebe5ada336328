/*
 * Builds a new node list with every LinkTag removed at any depth, working recursively through each
 * node's children. Non-link nodes stay in the result, but their child lists are replaced in place,
 * so the input tree is changed as well.
 */
package com.melsavel.ui.smartresource.htmlparser.linkstrategies;

import com.melsavel.ui.smartresource.htmlparser.LinkStrategy;

import org.htmlparser.Node;
import org.htmlparser.tags.LinkTag;
import org.htmlparser.util.NodeList;
import org.htmlparser.util.SimpleNodeIterator;

/*
In this strategy the nodes which are LinkTags are removed,
but the (processed) children of link tags are kept in their place
 */
public final class RemoveLinksStrategy implements LinkStrategy {
    private static final RemoveLinksStrategy INSTANCE = new RemoveLinksStrategy();

    public static RemoveLinksStrategy getInstance() {
        return INSTANCE;
    }

    private RemoveLinksStrategy() {
    }

    public final NodeList process(final NodeList nodes) {
        final NodeList retList = new NodeList();
        Node n;

        NodeList children;
        final SimpleNodeIterator simpleNodeIterator = nodes.elements();
        while (simpleNodeIterator.hasMoreNodes()) {
            n = simpleNodeIterator.nextNode();
            // Example: text, a link holding bold text, then more text gives text, the bold node,
            // then text.
            if (n instanceof LinkTag) {
                children = n.getChildren();
                // A link with no children adds nothing, so it disappears entirely.
                if (children != null) {
                    children = process(n.getChildren());
                    // The link's processed children are appended where the link stood.
                    retList.add(children);
                }
            } else {
                children = n.getChildren();
                if (children != null) {
                    children = process(n.getChildren());
                    // This changes the original node, so nested links are also removed from the
                    // input tree.
                    n.setChildren(children);
                }

                retList.add(n);
            }
        }

        return retList;
    }

    @Override
    public final String toString() {
        return "Remove the links";
    }
}
