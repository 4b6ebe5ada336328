package com.melsavel.ui.smartresource.test;

import com.melsavel.util.ErrorLogger;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

/**
 * JAXB support for tests.
 */
public final class JaxbSupport {

    /**
     * Created once and shared. It stays null until a getJaxbContext call succeeds.
     */
    private static JAXBContext jaxbContext;

    /**
     * Initialises JAXB.
     * 
     * @throws JAXBException Failed to init
     */
    public static synchronized void scheduleInit() throws JAXBException {
        // Several calls made before a job finishes can each schedule a job. Only the first one to
        // take the lock builds the context.
        if (jaxbContext == null) {
            new InitJAXBJob().schedule();
        }
    }

    /**
     * Builds the context on first use. A failure leaves the field null, so the next call tries
     * again.
     */
    public static synchronized JAXBContext getJaxbContext() throws JAXBException {
        if (jaxbContext == null) {
            jaxbContext = JAXBContext
                    .newInstance("org.imsglobal.xsd.imsqti_v2p1", JaxbSupport.class.getClassLoader());
        }
        return jaxbContext;
    }

    /**
     * Respresents a job to initialise JAXB (only required once per session).
     */
    private static final class InitJAXBJob extends Job {

        /**
         * Constructs an InitJAXBJob
         */
        public InitJAXBJob() {
            super("Init JAXB");
        }

        public boolean belongsTo(Object family) {
            return family.equals(jobFamily);
        }

        protected IStatus run(IProgressMonitor monitor) {
            monitor.beginTask(getName(), IProgressMonitor.UNKNOWN);
            try {
                JaxbSupport.getJaxbContext();
            } catch (Exception e) {
                ErrorLogger.log(e, "com.melsavel.ui.smartresource.test");
                // A failed init is only logged; the next getJaxbContext call retries it.
                return Status.CANCEL_STATUS;
            } finally {
                monitor.done();
            }
            return Status.OK_STATUS;
        }

    }

    /**
     * Job family of the JAXB initialisation job, used to wait for it.
     */
    public static Object jobFamily = new Object();
}
