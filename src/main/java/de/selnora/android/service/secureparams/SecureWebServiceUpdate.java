package de.selnora.android.service.secureparams;

import de.selnora.android.service.ServiceCommand;

/**
 * In case that a SecureWebService needs to send information to who ever may listen to it, this
 * update object needs to be implemented.
 */
public class SecureWebServiceUpdate {
    /**
     * The sub values stay 0 when the three-argument constructor is used.
     */
    private int mMax, mPrg, mSubMax, mSubPrg;
    private ServiceCommand mCmd;
    //CONSTRUCTOR
    public SecureWebServiceUpdate(int max, int prg, ServiceCommand cmd){
        mMax = max;
        mPrg = prg;
        mCmd = cmd;
    }
    /**
     * Arguments come as max, subMax, prg, subPrg, not grouped by main and sub, so they are easy to
     * swap.
     */
    public SecureWebServiceUpdate(int max,int subMax, int prg, int subPrg, ServiceCommand cmd){
        mMax = max;
        mSubMax = subMax;
        mPrg = prg;
        mSubPrg = subPrg;
        mCmd = cmd;
    }

    //GETTERS
    public int getMax(){
        return mMax;
    }
    public int getProgress(){
        return mPrg;
    }
    public ServiceCommand getCommand(){
        return mCmd;
    }

    //SETTER - GETTER FOR SUBSTUFF
    public SecureWebServiceUpdate setSubMax(int max) {
        // Returns this so calls can be chained onto the constructor.
        mSubMax = max;
        return this;
    }
    public SecureWebServiceUpdate setSubPrg(int prg) {
        mSubPrg = prg;
        return this;
    }
    public int getSubMax() {
        return mSubMax;
    }
    public int getSubPrg() {
        return mSubPrg;
    }
}
