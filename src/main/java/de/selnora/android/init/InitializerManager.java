/*
 * Holds one lazily created shared manager with a fixed list of initializers, and runs them only
 * while the loading status reports that loading has not started yet.
 */
package de.selnora.android.init;

import android.content.Context;

import de.selnora.android.map.EventLoadingStatus;
import de.selnora.android.service.EcException;

import java.util.ArrayList;
import java.util.List;

public class InitializerManager{
    private List<Initializer> services = null;
    
    private static InitializerManager manager;
    
    public InitializerManager(){
        services = new ArrayList<Initializer>();
        //hinzufügen der fachlichen Services
        services.add(new MapInitializer());            
    }
    
    public static InitializerManager getInstance(){
        if(manager == null){
            manager = new InitializerManager();
        }
        return manager;
    }

    public void initialize(Context ctx){
        if(!EventLoadingStatus.getInstance().isStarted()){
            for (Initializer service : services){
                try {
                    // The listed object only supplies its class. A new instance is built through
                    // its no-argument constructor, so every run starts with fresh initializer
                    // state.
                    service.getClass().newInstance().init(ctx);
                } catch (Throwable e) {
                    // Any Throwable, including a reflection failure, is wrapped and reported, and
                    // the loop then moves on to the next entry.
                    EventLoadingStatus.getInstance().loadFailed(new EcException(e));
                }
            }
        }
        
    }
}
