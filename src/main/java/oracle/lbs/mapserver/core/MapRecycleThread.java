package oracle.lbs.mapserver.core;

import java.io.File;
import java.util.logging.Logger;

import oracle.mapviewer.share.util.LogFactory;

/**
 * Janitor of the map image folder: at start and then every recycle interval it deletes the files
 * whose names start with the image prefix and that are older than their life. A life of 0 keeps
 * every file.
 */
class MapRecycleThread extends Thread
{
    private static Logger log = LogFactory.getLogger(LogFactory.LoggerEnum.MAPVIEWER);

    private final String prefix;
    private final File folder;
    private final long lifeMillis;
    private final long intervalMillis;
    private volatile boolean dead = false;

    /**
     * An interval below one minute counts as one minute.
     */
    MapRecycleThread(String prefix, String folder, int lifeInMinutes, int intervalInMinutes)
    {
        super("MapRecycleThread");
        this.prefix = prefix;
        this.folder = new File(folder);
        this.lifeMillis = lifeInMinutes * 60000L;
        this.intervalMillis = Math.max(1, intervalInMinutes) * 60000L;
    }

    /**
     * Ends the thread at its next wake-up.
     */
    void markDead()
    {
        dead = true;
    }

    public void run()
    {
        while (!dead) {
            if (lifeMillis > 0)
                recycle();
            try {
                Thread.sleep(intervalMillis);
            } catch (InterruptedException ex) {
            }
        }
    }

    private void recycle()
    {
        File[] files = folder.listFiles();
        if (files == null)
            return;
        long oldest = System.currentTimeMillis() - lifeMillis;
        int n = 0;
        for (File f : files) {
            if (f.isFile() && f.getName().startsWith(prefix) && f.lastModified() < oldest && f.delete())
                n++;
        }
        if (n > 0)
            log.finer("deleted " + n + " expired map images from " + folder);
    }
}
