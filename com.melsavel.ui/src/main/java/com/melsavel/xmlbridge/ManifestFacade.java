package com.melsavel.xmlbridge;

import com.melsavel.model.Choice;
import com.melsavel.model.Dependency;
import com.melsavel.model.ElementList;
import com.melsavel.model.File;
import com.melsavel.model.IIdentifiedObject;
import com.melsavel.model.IManifestElement;
import com.melsavel.model.Item;
import com.melsavel.model.Manifest;
import com.melsavel.model.ManifestMetadata;
import com.melsavel.model.Metadata;
import com.melsavel.model.Organization;
import com.melsavel.model.Organizations;
import com.melsavel.model.ReferenceSolver;
import com.melsavel.model.Resource;
import com.melsavel.model.Resources;
import com.melsavel.model.annotation.ChildElement;
import com.melsavel.model.metadata.Langstring;
import com.melsavel.model.metadata.SingleValue;
import com.melsavel.model.metadata.SourceValue;
import com.melsavel.model.nav.Presentation;
import com.melsavel.model.sequencing.Objective;
import com.melsavel.model.sequencing.Objectives;
import com.melsavel.model.sequencing.RollupCondition;
import com.melsavel.model.sequencing.RuleCondition;
import com.melsavel.model.sequencing.Sequencing;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.invoke.MethodType;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads and writes imsmanifest.xml (SCORM 2004 4th edition) with the JDK's DOM.
 * <p>
 * The XML of a model class is a list of tokens (SPECS): "@name=property" an attribute,
 * "prefix:name=property" a child element (its text for a simple property, else the child or
 * each element of the list), "=property" the element's text; "=property" is left out when it
 * is the name, "!" marks values written even when they are the default. Classes without a
 * spec (LOM, most of sequencing) get one from their bean properties (attributes) and
 * their @ChildElement getters (children, in the order of the fields).
 */
public class ManifestFacade {

	/** The family of the job that prepares the reader and the writer (see initialize). */
	public static final Object JOB_FAMILY = ManifestFacade.class;

