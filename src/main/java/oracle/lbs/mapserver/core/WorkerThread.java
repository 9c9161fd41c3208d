/*
 * Serves one client connection. It reads a single serialized MapRequest, passes it to
 * RealWorker.process and writes the result back as one serialized object, then closes both streams
 * and the socket. Deserialization is limited by a package allow-list filter that is set before the
 * first read. Any exception is kept for getException and printed to standard error.
 */
package oracle.lbs.mapserver.core;

import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;
import java.util.logging.Logger;

import oracle.lbs.mapcommon.MapRequest;
import oracle.mapviewer.share.util.LogFactory;

/**
 * This class services individual user requests.
 */
class WorkerThread implements Runnable 
{
  private static Logger log = LogFactory.getLogger(LogFactory.LoggerEnum.MAPVIEWER);
  /** the packages of the classes that a map request holds; any other class is refused unread */
  private static final ObjectInputFilter REQUEST_CLASSES = ObjectInputFilter.Config.createFilter(
      "oracle.lbs.mapcommon.*;oracle.mapviewer.share.*;oracle.sdovis.*;oracle.spatial.geometry.*;"
      + "org.locationtech.jts.geom.**;java.lang.*;java.util.*;java.awt.**;java.text.*;!*");
  Socket clientSock = null;
  Exception e = null;

  public WorkerThread(Socket sock)
  {
    clientSock = sock;
  }


  public Exception getException()
  {
    return e;
  }


  public void run()
  {
    ObjectInputStream istream = null;
    ObjectOutputStream ostream = null;

    try
    {
      // The ObjectInputStream constructor blocks until the client's stream header arrives, so the
      // client must send its header before waiting for the reply stream's header.
      istream = new ObjectInputStream(clientSock.getInputStream());
      istream.setObjectInputFilter(REQUEST_CLASSES);
      ostream = new ObjectOutputStream(clientSock.getOutputStream());

      MapRequest request = (MapRequest)istream.readObject();

      if (request != null)
      {
        log.finer("Socket worker received a request...");
      }

      if (request != null)
      {
        ostream.writeObject(RealWorker.process(request));
        ostream.flush();
      }
      else
        log.severe("received null MapRequest");
    }
    catch(Exception e)
    {
      // The catch parameter shadows the field, so this.e is needed to keep the exception for
      // getException.
      this.e = e;
      e.printStackTrace(System.err);
    }
    finally
    {
      try
      {
        if (istream != null)
        istream.close();

        if (ostream != null)
        ostream.close();

        clientSock.close();
      }
      catch (Exception _ignore_) { }
    }
  }
}
