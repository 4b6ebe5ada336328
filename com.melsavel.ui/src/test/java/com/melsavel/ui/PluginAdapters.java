package com.melsavel.ui;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.internal.runtime.AdapterManager;
import org.eclipse.core.runtime.IAdapterFactory;

/**
 * The adapter factories of this plug-in's plugin.xml, registered for their types as the
 * extension registry registers them in the running program.
 */
public final class PluginAdapters {

	/**
	 * Matches only when adaptableType comes right before class, separated by one space.
	 */
	private static final Pattern FACTORY = Pattern.compile("adaptableType=\"([\\w.]+)\" class=\"([\\w.]+)\""); //$NON-NLS-1$

	public static List<IAdapterFactory> register() throws Exception {
		List<IAdapterFactory> factories = new ArrayList<IAdapterFactory>();
		// plugin.xml is read from the working directory, so the tests must run from the plug-in
		// folder.
		Matcher m = FACTORY.matcher(new String(Files.readAllBytes(Paths.get("plugin.xml")), StandardCharsets.UTF_8)); //$NON-NLS-1$
		while (m.find()) {
			IAdapterFactory factory = (IAdapterFactory) Class.forName(m.group(2)).getConstructor().newInstance();
			// Registers directly with the adapter manager, so no extension registry is needed.
			AdapterManager.getDefault().registerAdapters(factory, Class.forName(m.group(1)));
			factories.add(factory);
		}
		// Pass this list to unregister afterwards, so the factories do not carry over into other
		// tests.
		return factories;
	}

	public static void unregister(List<IAdapterFactory> factories) {
		for (IAdapterFactory factory : factories)
			AdapterManager.getDefault().unregisterAdapters(factory);
	}
}
