/*
 * Holds a progress position, its maximum and a label; SyncManager reports tour steps out of 4 and
 * media items out of the queue size.
 */
package de.selnora.android.et4.sync;

public class SyncProgress {

    int progress;
    int progressMax;
    String progressText;

    public SyncProgress(int prog, int progMax, String progText) {
        this.progress = prog;
        this.progressMax = progMax;
        this.progressText = progText;
    }

    public int getProgress() {
        return progress;
    }

    public int getProgressMax() {
        return progressMax;
    }

    public String getProgressText() {
        return progressText;
    }
}
