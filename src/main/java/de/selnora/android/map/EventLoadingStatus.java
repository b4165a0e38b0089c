/*
 * Shared singleton that tracks whether an event load is running or done and keeps the server event
 * names still outstanding. It forwards start, completion, failure, finished-event and
 * config-loaded notices to registered EventLoadingListener objects. Listeners are called
 * synchronously, in registration order, on the caller's thread.
 */
package de.selnora.android.map;

import de.selnora.android.listener.EventLoadingListener;
import de.selnora.android.service.EcException;

import java.util.ArrayList;

public class EventLoadingStatus {

	private static EventLoadingStatus loadingStatus;
	private boolean isAllLoaded = false;
	private boolean isStarted = false;
	private ArrayList<String> serverEvents = new ArrayList<String>();
	private ArrayList<EventLoadingListener> observers = new ArrayList<EventLoadingListener>();
	
	public static EventLoadingStatus getInstance(){
		if (loadingStatus == null){
			loadingStatus = new EventLoadingStatus();
		}
		return loadingStatus;
	}
	
	/**
	 * Duplicates are skipped. A listener added while a load is running receives onLoadStart right
	 * away, even if it was already registered, so late joiners see the current state.
	 */
	public void addObserver(EventLoadingListener observer){
		if (!observers.contains(observer)){
			observers.add(observer);
		}
		if (isStarted && !isAllLoaded){
			observer.onLoadStart();
		}
	}
	
	public void removeObserver(EventLoadingListener observer){
		if (observers.contains(observer)){
			observers.remove(observer);
		}
	}
	
	/**
	 * A null list is ignored; otherwise the outstanding list is replaced and the load counts as
	 * not yet complete.
	 */
	public void setServerEvents(ArrayList<String> events){
		if (events != null){
			isAllLoaded = false;
			serverEvents.clear();
			serverEvents.addAll(events);
		}
	}
	
	/**
	 * Listeners get onEventFinished whenever the list is non-empty, even if none of its names were
	 * outstanding.
	 */
	public void removeFinishedServerEvents(ArrayList<String> events){
		if (events != null && events.size() > 0){
			if (serverEvents.removeAll(events)){
				
			}
			notifyObserversOnEventFinished();
		}
	}
	
	public void loadComplete(){
		isAllLoaded = true;
		isStarted = false;
		notifyObserversOnLoadComplete();
	}
	
	public void loadStart(){
		isAllLoaded = false;
		isStarted = true;
		notifyObserversOnLoadStart();
	}
	
	/**
	 * Sets the same flags as loadComplete, so isAllLoaded is true after a failure as well.
	 */
	public void loadFailed(EcException ex){
		isAllLoaded = true;
		isStarted = false;
		notifyObserversOnLoadFailed(ex);
	}
	
	public void configLoaded(){
		notifyObserversConfigLoaded();
	}
	
	public ArrayList<String> getServerEvents(){
		ArrayList<String> clone = new ArrayList<String>(serverEvents);
		return clone;
	}
	
	public boolean isStarted(){
		return isStarted;
	}
	
	public boolean isAllLoaded(){
		return isAllLoaded;
	}
	
	private void notifyObserversConfigLoaded(){
		for (EventLoadingListener observer : observers){
			observer.onConfigLoaded();
		}
	}
	
	private void notifyObserversOnLoadComplete(){
		for (EventLoadingListener observer : observers){
			observer.onLoadComplete();
		}
	}
	
	private void notifyObserversOnLoadStart(){
		for (EventLoadingListener observer : observers){
			observer.onLoadStart();
		}
	}
	
	private void notifyObserversOnEventFinished(){
		for (EventLoadingListener observer : observers){
			observer.onEventFinished();
		}
	}
	
	private void notifyObserversOnLoadFailed(EcException ex){
		for (EventLoadingListener observer : observers){
			observer.onLoadFailed(ex);
		}
	}
}