	/** Prefix, namespace and schema file; the first five are declared in every manifest. */
	private static final String[][] NAMESPACES = {
			{ "imscp", "http://www.imsglobal.org/xsd/imscp_v1p1", "imscp_v1p1.xsd" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			{ "adlcp", "http://www.adlnet.org/xsd/adlcp_v1p3", "adlcp_v1p3.xsd" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			{ "adlseq", "http://www.adlnet.org/xsd/adlseq_v1p3", "adlseq_v1p3.xsd" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			{ "adlnav", "http://www.adlnet.org/xsd/adlnav_v1p3", "adlnav_v1p3.xsd" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			{ "imsss", "http://www.imsglobal.org/xsd/imsss", "imsss_v1p0.xsd" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			{ "lom", "http://ltsc.ieee.org/xsd/LOM", null }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			{ "melsavel", "http://www.melsavel.com/xsd/melsavel_v1p0", "melsavel_v1p0.xsd" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			{ "xml", XMLConstants.XML_NS_URI, null } }; //$NON-NLS-1$

	private static final Map<Class<?>, String> SPECS = new HashMap<Class<?>, String>();

	static {
		SPECS.put(Manifest.class, "@identifier=id @version @xml:base=base metadata organizations resources manifest=submanifests imsss:sequencingCollection"); //$NON-NLS-1$
		SPECS.put(ManifestMetadata.class, "schema schemaversion=schemaVersion adlcp:location lom:lom"); //$NON-NLS-1$
		SPECS.put(Metadata.class, "adlcp:location lom:lom"); //$NON-NLS-1$
		SPECS.put(Organizations.class, "@default=defaultOrganization organization=organizations"); //$NON-NLS-1$
		SPECS.put(Organization.class, "@identifier=id @structure @adlseq:objectivesGlobalToSystem title item=items metadata imsss:sequencing=sequencings"); //$NON-NLS-1$
		SPECS.put(Item.class, "@identifier=id @identifierref=target @isvisible=visible @parameters title item=items metadata " //$NON-NLS-1$
				+ "adlcp:timeLimitAction adlcp:dataFromLMS adlcp:completionThreshold imsss:sequencing=sequencings adlnav:presentation"); //$NON-NLS-1$
		SPECS.put(Resources.class, "@xml:base=base resource=resources"); //$NON-NLS-1$
		SPECS.put(Resource.class, "@identifier=id @type! @href @xml:base=base @adlcp:scormType=sco! @melsavel:smartResource metadata file=files dependency=dependencies"); //$NON-NLS-1$
		SPECS.put(File.class, "@href metadata"); //$NON-NLS-1$
		SPECS.put(Dependency.class, "@identifierref=targetResource"); //$NON-NLS-1$
		SPECS.put(SingleValue.class, "=value"); //$NON-NLS-1$
		SPECS.put(SourceValue.class, "source value"); //$NON-NLS-1$
		SPECS.put(Langstring.class, "@language =value"); //$NON-NLS-1$
		SPECS.put(Sequencing.class, "@ID=id @IDRef=idRef controlMode sequencingRules limitConditions rollupRules objectives randomizationControls " //$NON-NLS-1$
				+ "deliveryControls adlseq:constrainedChoiceConsiderations adlseq:rollupConsiderations"); //$NON-NLS-1$
		SPECS.put(RuleCondition.class, "@referencedObjective @measureThreshold @operator=notCondition @condition!"); //$NON-NLS-1$
		SPECS.put(RollupCondition.class, "@operator=notCondition @condition!"); //$NON-NLS-1$
		SPECS.put(Objectives.class, "primaryObjective=objectives objective=objectives"); //$NON-NLS-1$
		SPECS.put(Objective.class, "@objectiveID=objectiveId @satisfiedByMeasure minNormalizedMeasure mapInfo=mapInfos"); //$NON-NLS-1$
		// No tokens: the adlnav navigation interface is read and written by the Presentation code
		// in read and write.
		SPECS.put(Presentation.class, ""); //$NON-NLS-1$
	}

	/** The tokens written for true and false by boolean properties held in these attributes. */
	private static final Map<String, List<String>> BOOLEAN_TOKENS = new HashMap<String, List<String>>();

	static {
		// Keyed by attribute local name. The first token stands for true, so scormType "sco" reads
		// as true. Any other text reads as false.
		BOOLEAN_TOKENS.put("scormType", Arrays.asList("sco", "asset")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		BOOLEAN_TOKENS.put("operator", Arrays.asList("not", "noOp")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	/** What adlnav:hideLMSUI hides, the property being "hide" followed by it. */
	private static final String[] HIDDEN = { "Previous", "Continue", "Exit", "ExitAll", "Abandon", "AbandonAll", "SuspendAll" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$

	/**
	 * Filled lazily. Two threads may build the same list, and the last put wins with equal
	 * content.
	 */
	private static final Map<Class<?>, List<Token>> TOKENS = new ConcurrentHashMap<Class<?>, List<Token>>();

	/**
	 * Guarded by the class lock through the synchronized static methods.
	 */
	private static DocumentBuilderFactory parsers;
	private static TransformerFactory transformers;

	/**
	 * Setters of id references, run only after the whole tree is read, so an element can refer to
	 * one that comes later in the file.
	 */
	private final List<Callable<Object>> references = new ArrayList<Callable<Object>>();
	/**
	 * Prefixes used in the written document. They decide the xmlns declarations and the
	 * schemaLocation entries.
	 */
	private final Set<String> used = new LinkedHashSet<String>();
	/**
	 * One freshly constructed instance per class. A value equal to the matching value of this
	 * instance is not written unless its token is required.
	 */
	private final Map<Class<?>, Object> defaults = new HashMap<Class<?>, Object>();

	/** Prepares the XML parser and serializer in a job of JOB_FAMILY. */
	public static void initialize() {
		// Only warms up the factories: newParser and newTransformer call prepare themselves, so
		// load and save also work without this. Callers can wait for JOB_FAMILY.
		Job job = new Job("Preparing the manifest reader") { //$NON-NLS-1$
			@Override
			protected IStatus run(IProgressMonitor monitor) {
				prepare();
				return Status.OK_STATUS;
			}

			@Override
			public boolean belongsTo(Object family) {
				return family == JOB_FAMILY;
			}
		};
		// A system job is not shown in the progress UI.
		job.setSystem(true);
		job.schedule();
	}

	private static synchronized void prepare() {
		// Only the first call configures the factories.
		if (parsers == null) {
			parsers = DocumentBuilderFactory.newInstance();
			parsers.setNamespaceAware(true);
			try {
				// a manifest's DOCTYPE may name external entities and DTDs: they are neither read nor fetched
				parsers.setFeature("http://xml.org/sax/features/external-general-entities", false);
				parsers.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				parsers.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			} catch (ParserConfigurationException e) {
				throw new IllegalStateException(e);
			}
			transformers = TransformerFactory.newInstance();
		}
	}

	private static synchronized DocumentBuilder newParser() throws Exception {
		prepare();
		DocumentBuilder parser = parsers.newDocumentBuilder();
		parser.setErrorHandler(new DefaultHandler()); // fails on fatal errors without printing them
		return parser;
	}

	private static synchronized Transformer newTransformer() throws Exception {
		prepare();
		return transformers.newTransformer();
	}

	/** Reads the manifest file; fails when the file is not an IMS manifest. */
	public Manifest load(String fileName) throws Exception {
		java.io.File file = new java.io.File(fileName).getAbsoluteFile();
		Element root = newParser().parse(file).getDocumentElement();
		// The namespace check works only because the factory is namespace aware.
		if (!ns("imscp").equals(root.getNamespaceURI()) || !"manifest".equals(root.getLocalName())) { //$NON-NLS-1$ //$NON-NLS-2$
			throw new IOException(fileName + " is not an IMS content package manifest"); //$NON-NLS-1$
		}
		Manifest manifest = new Manifest();
		// The path is absolute, so the directory is never null for a bare file name.
		manifest.setDirectory(file.getParent());
		// A reference whose id is not found sets the property to null.
		references.clear();
		read(root, manifest);
		for (Callable<Object> reference : references) {
			reference.call();
		}
		return manifest;
	}

	/** Writes the manifest to its file (imsmanifest.xml in its directory). */
	public void save(Manifest manifest, XmlSettings settings) throws Exception {
		Document doc = newParser().newDocument();
		used.clear();
		// These five are declared even when no element uses them.
		used.addAll(Arrays.asList("imscp", "adlcp", "adlseq", "adlnav", "imsss")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
		Element root = write(doc, doc, manifest, "imscp", "manifest"); //$NON-NLS-1$ //$NON-NLS-2$
		StringBuilder locations = new StringBuilder();
		for (String[] namespace : NAMESPACES) {
			// Namespaces without a schema file (lom, xml) never enter schemaLocation. imscp and
			// lom get no prefix declaration, since createElement declares them as default
			// namespaces.
			if (used.contains(namespace[0]) && namespace[2] != null) {
				if (!namespace[0].equals("imscp") && !namespace[0].equals("lom")) { //$NON-NLS-1$ //$NON-NLS-2$
					root.setAttributeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI, "xmlns:" + namespace[0], namespace[1]); //$NON-NLS-1$
				}
				// schemaLocation is a space-separated list of pairs, each a namespace URI followed
				// by its schema file.
				locations.append(locations.length() == 0 ? "" : " ").append(namespace[1]).append(' ').append(namespace[2]); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		root.setAttributeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI, "xmlns:xsi", XMLConstants.W3C_XML_SCHEMA_INSTANCE_NS_URI); //$NON-NLS-1$
		root.setAttributeNS(XMLConstants.W3C_XML_SCHEMA_INSTANCE_NS_URI, "xsi:schemaLocation", locations.toString()); //$NON-NLS-1$
		Transformer transformer = newTransformer();
		transformer.setOutputProperty(OutputKeys.ENCODING, settings.getEncoding());
		// The declaration is written as raw bytes before transform; keeping the transformer's own
		// would write it twice.
		transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes"); //$NON-NLS-1$
		// An indent of 0 writes no line breaks or indentation.
		transformer.setOutputProperty(OutputKeys.INDENT, settings.getIndent() > 0 ? "yes" : "no"); //$NON-NLS-1$ //$NON-NLS-2$
		transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", String.valueOf(settings.getIndent())); //$NON-NLS-1$
		try (OutputStream out = new FileOutputStream(manifest.getFilename())) {
			// written here, as the JDK's serializer puts no line break after it
			out.write(("<?xml version=\"1.0\" encoding=\"" + settings.getEncoding() + "\"?>\n").getBytes(settings.getEncoding())); //$NON-NLS-1$ //$NON-NLS-2$
			transformer.transform(new DOMSource(doc), new StreamResult(out));
		}
	}

	/**
	 * Attributes and text are set first, then children in document order. Each child element is
	 * checked against every token, so two element names can fill one property: primaryObjective
	 * and objective both go to objectives.
	 */
	private void read(Element element, Object bean) throws Exception {
		List<Token> tokens = tokens(bean.getClass());
		for (Token token : tokens) {
			// ns(null) is null, so unprefixed attributes are looked up in no namespace.
			Attr attribute = token.attribute ? element.getAttributeNodeNS(ns(token.prefix), token.local) : null;
			// A token with an empty local name stands for the text. getTextContent includes the
			// text of all descendants.
			if (attribute != null || token.local.isEmpty()) {
				setText(bean, token, attribute != null ? attribute.getValue() : element.getTextContent());
			}
		}
		if (bean instanceof Presentation) {
			// Searches all descendants. "previous" calls hidePrevious(true).
			NodeList hidden = element.getElementsByTagNameNS(ns("adlnav"), "hideLMSUI"); //$NON-NLS-1$ //$NON-NLS-2$
			for (int i = 0; i < hidden.getLength(); i++) {
				String what = hidden.item(i).getTextContent().trim();
				method(bean.getClass(), "hide" + Character.toUpperCase(what.charAt(0)) + what.substring(1), 1, boolean.class).invoke(bean, true); //$NON-NLS-1$
			}
		}
		for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
			for (Token token : tokens) {
				if (node instanceof Element && !token.attribute && !token.local.isEmpty()
						&& ns(token.prefix).equals(node.getNamespaceURI()) && token.local.equals(node.getLocalName())) {
					readChild((Element) node, bean, token);
				}
			}
		}
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void readChild(Element element, Object bean, Token token) throws Exception {
		Method getter = method(bean.getClass(), token.property, 0, null);
		Object value = getter.invoke(bean);
		if (value instanceof ElementList) {
			// Each list element gets a new instance of the annotation's type, added to the list
			// before it is read.
			Object child = getter.getAnnotation(ChildElement.class).type().getConstructor().newInstance();
			((ElementList) value).add(child);
			read(element, child);
		} else if (getter.isAnnotationPresent(ChildElement.class)) {
			// A single child is created through its type's public no-argument constructor only
			// when the getter returned null. Otherwise, the existing object is read into.
			if (value == null) {
				value = getter.getReturnType().getConstructor().newInstance();
				method(bean.getClass(), token.property, 1, value.getClass()).invoke(bean, value);
			}
			read(element, value);
		} else {
			// adlcp:completionThreshold holds its value in minProgressMeasure since the 4th edition
			String threshold = element.getAttribute("minProgressMeasure"); //$NON-NLS-1$
			// getAttribute returns "" for a missing attribute, which means the element's text is
			// used.
			setText(bean, token, threshold.isEmpty() ? element.getTextContent() : threshold);
		}
	}

	/** Sets the property to the value the text stands for; references are set once the whole manifest is read. */
	private void setText(Object bean, Token token, String text) throws Exception {
		// The type comes from the getter's generic return type, so the setter chosen takes the
		// same type.
		Class<?> type = valueType(bean, method(bean.getClass(), token.property, 0, null));
		Method setter = method(bean.getClass(), token.property, 1, type);
		if (IIdentifiedObject.class.isAssignableFrom(type)) {
			references.add(new Callable<Object>() {
				@Override
				public Object call() throws Exception {
					return setter.invoke(bean, find((IManifestElement<?>) bean, type, text.trim()));
				}
			});
		} else if (BOOLEAN_TOKENS.containsKey(token.local)) {
			// Only the exact first token gives true.
			setter.invoke(bean, BOOLEAN_TOKENS.get(token.local).get(0).equals(text.trim()));
		} else {
			setter.invoke(bean, fromText(text, type));
		}
	}

	/** The element of the type with the id, looked for in the manifest of the element, then in the ones above it. */
	private static Object find(IManifestElement<?> element, Class<?> type, String id) {
		// Starts at the element's manifest and goes up through parent manifests. The first match
		// wins.
		for (Manifest m = element.getParentManifest(); m != null; m = m.getParentManifest()) {
			for (Object candidate : new ReferenceSolver(m).findAll(type)) {
				if (id.equals(((IIdentifiedObject) candidate).getId())) {
					return candidate;
				}
			}
		}
		return null;
	}

	private Element write(Document doc, Node parent, Object bean, String prefix, String local) throws Exception {
		// The element is appended to its parent before its attributes and children are added, so
		// createElement can compare namespaces with the parent.
		Element element = createElement(doc, parent, prefix, local);
		Object defaults = this.defaults.get(bean.getClass());
		if (defaults == null) {
			// Needs a public no-argument constructor on every written class.
			defaults = bean.getClass().getConstructor().newInstance();
			this.defaults.put(bean.getClass(), defaults);
		}
		for (Token token : tokens(bean.getClass())) {
			Method getter = method(bean.getClass(), token.property, 0, null);
			Object value = getter.invoke(bean);
			if (value instanceof ElementList) {
				for (Object child : (ElementList<?, ?>) value) {
					// objectives is written under two tokens: primaryObjective takes only the
					// primary objective and objective takes the rest. For every other list both
					// sides are false, so all children are written.
					if (token.local.equals("primaryObjective") == (child instanceof Objective && ((Objective) child).isPrimaryObjective())) { //$NON-NLS-1$
						write(doc, element, child, token.prefix, token.local);
					}
				}
			} else if (value != null && getter.isAnnotationPresent(ChildElement.class)) {
				write(doc, element, value, token.prefix, token.local);
			} else if (value != null && (token.required || !value.equals(getter.invoke(defaults)))) {
				// Index 0 for true: a false sco writes "asset".
				String text = BOOLEAN_TOKENS.containsKey(token.local) ? BOOLEAN_TOKENS.get(token.local).get((Boolean) value ? 0 : 1) : toText(value);
				if (token.attribute) {
					// Unprefixed attributes (prefix null) go in no namespace under their plain
					// name.
					element.setAttributeNS(ns(token.prefix), token.prefix == null ? token.local : token.prefix + ':' + token.local, text);
					used.add(token.prefix);
				} else if (token.local.isEmpty()) {
					element.appendChild(doc.createTextNode(text));
				} else if (token.local.equals("completionThreshold")) { //$NON-NLS-1$
					Element threshold = createElement(doc, element, token.prefix, token.local);
					threshold.setAttribute("completedByMeasure", "true"); //$NON-NLS-1$ //$NON-NLS-2$
					threshold.setAttribute("minProgressMeasure", text); //$NON-NLS-1$
				} else {
					createElement(doc, element, token.prefix, token.local).appendChild(doc.createTextNode(text));
				}
			}
		}
		if (bean instanceof Presentation) {
			// navigationInterface is always written, even when it is empty because nothing is
			// hidden.
			Element navigation = createElement(doc, element, "adlnav", "navigationInterface"); //$NON-NLS-1$ //$NON-NLS-2$
			for (String what : HIDDEN) {
				if ((Boolean) method(bean.getClass(), "hide" + what, 0, null).invoke(bean)) { //$NON-NLS-1$
					createElement(doc, navigation, "adlnav", "hideLMSUI").appendChild(doc.createTextNode(Introspector.decapitalize(what))); //$NON-NLS-1$ //$NON-NLS-2$
				}
			}
		}
		return element;
	}

	/** IMS CP and LOM elements are written without prefix, in their own default namespace. */
	private Element createElement(Document doc, Node parent, String prefix, String local) {
		boolean plain = prefix.equals("imscp") || prefix.equals("lom"); //$NON-NLS-1$ //$NON-NLS-2$
		Element element = doc.createElementNS(ns(prefix), plain ? local : prefix + ':' + local);
		// The root's parent is the document, which has no namespace, so the root always declares
		// xmlns. A lom element under an imscp element declares its own default namespace, and its
		// lom children inherit it.
		if (plain && !ns(prefix).equals(parent.getNamespaceURI())) {
			element.setAttributeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI, "xmlns", ns(prefix)); //$NON-NLS-1$
		}
		used.add(prefix);
		parent.appendChild(element);
		return element;
	}

	private static String ns(String prefix) {
		for (String[] namespace : NAMESPACES) {
			if (namespace[0].equals(prefix)) {
				return namespace[1];
			}
		}
		// An unknown prefix gives "" while null gives null, so unprefixed names stay in no
		// namespace.
		return prefix == null ? null : "";
	}

	private static String toText(Object value) {
		if (value instanceof Choice) {
			return ((Choice) value).getValue();
		}
		if (value instanceof IIdentifiedObject) {
			return ((IIdentifiedObject) value).getId();
		}
		if (value instanceof Long) {
			// A Long is a duration in seconds: 90 becomes "PT1M30S" and 3600 becomes "PT1H".
			return Duration.ofSeconds((Long) value).toString();
		}
		// toPlainString avoids exponents: 1E-7 is written "0.0000001".
		return value instanceof BigDecimal ? ((BigDecimal) value).toPlainString() : String.valueOf(value);
	}

	/** The value of the type the text stands for; long values are durations in seconds (xs:duration). */
	private static Object fromText(String text, Class<?> type) {
		String s = text.trim();
		if (type == boolean.class || type == Boolean.class) {
			// Only "true" and "1" are true; any other text is false.
			return s.equals("true") || s.equals("1"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		if (type == long.class || type == Long.class) {
			// Duration.parse takes days and time parts only, so a value with years or months
			// throws. getSeconds drops fractions: "PT1.5S" gives 1.
			return Duration.parse(s).getSeconds();
		}
		if (type == int.class || type == Integer.class) {
			return Integer.valueOf(s);
		}
		if (type == double.class || type == Double.class) {
			return Double.valueOf(s);
		}
		if (type == BigDecimal.class) {
			return new BigDecimal(s);
		}
		if (type == BigInteger.class) {
			return new BigInteger(s);
		}
		if (type.isEnum()) {
			for (Object constant : type.getEnumConstants()) {
				// Enum constants match on their Choice value, otherwise on their name. No match
				// throws.
				if (s.equals(constant instanceof Choice ? ((Choice) constant).getValue() : ((Enum<?>) constant).name())) {
					return constant;
				}
			}
			throw new IllegalArgumentException(text);
		}
		// Strings keep their untrimmed text.
		return text;
	}

	/** The getter (parameters 0) or the setter taking the given type (parameters 1) of the property. */
	private static Method method(Class<?> c, String property, int parameters, Class<?> type) {
		String name = Character.toUpperCase(property.charAt(0)) + property.substring(1);
		for (Method m : c.getMethods()) {
			// Bridge methods are skipped. The setter's parameter must accept the given type after
			// boxing, so a setter taking int is found for Integer. The first match in getMethods
			// order wins.
			if (!m.isBridge() && m.getParameterCount() == parameters && (parameters == 0
					? m.getName().equals("get" + name) || m.getName().equals("is" + name) //$NON-NLS-1$ //$NON-NLS-2$
					: m.getName().equals("set" + name) && wrap(m.getParameterTypes()[0]).isAssignableFrom(wrap(type)))) { //$NON-NLS-1$
				return m;
			}
		}
		throw new IllegalArgumentException(c.getName() + '.' + property);
	}

	private static Class<?> wrap(Class<?> type) {
		// Boxes primitives, so int gives Integer. Other classes are returned unchanged.
		return MethodType.methodType(type).wrap().returnType();
	}

	/** The class of the getter's values, with the type variables of the bean's superclass resolved. */
	private static Class<?> valueType(Object bean, Method getter) {
		Type type = getter.getGenericReturnType();
		Type superclass = bean.getClass().getGenericSuperclass();
		// Resolves one level only: when the bean's direct superclass declares the getter, a getter
		// returning T in A<T> gives String for a bean extending A<String>. In any other case the
		// erased return type is used.
		if (type instanceof TypeVariable && superclass instanceof ParameterizedType
				&& ((ParameterizedType) superclass).getRawType() == getter.getDeclaringClass()) {
			type = ((ParameterizedType) superclass).getActualTypeArguments()[Arrays.asList(getter.getDeclaringClass().getTypeParameters()).indexOf(type)];
		}
		return type instanceof Class ? (Class<?>) type : getter.getReturnType();
	}

	private static List<Token> tokens(Class<?> c) {
		List<Token> tokens = TOKENS.get(c);
		if (tokens == null) {
			String spec = null;
			// The spec of the nearest class that has one is used. Tokens still get the prefix of c
			// itself.
			for (Class<?> s = c; spec == null && s != null; s = s.getSuperclass()) {
				spec = SPECS.get(s);
			}
			tokens = new ArrayList<Token>();
			for (String token : (spec != null ? spec : derive(c)).split(" ")) { //$NON-NLS-1$
				// Skips the empty token before the leading space that derive writes.
				if (!token.isEmpty()) {
					tokens.add(new Token(token, prefix(c)));
				}
			}
			TOKENS.put(c, tokens);
		}
		return tokens;
	}

	/** The spec of a class from its properties: attributes named after them, children in the order of their fields. */
	private static String derive(Class<?> c) {
		StringBuilder spec = new StringBuilder();
		try {
			for (PropertyDescriptor d : Introspector.getBeanInfo(c).getPropertyDescriptors()) {
				Class<?> type = d.getPropertyType();
				// Only properties with both getter and setter, a simple or reference type, no
				// @ChildElement, and a name other than "parent" become attributes.
				if (d.getReadMethod() != null && d.getWriteMethod() != null && !d.getReadMethod().isAnnotationPresent(ChildElement.class)
						&& !d.getName().equals("parent") && (type.isPrimitive() || type.isEnum() || type == String.class //$NON-NLS-1$
								|| type == Boolean.class || Number.class.isAssignableFrom(type) || IIdentifiedObject.class.isAssignableFrom(type))) {
					// A leading "id" or trailing "Id" becomes "ID": "objectiveId" gives
					// "objectiveID" and "idRef" gives "IDRef".
					spec.append(" @").append(d.getName().replaceAll("^id|Id$", "ID")).append('=').append(d.getName()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				}
			}
		} catch (java.beans.IntrospectionException e) {
			throw new IllegalStateException(e);
		}
		List<String> fields = new ArrayList<String>();
		// Fields of each class are inserted at the front, so superclass fields come before
		// subclass fields. Each class keeps the order getDeclaredFields returns.
		for (Class<?> k = c; k != null; k = k.getSuperclass()) {
			int i = 0;
			for (Field f : k.getDeclaredFields()) {
				fields.add(i++, f.getName());
			}
		}
		List<Method> children = new ArrayList<Method>();
		for (Method m : c.getMethods()) {
			if (m.isAnnotationPresent(ChildElement.class) && !m.isBridge()) {
				children.add(m);
			}
		}
		// Getters without a matching field go last. List.sort is stable, so ties keep the
		// getMethods order.
		children.sort(new Comparator<Method>() {
			@Override
			public int compare(Method m1, Method m2) {
				// substring(3) removes "get": getEntries gives "entries".
				int i1 = fields.indexOf(Introspector.decapitalize(m1.getName().substring(3)));
				int i2 = fields.indexOf(Introspector.decapitalize(m2.getName().substring(3)));
				return Integer.compare(i1 < 0 ? Integer.MAX_VALUE : i1, i2 < 0 ? Integer.MAX_VALUE : i2);
			}
		});
		for (Method m : children) {
			String property = Introspector.decapitalize(m.getName().substring(3));
			Class<?> type = m.getReturnType() == ElementList.class ? m.getAnnotation(ChildElement.class).type() : m.getReturnType();
			// A list child is named after its element type (Langstring is written "string"), and a
			// single child is named after its property. The prefix comes from the type's package.
			String local = type == m.getReturnType() ? property : type == Langstring.class ? "string" : Introspector.decapitalize(type.getSimpleName()); //$NON-NLS-1$
			spec.append(' ').append(prefix(type)).append(':').append(local).append('=').append(property);
		}
		return spec.toString();
	}

	private static String prefix(Class<?> c) {
		String p = c.getPackage().getName();
		// The package suffix picks the prefix; any other package is imscp.
		return p.endsWith(".metadata") ? "lom" : p.endsWith(".sequencing") ? "imsss" : p.endsWith(".nav") ? "adlnav" : "imscp"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
	}

	/** One part of the XML of a class: an attribute, a child element or the text, and the property holding it. */
	private static final class Token {

		final boolean attribute;
		final boolean required;
		final String prefix;
		final String local;
		final String property;

		Token(String token, String ownPrefix) {
			attribute = token.startsWith("@"); //$NON-NLS-1$
			required = token.endsWith("!"); //$NON-NLS-1$
			String s = token.substring(attribute ? 1 : 0, token.length() - (required ? 1 : 0));
			int eq = s.indexOf('=');
			String name = eq < 0 ? s : s.substring(0, eq);
			int colon = name.indexOf(':');
			// Attributes without a prefix and the text token have no namespace. Unprefixed
			// children take the class's own prefix.
			prefix = colon >= 0 ? name.substring(0, colon) : attribute || name.isEmpty() ? null : ownPrefix;
			local = name.substring(colon + 1);
			property = eq < 0 ? local : s.substring(eq + 1);
		}
	}
}
