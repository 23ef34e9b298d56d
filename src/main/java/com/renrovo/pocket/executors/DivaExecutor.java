/*
 * Turns an item's Diva extension into a StartingConfiguration and broadcasts it through Bridge.
 * This only happens for items with the hasDiva behavior that also pass the premium check. The
 * extension arrives either as a JSON string, which Gson parses, or as a Map, which Diva.from
 * reads. Both paths end in getStartingConfigurationFrom, which copies every Diva field into the
 * builder. Items with isPremium must also pass AuthExecutor.checkToken.
 */
package com.renrovo.pocket.executors;

import android.content.Context;

import com.renrovo.diva.bridge.Bridge;
import com.renrovo.diva.bridge.StartingConfiguration;
import com.renrovo.pocket.extensions.Diva;
import com.renrovo.pocket.extensions.datatypes.TrackingParameters;
import com.renrovo.tdmf.Item;
import com.renrovo.tdmf.executors.ItemExecutorBase;
import com.google.gson.Gson;

import java.util.Map;

public class DivaExecutor extends ItemExecutorBase {

    /**
     * Context handed to Bridge and to the token check, separate from the String context that
     * internalExecute receives.
     */
    private final Context realContext;

    public DivaExecutor(Context context){
        realContext = context;
    }

    @Override
    protected boolean internalExecute(Item item, String context) {
        boolean hasDiva = item.hasBehavior("hasDiva");
        if (hasDiva && isAuthenticated(item)){
            StartingConfiguration divaStartingConfiguration = getDivaStartingConfigurationFromRaw(item);
            Bridge.sendBroadcast(realContext, divaStartingConfiguration);
        }
        // Returns false in every case, whether or not a broadcast was sent.
        return false;
    }

    private StartingConfiguration getDivaStartingConfigurationFromRaw(Item item){
        StartingConfiguration divaStartingConfiguration;
        // A String extension is treated as JSON, while a Map makes this cast throw
        // ClassCastException and falls through to the map path. A null extension casts to String
        // without error, Gson returns null for it, and the defaults of a new Diva are used.
        try {
            divaStartingConfiguration = getDivaStartingConfigFrom((String) item.getExtension(Diva.DIVA_EXTENSION));
        } catch (ClassCastException e){
            Map divaExtensionMap = (Map)item.getExtension(Diva.DIVA_EXTENSION);
            divaStartingConfiguration = getStartingConfigurationFrom(Diva.from(divaExtensionMap));
        }
        return divaStartingConfiguration;
    }

    private boolean isAuthenticated(Item item){
        boolean isAuthenticated = true;
        // Items without isPremium count as authenticated without any token check.
        if(item.hasBehavior("isPremium")){
            isAuthenticated = AuthExecutor.checkToken(realContext);
        }
        return isAuthenticated;
    }

    private StartingConfiguration getDivaStartingConfigFrom(String divaExtensionJson){
        Gson gson = new Gson();
        Diva divaExtension = gson.fromJson(divaExtensionJson, Diva.class);
        return getStartingConfigurationFrom(divaExtension);
    }

    private StartingConfiguration getStartingConfigurationFrom(Diva divaExtension){
        StartingConfiguration.Builder builder = new StartingConfiguration.Builder();
        TrackingParameters trackingParameters = null;
        // With no extension, every string field goes out as "", MatchMode as false, and no
        // tracking parameters are added.
        if(divaExtension != null){
            trackingParameters = divaExtension.getTrackingParameters();
        }else{
            divaExtension = new Diva();
        }
        builder.setVideoID(divaExtension.getVideoID())
                .setUrl(divaExtension.getUrl())
                .setRelativeDeeplink(divaExtension.getRelativeDeeplink())
                .setAbsoluteDeeplink(divaExtension.getAbsoluteDeeplink())
                .setC1(divaExtension.getC1())
                .setC2(divaExtension.getC2())
                .setC3(divaExtension.getC3())
                .setC4(divaExtension.getC4())
                .setC5(divaExtension.getC5())
                .setMatchMode(divaExtension.isMatchMode());
        if(trackingParameters!=null){
            builder.addTrackingParameters(trackingParameters.Type, trackingParameters.Parameters);
        }
        return builder.build();
    }
}
