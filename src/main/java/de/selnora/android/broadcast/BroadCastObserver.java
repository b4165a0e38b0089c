/*
 * Process-wide registry that forwards intents to registered listeners. get() lazily creates the
 * single instance, addObserver ignores listeners already present, and notifyObserver calls update
 * on each one in registration order.
 */
package de.selnora.android.broadcast;

import android.content.Intent;

import java.util.ArrayList;

public class BroadCastObserver {
  private ArrayList<IBroadCastObserver> mObservers = new ArrayList<IBroadCastObserver>();
  private static BroadCastObserver mInstance;

  public static BroadCastObserver get() {
    if (mInstance == null) {
      mInstance = new BroadCastObserver();
    }
    return mInstance;
  }

  public void notifyObserver(Intent pIntent) {
    if (mObservers.size() == 0) {
      return;
    }
    for (IBroadCastObserver observer : mObservers) {
      observer.update(pIntent);
    }
  }

  public void addObserver(IBroadCastObserver pObserver) {
    // contains uses equals, so a listener equal to one already registered is not added a second
    // time.
    if (!mObservers.contains(pObserver)) {
      mObservers.add(pObserver);
    }
  }

  public void removeObserver(IBroadCastObserver pObserver) {
    mObservers.remove(pObserver);
  }

  public interface IBroadCastObserver {
    void update(Intent pIntent);
  }
}
