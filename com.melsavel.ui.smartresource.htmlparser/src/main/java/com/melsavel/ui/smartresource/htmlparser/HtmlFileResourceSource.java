package com.melsavel.ui.smartresource.htmlparser;

import com.melsavel.model.ItemContainer;
import com.melsavel.model.Manifest;
import com.melsavel.model.Resource;
import com.melsavel.model.Resources;
import com.melsavel.ui.ManifestController;
import com.melsavel.ui.operations.AddElementOperation;
import com.melsavel.ui.operations.CreateResourceFileOperation;
import com.melsavel.ui.operations.FileCopyToPath;
import com.melsavel.ui.operations.SingleFileCreator;
import com.melsavel.ui.operations.CreateFileOperation;
import com.melsavel.ui.operations.CompositeOperation;
import com.melsavel.ui.operations.UndoHistoryHelper;
import com.melsavel.ui.smartresource.SmartResourceFactory;
import com.melsavel.ui.smartresource.SmartResourceRepresentation;
import com.melsavel.ui.smartresource.htmlparser.linkstrategies.RemoveLinksStrategy;
import com.melsavel.model.IdProvider;
import com.melsavel.util.FileNameUtil;
import com.melsavel.util.IdUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.eclipse.core.commands.operations.IUndoableOperation;
import org.eclipse.core.runtime.IProgressMonitor;
import org.htmlparser.Parser;
import org.htmlparser.Tag;
import org.htmlparser.filters.TagNameFilter;
import org.htmlparser.util.NodeList;
import org.htmlparser.util.ParserException;
import org.htmlparser.visitors.NodeVisitor;

/**
 * Model source that stores info about the HTML files that will
 * be parsed and a link strategy that defines how to deal with links
 * in HTML files.
 * 
 */
public final class HtmlFileResourceSource implements SmartResourceRepresentation {

	private List<String> files;
	private LinkStrategy linkStrategy;
	
	public HtmlFileResourceSource() {
		// Starts with an empty file list and the shared RemoveLinksStrategy instance.
		this(new ArrayList());
	}
	
	private HtmlFileResourceSource(List<String> files) {
		this(files, RemoveLinksStrategy.getInstance());
	}

	/**
	 * Initializes a new instance, storing the given files and
	 * using the provided link strategy.
	 * @param files
	 * @param strategy
	 */
	public HtmlFileResourceSource(List<String> files, LinkStrategy strategy) {
		// The list is stored, not copied. getFiles returns this same list, so changes to it alter
		// what createResource parses.
		this.files = files;
		linkStrategy = strategy;
	}
	
	/**
	 * @return The files to be parsed
	 */
	public final List<String> getFiles() {
		return files;
	}
	
	/**
	 * @return the link strategy
	 */
	public final LinkStrategy getLinkStrategy() {
		return linkStrategy;
	}
	
