/*
 * Builds an autocomplete request from a phrase and a result count, and turns the JSON reply into a
 * list of SearchResult entries. getParams supplies the phrase and count values and getCommand
 * selects AUTOCOMPLETE. handleResponse tags every parsed entry with a place icon, and a failed
 * call yields null.
 */
package de.selnora.android.service.params;

import android.content.Context;
import android.hubermedia.de.libecontent.R;

import com.fasterxml.jackson.core.type.TypeReference;

import de.selnora.android.autocomplete.SearchResult;
import de.selnora.android.service.ServiceCommand;
import de.selnora.android.util.JacksonJsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AutoCompleteParams implements IMapServiceParams<ArrayList<SearchResult>> {

    private String mPhrase;
    private int mCount;

    public AutoCompleteParams(String phr, int cou) {
        this.mPhrase = phr;
        this.mCount = cou;
    }

    @Override
    public ArrayList<SearchResult> handleResponse(String resp, Context ctx) {
        // The anonymous TypeReference subclass keeps the generic element type, so Jackson builds
        // SearchResult objects rather than plain maps.
        ArrayList<SearchResult> res = JacksonJsonParser.deserialize(resp, new TypeReference<ArrayList<SearchResult>>(){});


        // A null parse result is passed straight through; otherwise every entry gets the same
        // drawable id.
        if (res == null) return null;
        for (SearchResult sr : res) {
            sr.setResId(R.drawable.ic_place_black_24dp);
        }
        return res;
    }

    @Override
    public Map<String, String> getParams(Context ctx) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("phrase", mPhrase);
        // The count is sent as decimal text, e.g. 5 becomes "5".
        params.put("count", String.valueOf(mCount));
        return params;
    }

    @Override
    public ServiceCommand getCommand() {
        return ServiceCommand.AUTOCOMPLETE;
    }

    @Override
    public ArrayList<SearchResult> onException(Throwable e, Context ctx) {
        return null;
    }


}
