/*
 * Lists the map location modes in the order that next steps through them.
 */
package de.selnora.android.map.location;

public enum LocationType
{
    None,
    GPS,
    GPSandROTATE,
    ROTATE;

    /**
     * Returns the constant after curType, stepping past ignore, and returns None past the end.
     * With ignore set to ROTATE, None gives GPS, GPS gives GPSandROTATE, and both GPSandROTATE and
     * ROTATE give None.
     */
    public static LocationType next(LocationType curType, LocationType ignore)
    {
        if (LocationType.values().length > curType.ordinal() + 1)
        {
            if (!LocationType.values()[curType.ordinal() + 1].equals(ignore))
            {
                return LocationType.values()[curType.ordinal() + 1];
            }else
            {
                if (LocationType.values().length > curType.ordinal() + 2)
                {
                    return LocationType.next(LocationType.values()[curType.ordinal() + 2], ignore);
                }else
                {
                   return None;
                }
            }
        }else
        {
            return None;
        }

    }
}
