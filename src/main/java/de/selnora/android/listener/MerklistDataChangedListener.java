package de.selnora.android.listener;

import de.selnora.android.map.PinData;

import java.util.ArrayList;

/**
 * Listener witrd von der listAdapter beim ClickListener auf den OkButton aufgerufen
 */
public interface MerklistDataChangedListener {
    /**
     * wird aufgerufen wenn sich die Daten der Merkliste geändert haben
     * @param _pinDataList
     */
    public void onDataChanged(ArrayList<PinData> _pinDataList);
}
