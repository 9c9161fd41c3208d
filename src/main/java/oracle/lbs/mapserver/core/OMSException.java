package oracle.lbs.mapserver.core;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Date;

/**
 * Class for throwing exceptions with Java
 * Each exception instance contains the following information:
 *   - The Exception object information (message + stack trace info)
 *   - Severity level
 *   - Time and date information
 *   - Caller-specific description.
 *
 */
public class OMSException extends Exception
{
  /*--------------------------------------------------------+
   | Exception attributes                                   |
   +--------------------------------------------------------*/
  public int severityLevel = 0;
  public Date currentTime = null;
  public String description = "";
  /**
   * The wrapped exception is held here rather than passed to Throwable, so getCause() stays null.
   */
  public Throwable detail = null;


  /*--------------------------------------------------------+
   | Constructors                                           |
   +--------------------------------------------------------*/
  /**
   * The default constructor
   */
  public OMSException()
  {
    super();
    currentTime = new Date();
  }

  /**
   * Constructor for messages
   * @param msg text message, to be echoed as-is
   */
  public OMSException (String msg)
  {
    super (msg);
    currentTime = new Date();
  }

  /**
   * Constructor for embedding detailed exceptions
   * @param thr exception to be encapsulated
   */
  public OMSException (Throwable thr)
  {
    super();
    detail = thr;
    currentTime = new Date();
  }

  /**
   * Constructor for messages and detail
   * @param msg text message, to be echoed as-is
   * @param thr exception to be encapsulated
   */
  public OMSException (String msg, Throwable thr)
  {
    super (msg);
    detail = thr;
    currentTime = new Date();
  }

  /**
   * Returns the message, time, severity and description of the exception.
   */
  public String toString()
  {
    // Depends on currentTime, which every constructor sets. The output omits the class name.
    String str = "Message:"+getMessage()+"\n";
    str       += currentTime.toString() + "\n";
    str       += "Severity: "+severityLevel + "\n";
    str       += "Description: "+description;
    return str;
  }

  /**
   * Prints the stack trace info of the detailed exception
   * for built-in Throwable.printStackTrace(PrintStream) calls.
   */
  public void printStackTrace (PrintStream ps)
  {
    if (detail == null)
    {
      super.printStackTrace(ps);
      return;
    }
    
    // Holding the stream's lock keeps the header and the wrapped trace together for writers that
    // lock the same stream. Only the wrapped exception's frames are printed, not this exception's
    // own.
    synchronized (ps)
    {
      ps.println(this);
      detail.printStackTrace(ps);
    }
  }

  /**
   * Prints the stack trace info to System.err.
   */
  public void printStackTrace()
  {
    // Goes through the PrintStream overload so the detail handling applies here too.
    printStackTrace (System.err);
  }

  /**
   * Prints the stack trace info of the detailed exception
   * for built-in Throwable.printStackTrace(PrintWriter) calls.
   */
  public void printStackTrace (PrintWriter pw)
  {
    if (detail == null)
    {
      super.printStackTrace(pw);
      return;
    }

    synchronized (pw)
    {
      pw.println(this);
      detail.printStackTrace(pw);
    }
  }

}
