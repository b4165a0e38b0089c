/*
 * Lists the known link rel values, each paired with its lowercase wire name. The constant Default
 * carries "default" because default is a Java keyword.
 */
package de.selnora.android.location;

public enum LocationLinkRel {

    print ("print"),
    imagegallery ("imagegallery"),
    download ("download"),
    video ("video"),
    audio ("audio"),
    qrcode ("qrcode"),
    booking ("booking"),
    ticket ("ticket"),
    summer ("summer"),
    winter ("winter"),
    logo ("logo"),
    socialmedia ("socialmedia"),
    rating ("rating"),
    externimagegallery ("externimagegallery"),
    esuchwas ("esuchwas"),
    other ("other"),
    audioguide ("audioguide"),
    mobile ("mobile"),
    pages ("pages"),
    homepage ("homepage"),
    Default ("default"),
    barrierfree ("barrierfree"),
    elevationprofile ("elevationprofile"),
    embed("embed"),
    panorama("panorama"),
    webcam("webcam");

    String name = "";

    LocationLinkRel(String name){
        this.name = name;
    }

    public String getRelName(){
        return name;
    }
    /**
     * Scans the values in declaration order and compares names case-insensitively. For example,
     * "WebCam" yields webcam. Any unknown string, or null, falls through to other, so this method
     * never returns null.
     */
    public static LocationLinkRel getLocationLinkRel(String name){
        for(LocationLinkRel r : LocationLinkRel.values()){
            if(r.getRelName().equalsIgnoreCase(name)){
                return r;
            }
        }
        return other;
    }


}
