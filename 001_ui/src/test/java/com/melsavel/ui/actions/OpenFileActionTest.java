package com.melsavel.ui.actions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melsavel.model.File;
import com.melsavel.ui.editors.WebEditor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

class OpenFileActionTest {

	/** The editors that the parts register, in the order the parts are read. */
	private static List<Element> editors() throws Exception {
		List<Element> editors = new ArrayList<Element>();
		for (String part : new String[] { "plugin.xml", "../002_css/plugin.xml", "../003_js/plugin.xml" }) {
			NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new java.io.File(part))
					.getElementsByTagName("editor");
			for (int i = 0; i < nodes.getLength(); i++) {
				editors.add((Element) nodes.item(i));
			}
		}
		return editors;
	}

	/**
	 * The editor the workbench's registry gives OpenFileAction for a local file: of the editors
	 * registered for the extension, the one marked default, else the first.
	 */
	private static String defaultEditor(String extension) throws Exception {
		String first = null;
		for (Element editor : editors()) {
			if (Arrays.asList(editor.getAttribute("extensions").split(",")).contains(extension)) {
				if (editor.getAttribute("default").equals("true")) {
					return editor.getAttribute("id");
				}
				first = first == null ? editor.getAttribute("id") : first;
			}
		}
		return first;
	}

	@Test
	void localFilesOpenInTheEditorRegisteredForTheirExtension() throws Exception {
		assertEquals("com.melsavel.ui.editors.css.CSSEditor", defaultEditor("css"));
		assertEquals("com.melsavel.ui.editors.js.JavaScriptEditor", defaultEditor("js"));
		assertEquals("com.melsavel.ui.editors.SimpleTextEditor", defaultEditor("html"));
	}

	@Test
	void aRemoteHrefOpensInTheWebEditor() throws Exception {
		File file = new File();
		file.setHref("http://example.com/page.html");
		OpenFileAction action = new OpenFileAction(file);
		assertTrue(action.isEnabled());
		java.lang.reflect.Field field = OpenFileAction.class.getDeclaredField("editorId");
		field.setAccessible(true);
		String editorId = (String) field.get(action);
		assertEquals("com.melsavel.ui.editors.WebEditor", editorId);
		assertTrue(editors().stream().anyMatch(e -> e.getAttribute("id").equals(editorId)
				&& e.getAttribute("class").equals(WebEditor.class.getName())));
	}
}
