/*
 * Accepts connections on the given server socket in a loop and starts a new thread running a
 * WorkerThread for each accepted socket. run and terminate share the to_be_stopped flag: terminate
 * sets it and then closes the socket, which makes the blocked accept throw, so run leaves the loop
 * quietly instead of treating the failure as fatal.
 */
package oracle.lbs.mapserver.core;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.logging.Logger;

import oracle.mapviewer.share.util.LogFactory;

/**
 * This class listens on the server port for socket connections.
 * A new thread is spawned when a connection comes.
 */
public class SockListener implements Runnable 
{
  private static Logger log = LogFactory.getLogger(LogFactory.LoggerEnum.MAPVIEWER);
  ServerSocket serverSock = null;
  boolean to_be_stopped = false;

  public SockListener(ServerSocket sock)
  {
    serverSock = sock;
  }

  public void run()
  {
    while(!to_be_stopped)
    {
      try
      {
        Socket sock = serverSock.accept();

        long time = System.currentTimeMillis();

        new Thread(new WorkerThread(sock)).start();

        log.info("[Socket Listener] timestamp when starting a thread: "+time);
      }
      catch(IOException e)
      {
        if (!to_be_stopped)
        {
          log.severe("Accept call failed");
          // An accept failure that terminate did not cause ends the whole process.
          System.exit(-1);
        }
        break;
      }
    }

    // cleanup
    try
    {
      serverSock.close();
    }
    catch(IOException e)
    {
    }
  }

  public void terminate()
  {
    to_be_stopped = true;
    try
    {
      serverSock.close();
    }
    catch(IOException e)
    {
    }
  }
}
