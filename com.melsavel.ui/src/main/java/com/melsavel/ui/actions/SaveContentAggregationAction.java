package com.melsavel.ui.actions;

import com.melsavel.model.ElementList;
import com.melsavel.model.Item;
import com.melsavel.model.ItemContainer;
import com.melsavel.model.ResourceLocation;
import com.melsavel.model.Manifest;
import com.melsavel.model.Organization;
import com.melsavel.model.Organizations;
import com.melsavel.model.Resource;
import com.melsavel.model.Resources;
import com.melsavel.model.metadata.IMetadataContainer;
import com.melsavel.ui.DefaultListener;
import com.melsavel.ui.MelsaVelUI;
import com.melsavel.ui.ManifestController;
import com.melsavel.ui.Messages;
import com.melsavel.ui.RegistrationDialog;
import com.melsavel.ui.SettingsException;
import com.melsavel.ui.SettingsRecord;
import com.melsavel.ui.recycle.ProductInfoProvider;
import com.melsavel.ui.smartresource.SmartResourceFactory;
import com.melsavel.ui.views.manifest.ManifestView;
import com.melsavel.util.FileUtils;
import com.melsavel.util.MutableValue;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.ui.PlatformUI;
import org.osgi.framework.Bundle;

/**
 * Exports the open manifest, the files and metadata it references, and the bundled schema files as
 * one zip.
 */
public final class SaveContentAggregationAction extends Action {
    private DefaultListener manifestListener;

    public SaveContentAggregationAction() {
    	super(Messages.save_as_content_aggregation_package, MelsaVelUI.getImageDescriptor("icons/save_content_aggregation.gif"));
        setDisabledImageDescriptor(MelsaVelUI.getImageDescriptor("icons/save_content_aggregation_disabled.gif"));
        
        // Any exception in this constructor ends the application through System.exit(0).
        try {
            // nt keeps this first rf_do value even after rf_do is replaced by the one read from
            // the file.
            long rf_do = NewManifestAction.propertyLookup.now();
            String sp = File.separator;
            String homeDir = ManifestController.systemPropertyProvider.findSystemProperty();
            
            manifestListener = new MyManifestManagerListener();
            ManifestController.getInstance().addListener(manifestListener);
            setEnabled(ManifestController.getInstance().getManifest() != null);
            
            // The path is homeDir, the product folder, the smart resource folder and then the
            // registration file; the directories are created first.
            String spath = homeDir + sp + ProductInfoProvider.getInstance().getProductFolder() + sp + SmartResourceFactory.getFolderName();
            FileUtils.createDirectories(spath);
            File rFile = new File(spath + sp + ManifestView.getRegistrationFileName());
            
            // set default date values
            long cact_do = 0L;
            
            setId("com.melsavel.ui.saveAsCAP");
            
            SettingsRecord record = null;
            SettingsRecord updatedRecord = null;
            long nt = rf_do;
            
            // read rf.do and cact.do
            if (rFile.exists()) {
                // File layout: long rf_do, long cact_do, int length, then that many record bytes.
                FileInputStream rfis = new FileInputStream(rFile);
                try {
                    DataInputStream dis = new DataInputStream(rfis);
                    try {
                        // A short or corrupt file is swallowed here and leaves record null.
                        rf_do = dis.readLong();
                        cact_do = dis.readLong();
                        int len = dis.readInt();
                        byte[] buffer = new byte[len];
                        // The record is used only if one read filled the whole buffer.
                        if (len == dis.read(buffer)) {
                        	record = SettingsRecord.fromBytes(buffer);
                        }
                    } catch (Exception e) {}
                    finally {
                    	dis.close();
                    }
                }
                finally {
                	rfis.close();
                }
                
                // Without a record, 15 is used.
                int seats = record != null ? record.seats : 15;
                
                // Zero seats skips the check. Otherwise it prompts when nt is not after cact_do or
                // exceeds rf_do by more than seats days; for 15 that is 15 × 86,400,000 =
                // 1,296,000,000 ms.
                if (seats != 0 && (nt <= cact_do || nt - rf_do > 1000L * 60L * 60L * 24L * seats)) {
                    RegistrationDialog rd = new RegistrationDialog(Display.getCurrent(), record);
                    rd.getMessageLabel().setText("Trial period expired. Enter a new serial number.");
                    
                    boolean registered = false;
                    
                    try {
                    	// A new registration arrives as a SettingsException from show(), not as a
                    	// return value.
                    	rd.show();
					} catch (SettingsException ex) {
						// a different registration was entered
						if (record == null || !ex.getSettings().name.equals(record.name)) {
							updatedRecord = ex.getSettings();
							registered = true;
						}
					}
					
                    if (!registered) {
                    	System.exit(0);
                    }
                }
                
                // The next start compares against this nt.
                cact_do = nt;
            }
            else {
            	// On the first run, both stored values are the same starting value.
            	cact_do = rf_do;
            }
            
            setActionDefinitionId("com.melsavel.ui.saveAsCAP");
            
            FileOutputStream rfos = new FileOutputStream(rFile);
            
            try {
	            DataOutputStream dos = new DataOutputStream(rfos);
	            try {
	            	// A new registration restarts both values at nt and replaces the stored
	            	// record.
	            	if (updatedRecord != null) {
	            		dos.writeLong(nt);
	            		dos.writeLong(nt);
	            		
	            		record = updatedRecord;
	            	}
	            	else {
	                    dos.writeLong(rf_do);
	                    dos.writeLong(cact_do);
	            	}
	            	
	                // Without a record the file ends after the two longs, and the reader's catch
	                // tolerates that.
	                if (record != null) {
		                byte[] buffer = record.toBytes();
		                dos.writeInt(buffer.length);
		                dos.write(buffer);
	                }
	            }
	            finally {
	            	dos.close();
	            }
            }
            finally {
            	rfos.close();
            }   
        }
        catch (Exception e) {
        	System.exit(0);
        }
    }
    
