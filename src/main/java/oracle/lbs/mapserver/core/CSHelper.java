package oracle.lbs.mapserver.core;

import java.util.logging.Logger;

import oracle.mapviewer.share.util.LogFactory;
import oracle.security.jps.internal.api.config.JpsContextFactoryProxy;
import oracle.security.jps.service.credstore.CredentialFactory;
import oracle.security.jps.service.credstore.CredentialNotFoundException;
import oracle.security.jps.service.credstore.CredentialStore;
import oracle.security.jps.service.credstore.PasswordCredential;

/**
 * Acts as a tool to assist in encrypting and decrypting values within a credential store.
 */
public class CSHelper {
    private static Logger log = LogFactory.getLogger(LogFactory.LoggerEnum.MAPVIEWER);

    // Alias to the context
    public static final String csfContext = "MAPVIEWER_CS";

    public static final String csfAlias = "MAPVIEWER_CS";

    // The alias specified in the config file is only used as a key into the credential store.
    
    /**
     * Decrypts a value loaded from the credential store
     * 
     * @param alias    key into the credential store
     * @return the decrypted password for the specified alias
     * @throws Exception
     */
    public static final String decrypt(String alias)
        throws Exception {
        // The same constant names both the JPS context and, in getCredential, the credential map.
        CredentialStore cs = (CredentialStore)JpsContextFactoryProxy.getContextFactory(CSHelper.csfContext).getContext().getServiceInstance(CredentialStore.class);

        // The cast expects a PasswordCredential, which is the kind encrypt always stores.
        PasswordCredential pc = (PasswordCredential)cs.getCredential(csfContext, alias);
        // The stored char array is turned into a String for the caller.
        return new String(pc.getPassword());
    }

    /**
     * Encrypts a value in the Credential store
     * 
     * @param alias    key into the credential store
     * @param password value to save into the credential store
     * 
     * @throws Exception
     */
    public static final void encrypt(String alias, String password)
        throws Exception {
        CredentialStore cs = (CredentialStore)JpsContextFactoryProxy.getContextFactory(CSHelper.csfContext).getContext().getServiceInstance(CredentialStore.class);
        // remove any existing credential before storing the new one
        try {
            // Deleting first lets the same alias be written again. A missing credential is normal
            // and only logged at FINER.
            cs.deleteCredential(csfContext, alias);
        } catch (CredentialNotFoundException cnfe) {
            log.finer("No existing credential for " + alias + 
                                   " was found.");
        }
        // A null password fails here with NullPointerException, after any earlier credential for
        // the alias has already been deleted.
        cs.setCredential(csfContext,
                             alias,
                             CredentialFactory.newPasswordCredential("mvdsp",password.toCharArray()));
    }

}
