package de.selnora.android.map;

import java.util.ArrayList;

/**
 * The routing types of the map configuration (MapConfig's RoutingTypes: [{Id, Enabled, Icon, InfoTitle, InfoText}]).
 */
public class RoutingTypes extends ArrayList<RoutingType> {

    private static final long serialVersionUID = 1L;
}
