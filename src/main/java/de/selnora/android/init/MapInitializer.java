package de.selnora.android.init;

import android.content.Context;

import de.selnora.android.AppContext;
import de.selnora.android.map.EventLoadingStatus;
import de.selnora.android.map.PoiCategories;
import de.selnora.android.map.themafilter.FilterManager;
import de.selnora.android.service.EcException;
import de.selnora.android.service.IWebServiceListener;
import de.selnora.android.service.ServiceCommand;
import de.selnora.android.service.WebServiceExecutor;
import de.selnora.android.service.params.GetPoiCategoriesParams;
import de.selnora.android.service.params.GetServerEventsParams;
import de.selnora.android.service.params.InitConfigParams;
import de.selnora.android.service.params.LoadAllParams;
import de.selnora.android.service.params.SetIgnoreCategoryIndexParams;
import de.selnora.android.service.params.SetPinFilterParams;

import java.util.ArrayList;

/**
 * Diese Klasse kümmert sich um den EC Start
 *
 */
public class MapInitializer extends Initializer implements IWebServiceListener{
    /**
     * Kept from init so that later steps of the chain can start their requests.
     */
    Context mCtx;
    public MapInitializer (){
        super();
    }
    @Override
    public void init(Context ctx) {
        mCtx = ctx;
        //Event erheben das das Laden der EC anfängt
        EventLoadingStatus.getInstance().loadStart();
        // Starts the chain. Every further request is started from onWebServiceFinished.
        WebServiceExecutor<Boolean> we = new WebServiceExecutor<>(
                new InitConfigParams(), this, ctx);
        we.executeTask();
    }
    @Override
    public void onWebServiceStart(ServiceCommand command) {
        
    }
    /**
     * Drives the load chain: CONFIG, then GETPOICATEGORIES, then ignore index and pin filter
     * together, then SETPINFILTER, LOADALL and SERVEREVENTS polling. Any error reports loadFailed
     * and ends the chain. Commands not listed below end their branch without a follow-up request.
     */
    @Override
    public <T> void onWebServiceFinished(T object, ServiceCommand command, Throwable ex) {
        //je nach Service wird der nächste Service gestartet
        if(ex != null){
            //Fehler erheben
            EventLoadingStatus.getInstance().loadFailed(new EcException(ex));
        }else{
            if(command == ServiceCommand.CONFIG){
                //Das Parsen der Konfiguration ist jetzt fertig
                EventLoadingStatus.getInstance().configLoaded();
                //Jetzt werden die POI Kategorien geladen
                WebServiceExecutor<?> we = new WebServiceExecutor<>(
                        new GetPoiCategoriesParams(), this, mCtx);
                we.executeTask();
            }else if(command == ServiceCommand.LOADALL){
                //Das Erheben aller Events ist fertig
                EventLoadingStatus.getInstance().setServerEvents((ArrayList) object);
                WebServiceExecutor<?> we = new WebServiceExecutor<>(
                        new GetServerEventsParams(), this, mCtx);
                we.executeTask();
            }else if(command == ServiceCommand.SERVEREVENTS){
                //Fertige Server-Events entfernen
                EventLoadingStatus.getInstance().removeFinishedServerEvents((ArrayList) object);
                // Polling repeats every 1000 ms until removeFinishedServerEvents has emptied the
                // stored list. Only then is loadComplete raised.
                if(EventLoadingStatus.getInstance().getServerEvents().size() == 0){
                    //Jetzt sind auch alle ServerEvents geladen und es ist geschafft
                    EventLoadingStatus.getInstance().loadComplete();
                }else{
                    //Timer wird gestartet um in 1000ms die Events zu laden
                    WebServiceExecutor<?> we = new WebServiceExecutor<>(
                            new GetServerEventsParams(), this, mCtx);
                    we.executeTask(1000L);
                }
            }else if(command == ServiceCommand.GETPOICATEGORIES){
                //Die POI Kategorien wurden geladen
                if(object != null)
                    AppContext.poiCategories = ((PoiCategories)object).getCategories();
                
                //Ignore Category initialisieren
                WebServiceExecutor<String> we2 = new WebServiceExecutor<>(
                        new SetIgnoreCategoryIndexParams(""), this, mCtx);
                // A null category result above leaves AppContext.poiCategories as it was. The
                // answer to this request matches no branch, so the chain goes on only through the
                // pin filter request.
                we2.executeTask();
                //den ersten Filter anstoßen
                WebServiceExecutor<String> we3 = new WebServiceExecutor<>(
                        new SetPinFilterParams(FilterManager.makePinFilter(mCtx)), this, mCtx);
                we3.executeTask();
            }else if(command == ServiceCommand.SETPINFILTER){
                //Sobald der Filter gesetzt ist, werden alle Events geladen
                WebServiceExecutor<?> we3 = new WebServiceExecutor<>(
                        new LoadAllParams(), this, mCtx);
                we3.executeTask();
            }
        }
    }
}
