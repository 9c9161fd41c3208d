/*
 * Finds map_data_source entries in a configuration file whose jdbc_password begins with '!' and
 * returns the file text with those passwords replaced. startChecking parses the file with SAX, and
 * startElement records each element's name and password in dsrcs. rewritePasswd then reads the raw
 * file as text and uses that table, so it must be called after startChecking. It returns the new
 * text or null and never writes the file itself.
 */
package oracle.lbs.mapserver.core;

import java.io.File;
import java.io.FileReader;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.logging.Logger;

import oracle.mapviewer.share.util.LogFactory;
import oracle.xml.parser.v2.DocumentBuilder;
import oracle.xml.parser.v2.SAXParser;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Class to rewrite the configuration file, replacing plain text
 * jdbc_password attributes (marked with a leading '!') with encrypted ones.
 */
class Dimmer extends DocumentBuilder {

    private static Logger log =
        LogFactory.getLogger(LogFactory.LoggerEnum.MAPVIEWER);
    
    private String file = null;
    /**
     * Maps datasource name to its raw jdbc_password; a repeated name keeps the last value parsed.
     */
    private Hashtable dsrcs = null;

    public Dimmer (String file) {
        this.file = file;
        this.dsrcs = new Hashtable(7);
    }

    // parse to find all non-encrypted passwords
    public synchronized int startChecking() throws Exception {
        // With no file, nothing is parsed and zero datasources are reported.
        if (this.file == null) {
            log.severe("config file not specified.");
            return 0;
        }
        SAXParser p = new SAXParser ();
        p.setPreserveWhitespace(false);
        p.setContentHandler (this);
        p.parse(fileNameToURL(file));
        // The count includes every datasource that has a password, whether or not it is marked
        // with '!'.
        return this.dsrcs.size();
    }
    
    // rewrite file content, with encrypted password
    public synchronized String rewritePasswd(boolean encryptMVPasswd) throws Exception {
        boolean isEncrypted = true;
        Enumeration e = this.dsrcs.keys();
        while (e.hasMoreElements()) {
            String key = (String) e.nextElement();
            String pwd = (String) this.dsrcs.get(key);
            if (pwd.startsWith("!")) {
                isEncrypted = false;
                break;
            }
        }
        
        // Null tells the caller that no password carries the '!' marker, so there is nothing to
        // rewrite.
        if (isEncrypted) return null;
        
        char[] buf = new char[4096];
        StringBuffer sb = new StringBuffer(4096);
        FileReader fr = null;
        int l=0;
        try {
            fr = new FileReader(this.file);
            while ((l = fr.read(buf, 0, buf.length)) > 0) sb.append(buf, 0, l);
        } catch (Exception ex) {
            throw ex;
        } finally {
            if (fr != null) fr.close();
        }
        
        String content = sb.toString();
        
        e = this.dsrcs.keys();
        while (e.hasMoreElements()) {
            String key = (String) e.nextElement();
            String pwd = (String) this.dsrcs.get(key);
            int from = 0;
            // Drops the '!' marker; unmarked passwords are left as they are.
            if (pwd.startsWith("!")) pwd = pwd.substring(1, pwd.length());
            else continue;
            l = this.findNextDatasrcElem(content, from);
            for (; l > 0; l = findNextDatasrcElem(content, from)) {
                // The offsets 6 and 15 below are the lengths of name=" and jdbc_password=" in the
                // text.
                int nstart = content.indexOf("name=\"", l);
                if (nstart > 0) {
                    int nend = content.indexOf("\"", nstart+6);
                    if (key.equals(content.substring(nstart+6, nend))) {
                        int ns = content.indexOf("jdbc_password=\"", nend);
                        int ne = content.indexOf("\"", ns+15);
                        String pass = null;
                        if (encryptMVPasswd)
                            pass = ChecksumHelper.encAsc(pwd);
                        else {
                            // For datasource "MVDEMO" the attribute becomes "{MV}mvdemo", and the
                            // real password is stored under that alias.
                            pass = "{MV}" + key.toLowerCase();  // credential alias is derived from the datasource name
                            CSHelper.encrypt(pass, pwd);
                        }
                        // Keeps the text up to the opening quote and from the closing quote on, so
                        // only the value between them is replaced.
                        content = 
                                content.substring(0, ns+15) + pass + content.substring(ne, content.length());
                        // Only the first uncommented element with this name is rewritten.
                        break;
                    }
                    // Continues the search after this element's name attribute so the same element
                    // is not found again.
                    from = nstart;
                } else {
                    from = l + 16;
                }
            }
        }
        
        return content;
    }
    
    // finds the next map_data_source element that is not inside a comment
    private int findNextDatasrcElem(String content, int from) {
        int i = content.indexOf("<map_data_source", from);
        // The offset 16 used here is the length of "<map_data_source".
        if (i < 0) return (i);
        for (; i > 0; i = content.indexOf("<map_data_source", i+16)) {
            int p = content.lastIndexOf("<!--", i);
            // A match counts as live when no "<!--" comes before it, or when the last "-->" before
            // it closes that comment.
            if (p < 0) return i;
            int q = content.lastIndexOf("-->", i);
            if (q > 0 && (p < q)) return i;
        }
        return i;
    }
    
    @Override
    public void startElement (String uri, String local, String name, Attributes attrs) 
            throws SAXException {
        if ("map_data_source".equals(local)) {
            String dsrc = attrs.getValue("name");
            String pwd = attrs.getValue("jdbc_password");
            if (dsrc != null && dsrc.length() > 0 && pwd != null && pwd.length() > 0) {
                this.dsrcs.put(dsrc, pwd);
            }
            log.finest("found a datasource: " + dsrc);
        }
        // Passing the event on lets DocumentBuilder keep building its document.
        super.startElement(uri, local, name, attrs);
    }
    
    public static URL fileNameToURL(String pathname)
        throws Exception {
        String fileName = new File(pathname).getAbsolutePath().replace(File.separatorChar, '/');
        // A Windows path such as C:\conf\a.xml becomes /C:/conf/a.xml, which gives the URL
        // file:/C:/conf/a.xml.
        if (fileName.length() > 0 && fileName.charAt(0) != '/') {
            fileName = '/' + fileName;
        }
        return new URL("file", null, fileName);
    }
}