	/* (non-Javadoc)
	 * @see com.melsavel.ui.smartresource.SmartResourceRepresentation#createResource(boolean, com.melsavel.model.ItemContainer, org.eclipse.core.runtime.IProgressMonitor)
	 */
	public final void createResource(boolean createItems,	ItemContainer<?> container,	IProgressMonitor monitor) {
		// Collects every step into one composite undoable operation and runs it once at the end.
		// The order is: write each parsed page, then copy each referenced local file, then add the
		// resources to the model. A file that fails to parse is skipped but still counts one unit
		// of work.
		monitor.beginTask("Parsing ", files.size());
		CompositeOperation operation = new CompositeOperation("Add Resources from HTML files"); //$NON-NLS-1$
		List<IUndoableOperation> creations = new ArrayList<IUndoableOperation>(files.size());
		// Holds every id handed out in this run, so two pages with the same title still get
		// distinct ids.
		List<String> ids = new ArrayList<String>();
		// 1. Build a list with all the operations needed to carry out
		// a) For each HTML file, create a file with the parsed HTML
		Manifest m = ManifestController.getInstance().getManifest();
		Resources rs = m.getResources();
		String path = m.getResources().getResolvedBase();		
		// One visitor serves all files. A file linked from several pages is therefore copied once
		// under one name, and pages and copied files draw from the same targetNames pool.
		MyNodeVisitor visitor = new MyNodeVisitor(path);
		for (String file : files) {
			monitor.subTask(file);
			try {
				Resource r = new Resource();
				r.setSco(true);
				r.setType("webcontent"); //$NON-NLS-1$
				r.setSmartResource(HtmlParserSmartResource.class.getName());
				Parser parser = new Parser(file);
				parser.setFeedback(null);
				NodeList list = parser.parse(null);
				// set the new resource's id
				String id = createResourceId(list, file, m.getIdProvider(), 
						ids);
				// Must be set before visiting, so that each referenced file is recorded against
				// the page being processed.
				r.setId(id);
				r.setParent(rs);				
				// extract all links & images				
				visitor.resource = r;				
				list.visitAllNodesWith(visitor);
				// let the strategy deal with links
				list = linkStrategy.process(list);				
				// write the new HTML file (with updated links)
				String targetName = FileNameUtil.getUniqueFileName(new File(file).getName(), path, visitor.targetNames);
				// Recorded so that later pages and copied files cannot take this name.
				visitor.targetNames.add(targetName);
				operation.add(new CreateResourceFileOperation(
						new HtmlFileCreator(path + targetName, list.toHtml(), parser.getEncoding()), r, true));				
				// add the new resource to the model
				creations.add(new AddElementOperation(rs, r));					
				// create the item if necessary
				if (createItems) {
					SmartResourceFactory.addItem(rs, r, container, r.getId(), ids, operation);
				}
								
			} catch (ParserException e) {
				// skip files that cannot be parsed
				e.printStackTrace();
			}
			monitor.worked(1);
		}
		
		// b) for each blob referenced in the HTML, add a file moving and link operations
		for (Map.Entry<String, String> mapping : visitor.urlToName.entrySet()) {
			try {
				// toPath decodes escapes so the copy source matches the name on disk. For example,
				// "file:/a/b%20c.png" becomes "/a/b c.png".
				String file = new File(toPath(new URL(mapping.getKey()))).getAbsolutePath();
				operation.add(new CreateFileOperation(
						new FileCopyToPath(file,
								path + mapping.getValue()), 
						visitor.resourcesByUrl.get(mapping.getKey())));
			} catch (MalformedURLException e) {
				// this should never happen, since we already used the URL
				e.printStackTrace();
			}
		}
		
		// c) for each creation, add an operation
		for(IUndoableOperation op : creations) operation.add(op);
		
		// 2) execute
		UndoHistoryHelper.execute(operation, monitor);
		monitor.done();
	}

	/**
	 * Id text comes from the first TITLE element, or else from the file name without its
	 * extension: "intro.html" gives 10 - 4 - 1 = 5 characters, "intro". The chosen id is added to
	 * avoid, so later calls in the same run never return it again.
	 */
	private static String createResourceId(NodeList list, String filename, 
				IdProvider provider, List<String> avoid) {
		String text;
		
		// choose text for the id either 
		// a) <TITLE> tag, if the page has one
		NodeList l = list.extractAllNodesThatMatch(new TagNameFilter("TITLE"), true); //$NON-NLS-1$
		if (l.size() > 0) {
			text = l.elementAt(0).toPlainTextString();
		}
		else {
			// b) the filename, if there's no title
			//    (strip extension also)
			String name = new File(filename).getName();
			String extension = FileNameUtil.getExtension(filename);
			text = extension.length() == 0 ? name : name.substring(0, name.length() - extension.length() - 1);
		}
		
		// make an identifier out of the text
		String identifier = IdUtil.toValidId(text);
		
		// make sure the id is not already taken
		identifier = provider.createUniqueId(identifier, avoid);
		avoid.add(identifier);
		return identifier;
	}	
	
	/**
	 * @return The path of a file URL with its %XX escapes decoded, or its
	 * file part as it stands if it is not a valid URI
	 */
	private static String toPath(URL url) {
		try {
			// For example, "file:/a/b%20c.png" gives "/a/b c.png". An unparsable URI falls back to
			// the raw file part, with no decoding.
			return new URI(url.toString()).getPath();
		} catch (URISyntaxException e) {
			return url.getFile();
		}
	}
	
	/**
	 * Visitor to HTML nodes that will find all referenced files (images,
	 * scripts, stylesheets, movies) and update their location.
	 *
	 */
	private final class MyNodeVisitor extends NodeVisitor {
		
		private String directory;
		/**
		 * Maps an absolute URL to every resource whose page links to it, each listed once, in the
		 * order first seen.
		 */
		private Map<String, List<Resource>> resourcesByUrl;
		private List<String> targetNames;
		/**
		 * Maps an absolute URL to the single target name its file is copied under.
		 */
		private Map<String, String> urlToName;
		/**
		 * Set by createResource before each page is visited.
		 */
		private Resource resource;
		