    private final class MyManifestManagerListener extends DefaultListener {

    	@Override
    	public final void onClosed() {
    		ManifestController manager = ManifestController.getInstance();
    		Manifest manifest = manager.getManifest();
    		// Enabled only for an open manifest with no unsaved changes.
    		setEnabled(manifest != null && !manager.isModified());
		}

		@Override
		public final void onChanged() {
			ManifestController manager = ManifestController.getInstance();
			// This does not check whether a manifest is open, and run() returns early when none
			// is.
			setEnabled(!manager.isModified());
		}
	}

	public final void run() {	
    	Manifest manifest = ManifestController.getInstance().getManifest();
    	
    	if (manifest == null) {
    		return;
    	}
		
		FileDialog saveFile = new FileDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), SWT.SAVE);
		saveFile.setFilterExtensions(new String[] {"*.zip"});
		saveFile.setFilterNames(new String[] {Messages.zip_files});
		saveFile.setFileName(manifest.getId() + ".zip");
		
		final String filename = saveFile.open();
		
		if (filename == null) {
			return;
		}
		
		try {
			// The export runs off the UI thread and can be cancelled between files.
			PlatformUI.getWorkbench().getActiveWorkbenchWindow().run(true, true, new IRunnableWithProgress() {
				public final void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
					exportPackage(monitor, manifest, filename);
				}
			});
		} catch (Exception e) {
			// The full stack trace is shown as the message text.
			StringWriter sw = new StringWriter();
			PrintWriter writer = new PrintWriter(sw);

			e.printStackTrace(writer);
			writer.flush();

			MessageBox messageBox = new MessageBox(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), SWT.ICON_ERROR);
			messageBox.setText(Messages.save_as_content_aggregation_package);
			messageBox.setMessage(sw.getBuffer().toString());
			messageBox.open();
		}
	}
	
	private void exportPackage(IProgressMonitor monitor, Manifest manifest, String filename) throws InvocationTargetException {
		monitor.beginTask(Messages.save_as_content_aggregation_package, IProgressMonitor.UNKNOWN);
		
		// Entries with an equal name and path are kept once. Entries with the same name but
		// different paths both stay, and ZipOutputStream rejects the second with a ZipException.
		Set<Entry> entries = new HashSet<Entry>();
		
		MutableValue<Boolean> includeManasExtension = new MutableValue<Boolean>(false);

		collectEntries(entries, manifest, includeManasExtension);
		
		// The manifest is always stored as "imsmanifest.xml", whatever its file name on disk.
		Entry entryManifest = new Entry("imsmanifest.xml", manifest.getFilename());
		
		if (!entries.contains(entryManifest)) {
			entries.add(entryManifest);
		}
		
		byte[] buf = new byte[1024];
		
		try {
			ZipOutputStream out = new ZipOutputStream(new FileOutputStream(filename));
			try {
            
				for (Entry entry: entries) {
					monitor.subTask("Adding '" + entry.name + "'...");	
				
					// A cancel stops the loop, and the partial zip is then closed and deleted
					// below.
					if (monitor.isCanceled()) {
						out.closeEntry();
						break;
					}
				
					FileInputStream fis = new FileInputStream(entry.path);
					try {
						out.putNextEntry(new ZipEntry(entry.name));
	            
				        int len;
				        while ((len = fis.read(buf)) > 0) {
				            out.write(buf, 0, len);
				        }

				        out.closeEntry();
					} finally {
				        fis.close();
					}
				}
			
				// After this point a cancel no longer stops the export, and the rest of the
				// archive is written.
				if (monitor.isCanceled()) {
					out.close();
					new File(filename).delete(); 
					return;
				}

				monitor.subTask("Adding SCORM files...");
			
				Bundle bundle = MelsaVelUI.getDefault().getBundle();
				// Every entry of the bundled v1.3.zip is copied at the root of the export under
				// its own name.
				URL url = bundle.getEntry("files/v1.3.zip");

				InputStream stream = url.openStream();
				ZipInputStream zipIn = new ZipInputStream(stream);
			
				ZipEntry zipEntry;
			
				try {
					while ((zipEntry = zipIn.getNextEntry()) != null) {
						// not zipEntry: its compressed size is the one in the bundle's zip
						out.putNextEntry(new ZipEntry(zipEntry.getName()));
					
						int len;
					
						while ((len = zipIn.read(buf)) > 0) {
				            out.write(buf, 0, len);
						}
					
						out.closeEntry();
					}
				} finally {
					zipIn.close();
					stream.close();
				}
			
				// Set when any resource, including one in a submanifest, has a smart resource.
				if (includeManasExtension.get()) {
					ZipEntry extensionEntry = new ZipEntry("melsavel_v1p0.xsd");
					out.putNextEntry(extensionEntry);
			
					url = bundle.getEntry("files/melsavel_v1p0.xsd");
					stream = url.openStream();
				
					int len;
				
					while ((len = stream.read(buf)) > 0) {
			            out.write(buf, 0, len);
					}
				
					out.closeEntry();
					stream.close();
				}
			} finally {
				out.close();
			}
            // Reached only after the archive was closed without an exception.
            notifyResult(true);
		}
		catch (Exception e) {
			throw new InvocationTargetException(e);
		}
		finally {
			monitor.done();			
		}
	}
	
	/**
	 * Pairs the name inside the zip with the source file path, and equality uses both.
	 */
	private final static class Entry {
		public String name;
		public String path;
		
		public Entry(String name, String path) {
			this.name = name;
			this.path = path;
		}

		@Override
		public final boolean equals(Object object) {
			if (object instanceof Entry) {
				Entry o = (Entry)object;
				
				if (name.equals(o.name) && path.equals(o.path)) {
					return true;
				}
				
				return false;
			}
			
			return false;
		}
		
		@Override
		public final int hashCode() {
			// Matches equals by using both fields, so neither may be null.
			return name.hashCode() ^ path.hashCode();
		}
	}

	/**
	 * Covers metadata of the manifest, resources, files, organizations and nested items, then
	 * recurses into submanifests.
	 */
	private static void collectEntries(Set<Entry> entries, Manifest manifest, MutableValue<Boolean> includeManasExtension) {
		addMetadataEntries(entries, manifest);
		
		Resources resources = manifest.getResources();
		
		for (Iterator iterator = resources.getResources().iterator(); iterator.hasNext();) {
			Resource resource = (Resource)iterator.next();
			
			addMetadataEntries(entries, resource);
			
			for (Iterator fileIterator = resource.getFiles().iterator(); fileIterator.hasNext();) {
				com.melsavel.model.File file = (com.melsavel.model.File)fileIterator.next();
				addMetadataEntries(entries, file);
				
				// Only files found on disk and relative to the manifest are packed, under their
				// manifest-relative path.
				if (file.getHrefLocation() == ResourceLocation.FOUND && file.isRelativeToManifest()) {
					Entry entry = new Entry(file.getHrefRelativeToManifest(), file.getResolvedHref());
					entries.add(entry);
				}
			}
			
			if (resource.getSmartResource() != null) {
				includeManasExtension.set(true);
			}
		}
		
		Organizations organizations = manifest.getOrganizations();
		
		for (Iterator organizationIterator = organizations.getOrganizations().iterator(); organizationIterator.hasNext();) {
			Organization organization = (Organization)organizationIterator.next();
			addMetadataEntries(entries, organization);
			
			addItemEntries(entries, organization.getItems());
		}
		
		for (Iterator submanifestIterator = manifest.getSubmanifests().iterator(); submanifestIterator.hasNext();) {
			Manifest submanifest = (Manifest)submanifestIterator.next();
			
			collectEntries(entries, submanifest, includeManasExtension);
		}
	}
	
	/**
	 * Recurses through nested items to any depth.
	 */
	private static void addItemEntries(Set<Entry> entries, ElementList<Item, ItemContainer> list) {
		for (Iterator iterator = list.iterator(); iterator.hasNext();) {
			Item item = (Item)iterator.next();

			addMetadataEntries(entries, item);
			
			addItemEntries(entries, item.getItems());
		}
	}
	
	private static void addMetadataEntries(Set<Entry> entries, IMetadataContainer container) {
		// Only metadata whose location is FOUND is packed, under its manifest-relative location.
		if (container.getMetadata() != null && container.getMetadata().getLocationLocation() == ResourceLocation.FOUND) {
			Entry entry = new Entry(container.getMetadata().getLocationRelativeToManifest(), container.getMetadata().getResolvedLocation());
			entries.add(entry);
		}
	}
}
