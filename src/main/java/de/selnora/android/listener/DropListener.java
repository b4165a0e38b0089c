package de.selnora.android.listener;

/**
 * Listener of a list whose items can be moved by drag and drop.
 */
public interface DropListener {

    /**
     * The dragged item has been dropped.
     *
     * @param from the original position of the item
     * @param to   the position it has been dropped at
     */
    void onDrop(int from, int to);

    /**
     * The dragged item has been moved over another position.
     *
     * @param from the current position of the item
     * @param to   the new position
     * @return the new position of the item
     */
    int onMove(int from, int to);
}
