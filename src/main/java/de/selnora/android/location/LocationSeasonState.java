/*
 * Maps season state names to constants. The lookup compares names case-sensitively and returns
 * null when nothing matches.
 */
package de.selnora.android.location;

public enum LocationSeasonState {
    undefined("undefined"),
    unqualified("unqualified"),
    dependent("dependent"),
    qualified("qualified");

    String name = "";
    LocationSeasonState(String name){
        this.name = name;
    }

    public String getStateName(){
        return name;
    }
    /**
     * For example, "qualified" yields qualified, but "Qualified" or null yields null. Callers must
     * handle that null.
     */
    public static LocationSeasonState getLocationLinkRel(String name){
        for(LocationSeasonState r : LocationSeasonState.values()){
            if(r.getStateName().equals(name)){
                return r;
            }
        }
        return null;
    }


}
