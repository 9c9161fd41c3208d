/*
 * Hands out loggers by a fixed enum of names and configures the one map server logger from a
 * Properties object and a list of outputs. setMapViewerGlobalConfigs sets the level first. It then
 * builds one LineFormatter that every new handler shares. The logger's handlers are replaced at
 * the first output that opens, so if every output fails to open, the old handlers stay. Each new
 * handler flushes after every record, and a replaced logger no longer forwards to parent handlers,
 * so each record is written once per output.
 */
package oracle.mapviewer.share.util;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.StreamHandler;

/**
 * Hands out the map server's loggers and applies the logging options of the configuration file.
 */
public class LogFactory
{
  /**
   * Each constant carries the name passed to Logger.getLogger, so a constant always reaches the
   * logger registered under that name.
   */
  public enum LoggerEnum
  {
    MAPVIEWER("oracle.mapviewer");

    private final String loggerName;

    LoggerEnum(String loggerName)
    {
      this.loggerName = loggerName;
    }
  }

  public static Logger getLogger(LoggerEnum which)
  {
    return Logger.getLogger(which.loggerName);
  }

  /**
   * Applies log_level, log_thread_name and log_time from props (an empty value counts as absent)
   * and sends the map server's log to each output: System.out, System.err or a file name. Null
   * outputs are skipped; with no output at all the current handlers stay.
   */
  public static synchronized void setMapViewerGlobalConfigs(Properties props, String[] outputs)
  {
    Logger log = getLogger(LoggerEnum.MAPVIEWER);

    // Level.parse accepts names such as INFO or FINE as well as integer text; upper-casing lets
    // "fine" work too. A bad value keeps the previous level and logs a warning through the
    // handlers still in place.
    String level = value(props, "log_level");
    if (level != null)
    {
      try
      {
        log.setLevel(Level.parse(level.toUpperCase()));
      }
      catch (IllegalArgumentException ex)
      {
        log.warning("unknown log level: " + level);
      }
    }

    // Thread names stay off unless the value is "true" in any case. Times stay on unless some
    // other value is given, so both "false" and "no" hide them.
    boolean showThread = "true".equalsIgnoreCase(value(props, "log_thread_name"));
    String time = value(props, "log_time");
    boolean showTime = time == null || "true".equalsIgnoreCase(time);
    Formatter formatter = new LineFormatter(showTime, showThread);

    // Returning here leaves the handlers and parent forwarding as they were, though any level read
    // above is already applied.
    if (outputs == null)
      return;
    boolean replaced = false;
    for (String out : outputs)
    {
      if (out == null || out.length() == 0)
        continue;
      OutputStream stream;
      try
      {
        // The names System.out and System.err match in any case. Any other text is a file path
        // opened for appending; a file that fails to open is logged at SEVERE and skipped.
        if (out.equalsIgnoreCase("System.out"))
          stream = System.out;
        else if (out.equalsIgnoreCase("System.err"))
          stream = System.err;
        else
          stream = new FileOutputStream(out, true);
      }
      catch (Exception ex)
      {
        log.severe("cannot open log output " + out + ": " + ex.getMessage());
        continue;
      }
      // Old handlers go only once, just before the first output that opened, so later outputs add
      // to it. For example, {"System.out", "bad/dir/x.log", "a.log"} ends with two handlers.
      if (!replaced)
      {
        for (Handler h : log.getHandlers())
        {
          log.removeHandler(h);
          h.flush();
        }
        // Without this, records would also reach the parent loggers' handlers, such as the root
        // console handler, and print again.
        log.setUseParentHandlers(false);
        replaced = true;
      }
      // Flushing after each publish makes every line appear at once instead of waiting in the
      // StreamHandler's buffer.
      Handler h = new StreamHandler(stream, formatter)
      {
        @Override
        public synchronized void publish(LogRecord record)
        {
          super.publish(record);
          flush();
        }
      };
      // The handler lets every level through, so filtering is left to the logger's own level.
      h.setLevel(Level.ALL);
      log.addHandler(h);
    }
  }

  /**
   * Treats null props, a missing key and blank text alike as null, and trims whatever else is
   * found.
   */
  private static String value(Properties props, String key)
  {
    String v = props == null ? null : props.getProperty(key);
    return (v == null || v.trim().length() == 0) ? null : v.trim();
  }

  /**
   * One line a record: [time] [thread] LEVEL message, with the time and thread as configured.
   */
  static class LineFormatter extends Formatter
  {
    private final boolean showTime;
    private final boolean showThread;

    LineFormatter(boolean showTime, boolean showThread)
    {
      this.showTime = showTime;
      this.showThread = showThread;
    }

    @Override
    public String format(LogRecord r)
    {
      StringBuilder sb = new StringBuilder();
      // A new SimpleDateFormat per record keeps that non-thread-safe class from being shared
      // between logging threads.
      if (showTime)
        sb.append('[').append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date(r.getMillis()))).append("] ");
      // StreamHandler formats inside publish, so the thread named here is the one that logged the
      // record.
      if (showThread)
        sb.append('[').append(Thread.currentThread().getName()).append("] ");
      sb.append(r.getLevel().getName()).append(' ').append(formatMessage(r)).append(System.lineSeparator());
      // The stack trace of an attached throwable follows the line, on lines of its own.
      if (r.getThrown() != null)
      {
        StringWriter sw = new StringWriter();
        r.getThrown().printStackTrace(new PrintWriter(sw));
        sb.append(sw);
      }
      return sb.toString();
    }
  }
}