		public MyNodeVisitor(String directory) {
			super();
			this.directory = directory;
			resourcesByUrl = new Hashtable<String, List<Resource>>();
			targetNames = new ArrayList<String>();
			urlToName = new Hashtable<String, String>();
		}
		
		/**
		 * A PARAM named "movie" and an EMBED are rewritten only when their direct parent is
		 * OBJECT. Otherwise they are left unchanged.
		 */
		public final void visitTag(Tag tag) {
			if (tag.getTagName().equals("IMG") || tag.getTagName().equals("SCRIPT")) { //$NON-NLS-1$ //$NON-NLS-2$
				rewriteAttribute(tag, "src"); //$NON-NLS-1$
			}
			else if (tag.getTagName().equals("LINK")) { //$NON-NLS-1$
				// get hold of any stylesheet links
				rewriteAttribute(tag, "href"); //$NON-NLS-1$				
			}
			else if (tag.getTagName().equals("PARAM") && "movie".equalsIgnoreCase(tag.getAttribute("name"))) {
				// check that parent is Object
				Tag parent = (Tag)tag.getParent();
				if (parent == null || !parent.getTagName().equals("OBJECT"))
					return;
				rewriteAttribute(tag, "value"); //$NON-NLS-1$
			}
			else if (tag.getTagName().equals("EMBED")) {
				// check that parent is Object
				Tag parent = (Tag)tag.getParent();
				if (parent == null || !parent.getTagName().equals("OBJECT"))
					return;
				rewriteAttribute(tag, "src"); //$NON-NLS-1$
			}
		}
		
		private void rewriteAttribute(Tag tag, String attrib) {			
			String url = tag.getAttribute(attrib);
			// A missing or blank attribute is left as it is.
			if (url == null || url.trim().length() == 0)
				return;
			
			// Build the absolute URL using the parser BaseHref (default to 
			// HTML page's URL)
			url = tag.getPage().getAbsoluteURL(url);
			
			// create URL object and 
			// only work with URLs with a file protocol that point to existing files
			String file;
			try {
				URL aux = new URL(url);
				// Only file URLs that point to existing files are rewritten. Anything else, such
				// as an http link, keeps its original value and is not copied.
				if (!aux.getProtocol().equals("file"))
					return;
				file = toPath(aux);
				if (!new File(file).exists())
					return;
			}
			catch (Exception e) {
				// this means this is not a URL, ignore
				return;
			}			
			
			// use the mapping table to keep track of renaming operations (only the
			// first time)
			String newUrl = mapUrl(url, new File(file).getName());
						
			// intercept Tag and replace stuff
			tag.setAttribute(attrib, newUrl);
		}

		/**
		 * The first call for a URL picks its target name, and later calls return the same name.
		 * Either way, the current resource is recorded for the URL at most once.
		 */
		private String mapUrl(String url, String name) {
			String newName = urlToName.get(url);
			if (newName == null) {
				// get the file name according to the given path
				newName = FileNameUtil.getUniqueFileName(name, directory, targetNames);				
				// update our caches
				targetNames.add(newName);
				urlToName.put(url, newName);				
			}
			
			// store that this file is linked by the resource being processed
			List<Resource> resources = resourcesByUrl.get(url);
			if (resources == null) {
				resources = new ArrayList<Resource>();
				resourcesByUrl.put(url, resources);
			}
			if (!resources.contains(resource))
				resources.add(resource);
			return newName;
		}
	}
	
	/**
	 * Task class that writes arbitrary HTML to a given file 
	 * name.
	 *
	 */
	private final class HtmlFileCreator implements SingleFileCreator {
		private String filename;
		private String html;
		private String encoding;
		
		public HtmlFileCreator(String filename, String html, String encoding) {
			super();
			this.filename = filename;
			this.html = html;
			this.encoding = encoding;
		}
		
		/**
		 * Closing the BufferedWriter flushes it and closes w as well, so the later close has no
		 * further effect. Returns the path given to the constructor.
		 */
		public final String createFile() throws IOException {
			// in the encoding the page was read in, which its meta tag, if any, names
			Writer w = new OutputStreamWriter(new FileOutputStream(filename), encoding);
			BufferedWriter b = new BufferedWriter(w);
			b.write(html);
			b.close();
			w.close();
			return filename;
		}

		public final String describe() {
			return "Creating '" + filename + "'";
		}
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public final String toString() {
		// Only exactly one file uses the singular. Zero files gives "0 HTML files".
		if (files.size() == 1) {
			return "1 HTML file";
		}
		else {
			return files.size() + " HTML files";
		}
	}	
}
