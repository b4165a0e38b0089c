/*
 * Turns a JSON asset tree of query nodes into search requests for the app's list screens, in two
 * shapes. getList builds a MultiQueryParam tree through buildNode, and getSourceList builds a flat
 * list of ISourceQuery objects through buildSourceNode and buildMultiSourceNode. Each node
 * inherits sort and type from its parent unless it sets its own, and turns category fields and
 * named date intervals into query text or date parameters; nodes marked as favorites are handled
 * separately. The two entry points store the search location and the default bounding box in
 * static fields before building and clear them afterwards, because the builders read those fields
 * instead of taking them as arguments. Date ranges come from qFromSpecialInterval, and the
 * location falls back to a default center stored in raw resources.
 */
package de.selnora.android.sources;

import android.content.Context;
import android.hubermedia.de.libecontent.R;
import android.location.Location;
import android.text.TextUtils;

import com.mapbox.mapboxsdkOld.geometry.BoundingBox;

import de.selnora.android.et4.meta.client.MetaQuery;
import de.selnora.android.et4.meta.client.handler.SearchLightProto;
import de.selnora.android.et4.meta.client.handler.SearchMultiHandler;
import de.selnora.android.et4.meta.client.handler.SearchMultiLightProto;
import de.selnora.android.gps.GPSGooglePlayService;
import de.selnora.android.map.MerklistCategory;
import de.selnora.android.merkliste.MerklistQueryParam;
import de.selnora.android.service.params.GetPinDataNearCoordinateEx2Params;
import de.selnora.android.service.params.GetPinDataNearCoordinateExParams;
import de.selnora.android.sources.query.ISourceQuery;
import de.selnora.android.sources.query.MerklistDatasSourceQuery;
import de.selnora.android.sources.query.MultiMerklistDatasSourceQuery;
import de.selnora.android.sources.query.MultiMerklistPinDatasSourceQuery;
import de.selnora.android.sources.query.MultiResultProtoSourceQuery;
import de.selnora.android.sources.query.MultiResultSourceQuery;
import de.selnora.android.sources.query.ResultProtoSourceQuery;
import de.selnora.android.util.MapUtils;
import de.selnora.android.util.Utils;
import de.selnora.vET2014A_LIGHT_MULTI.DeSelnoraET2014ALIGHTMULTI;

import eContent.Maps.Generated.MetaRequest.MetaRequestOuterClass;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static, and the two fields below are scratch state shared by one build pass.
 */
public class MultiQuerySourceBuilder {
    /**
     * Search center read by every builder that sets latitude and longitude. getList or
     * getSourceList sets it before building and resets it to null afterwards, so those builders
     * need it set first.
     */
    private static Location mLocation;
    /**
     * Bounding box passed to the pin-data parameters in buildNode. It is always built from the
     * default center in resources, never from mLocation.
     */
    private static BoundingBox mBoundings;

	/**
	 * Passes a null location, so the last known fix or the default center is used.
	 */
	public static List<MultiQueryParam> getList(String file, Context ctx) {
		return getList(file, null, ctx);
	}

    public static List<MultiQueryParam> getList(String file, Location loc, Context ctx) {
        List<MultiQueryParam> queryParams = new ArrayList<>();
		try {
            // A null location falls back to the last known fix, then to the default center.
            if(loc==null)
                loc = locLastWithDef(ctx);
            mLocation = loc;
            mBoundings = getBoundsForDefs(ctx);
			String json = IOUtils.toString(ctx.getAssets().open("multiparamsource/" + file + ".json"), "UTF-8");
			JSONObject obj = new JSONObject(json);
			HashMap<String, String> inh = new HashMap<>();
			// Root default inherited by every node that sets no sort of its own.
			inh.put("sort", "distancerelevance asc");
			MultiQueryParam param = buildNode(obj, inh, ctx);
            // Cleared right after the build so the static values do not carry into the next call;
            // the catch block repeats this for the error path.
            mBoundings = null;
            mLocation = null;
            // The root acts as a container: only its children become the returned list.
            queryParams = param.getSubQuerys();
		} catch (IOException | JSONException e) {
			e.printStackTrace();
            mBoundings = null;
            mLocation = null;
		}
        return  queryParams;
	}

    /**
     * Same loading and static-state handling as getList, but produces ISourceQuery objects through
     * buildSourceNode; the result holds the queries produced for the root node itself.
     */
    public static List<ISourceQuery<?,?>> getSourceList(String file, Location loc, Context ctx) {
        List<ISourceQuery<?,?>> sources = new ArrayList<>();
        try {
            if(loc==null)
                loc = locLastWithDef(ctx);
            mLocation = loc;
            mBoundings = getBoundsForDefs(ctx);
            String json = IOUtils.toString(ctx.getAssets().open("multiparamsource/" + file + ".json"), "UTF-8");
            JSONObject obj = new JSONObject(json);
            HashMap<String, String> inh = new HashMap<>();
            inh.put("sort", "distancerelevance asc");
            List<ISourceQuery<?,?>> sourceNodes = buildSourceNode(obj, inh, ctx);
            mBoundings = null;
            mLocation = null;
            sources = sourceNodes;
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            mBoundings = null;
            mLocation = null;
        }
        return  sources;
    }

	/**
	 * Recursively turns one JSON node into one or more source queries. Children are built first.
	 * The node then becomes one of three things: a favorites query wrapping its children, a series
	 * of batched multi requests covering its children, or, when no child produced queries, a
	 * single light request built from its own fields. The last two branches read mLocation.
	 */
	public static List<ISourceQuery<?,?>> buildSourceNode(JSONObject obj, HashMap<String, String> inherits, Context ctx) {
        List<ISourceQuery<?,?>> sourceNodes = new ArrayList<>();

		JSONArray children = obj.optJSONArray("children");
        String type = obj.optString("type");
		// An empty or missing type or sort takes the parent's value, which for type may be null at
		// the root.
		if (TextUtils.isEmpty(type))
			type = inherits.get("type");
        String sort = obj.optString("sort");
		if (TextUtils.isEmpty(sort))
			sort = inherits.get("sort");
		String title = obj.optString("title");
		String q = obj.optString("q");
		String qflags = obj.optString("qflags");
		String category = obj.optString("category");
		JSONArray categories = obj.optJSONArray("categories");
		String special = obj.optString("special");
        String special_interval = obj.optString("special_interval");
        String distance = obj.optString("distance");

        // A single category replaces any explicit q; for example, category Museum gives q =
        // category:"Museum".
        if(!TextUtils.isEmpty(category))
            q = "category:\"" + category + "\"";

        // A categories array overrides both q and category. For example, ["Museum","Park"] gives
        // category:("Museum" OR "Park")^0.0001, with OR placed only between entries.
        if(categories!=null  && categories.length()>0){
            StringBuilder sb = new StringBuilder();
            sb.append("category:(");

            for (int i = 0; i < categories.length(); i++) {
                sb.append("\"").append(categories.optString(i)).append("\"");

                if ((i + 1) < categories.length())
                    sb.append(" OR ");
            }
            sb.append(")^0.0001");
            q = sb.toString();
        }


        boolean unrollIntervals = false;
        String[] dates = null;
        // A named interval yields start and end dates for the leaf request. With a chronological
        // sort, the request switches to start asc and sets the unrollIntervals flag. This runs
        // before the children are built, so children inherit the rewritten sort.
        if (!TextUtils.isEmpty(special_interval)) {
            dates = qFromSpecialInterval(special_interval);
            if("chronological".equals(sort)) {
                unrollIntervals = true;
                sort = "start asc";
            }
        }
		List<ISourceQuery<?,?>> subSourceNodes = new ArrayList<>();
		// Holds each child's query list at the child's index, so the grouping loop below can pair
		// children.opt(i) with childSourceNodes.get(i).
		List<List<ISourceQuery<?,?>>> childSourceNodes = new ArrayList<>();
		if (children != null) {
			// Children inherit this node's resolved sort and type.
			HashMap<String, String> inh = new HashMap<>();
			if (!TextUtils.isEmpty(sort))
				inh.put("sort", sort);
			if (!TextUtils.isEmpty(type))
				inh.put("type", type);
			for (int i = 0; i < children.length(); i++) {
				JSONObject node = normalizeNode(children.opt(i));
				List<ISourceQuery<?,?>> subSources = buildSourceNode(node, inh, ctx);
                subSourceNodes.addAll(subSources);
                childSourceNodes.add(subSources);
			}
		}
        //Merklist
        if (special.equals("favorites")) {
            // A favorites node without children gets one favorites list of its own. Its categories
            // come from getCategoriesByInternalName, applied to type split at commas.
            if(subSourceNodes.size()==0 && children==null) {
                MerklistDatasSourceQuery merklists = new MerklistDatasSourceQuery(
                        MerklistCategory.getCategoriesByInternalName(ctx, type.split(",")), ctx.getResources().getInteger(R.integer.multi_param_source_builder_items_count_row));
                subSourceNodes.add(merklists);
            }
            // Built in every favorites case; it carries the title, the categories from type and
            // the collected child queries, or the single list made just above.
            MultiMerklistDatasSourceQuery merklists = new MultiMerklistDatasSourceQuery(
                    title, MerklistCategory.getCategoriesByInternalName(ctx, type.split(",")), ctx.getResources().getInteger(R.integer.multi_param_source_builder_items_count_row), subSourceNodes);
            sourceNodes.add(merklists);
        }
        else if(subSourceNodes.size()>0 && children!=null){

            MetaRequestOuterClass.MetaRequest.Builder protoRequest = MetaRequestOuterClass.MetaRequest.newBuilder().setTemplate("ET2014A_LIGHT_MULTI.pb");

            HashMap<String, String> inh = new HashMap<>();
            if (!TextUtils.isEmpty(sort))
                inh.put("sort", sort);
            if (!TextUtils.isEmpty(type))
                inh.put("type", type);

            List<String> titles = new ArrayList<>();
            List<ISourceQuery<?,?>> subSubSourceNodes = new ArrayList<>();
            for (int i = 0; i < children.length(); i++) {
                JSONObject node = normalizeNode(children.opt(i));
                List<ISourceQuery<?,?>> childSources = childSourceNodes.get(i);
                ISourceQuery<?, ?> child = childSources.get(0);

                if (childSources.size() == 1 && !(child instanceof MultiMerklistDatasSourceQuery)) {

                    MetaRequestOuterClass.MetaParameter.Builder protoParameter = MetaRequestOuterClass.MetaParameter.newBuilder();
                    // The child JSON is read again here to fill the proto parameter, and the query
                    // already built for that child is kept next to it. This keeps titles,
                    // parameters and subSubSourceNodes aligned by position.
                    String title_node = buildMultiSourceNode(node, inh, protoParameter, ctx);
                    titles.add(title_node);
                    protoRequest.addParameters(protoParameter.build());
                    subSubSourceNodes.add(child);
                } else {
                    if(subSubSourceNodes.size()>0) {
                        MetaQuery.Builder<DeSelnoraET2014ALIGHTMULTI.MultiResult> apmBuilder = new MetaQuery.Builder<>(ctx)
                                .setHandler(new SearchMultiLightProto())
                                .setProtoRequest(protoRequest.build());
                        // Copies are passed because the original lists are cleared right after and
                        // reused for the next batch.
                        sourceNodes.add(new MultiResultProtoSourceQuery(apmBuilder, new ArrayList<>(titles), new ArrayList<>(subSubSourceNodes)));

                        titles.clear();
                        subSubSourceNodes.clear();
                        // Empties the request builder so the next batch starts without parameters
                        // while keeping its template.
                        protoRequest.clearParameters();
                    }
                    sourceNodes.addAll(childSources);
                }
            }
            // Closes the last run of single-query children after the loop; these lists are not
            // reused, so they are passed directly.
            MetaQuery.Builder<DeSelnoraET2014ALIGHTMULTI.MultiResult> apmBuilder = new MetaQuery.Builder<>(ctx)
                    .setHandler(new SearchMultiLightProto())
                    .setProtoRequest(protoRequest.build());
            sourceNodes.add(new MultiResultProtoSourceQuery(apmBuilder, titles, subSubSourceNodes));
        }
        else {
            // Leaf request: a single parameter built from this node alone, limited to the row item
            // count from resources.
            MetaRequestOuterClass.MetaRequest.Builder protoRequest = MetaRequestOuterClass.MetaRequest.newBuilder()
                    .setTemplate("ET2014A_LIGHT.pb")
                    .setExperience(ctx.getResources().getString(R.string.experience));


            // Distance is 0 when absent and otherwise parsed as a double, so "2.5" gives 2.5.
            // Start and end dates are empty strings when no interval was recognised, and a missing
            // type becomes an empty string.
            protoRequest.addParameters(MetaRequestOuterClass.MetaParameter.newBuilder()
                    .setLimit(ctx.getResources().getInteger(R.integer.multi_param_source_builder_items_count_row))
                    .setSort(sort)
                    .setUnrollIntervals(unrollIntervals)
                    .setQ(q)
                    .setType(TextUtils.isEmpty(type) ? "" : type)
                    .setStartdate(dates!=null ? dates[0] : "")
                    .setEnddate(dates!=null ? dates[1] : "")
                    .setDistance(TextUtils.isEmpty(distance) ? (float)0 : Double.valueOf(distance))
                    .setLatitude(mLocation.getLatitude())
                    .setLongitude(mLocation.getLongitude())
                    .build());

            MetaQuery.Builder<DeSelnoraET2014ALIGHTMULTI.Result> apmBuilder = new MetaQuery.Builder<>(ctx)
                    .setHandler(new SearchLightProto())
                    .setProtoRequest(protoRequest.build());
            sourceNodes.add(new ResultProtoSourceQuery(apmBuilder));
        }

		return sourceNodes;
	}

	private static boolean onlyMetaRequests(List<ISourceQuery<?,?>> sourceNodes){
		for (ISourceQuery<?,?> srcNode : sourceNodes) {
			if(srcNode instanceof MultiMerklistPinDatasSourceQuery){
				return false;
			}
		}
		return true;
	}

	private static List<ISourceQuery<?,?>> getMetaRequests(List<ISourceQuery<?,?>> sourceNodes){
		List<ISourceQuery<?,?>> metaSourceNodes = new ArrayList<>();
		for (ISourceQuery<?,?> srcNode : sourceNodes) {
			if(!(srcNode instanceof MultiMerklistPinDatasSourceQuery)){
				metaSourceNodes.add(srcNode);
			}
		}
		return metaSourceNodes;
	}


    /**
     * Fills the caller's parameter builder from one child node, using the same inheritance,
     * category and interval rules as buildSourceNode, and returns the node's title. It always sets
     * a type (empty when none), a distance (0 when none) and the coordinates from mLocation. It
     * never sets unrollIntervals, so a chronological sort is passed through unchanged.
     */
    private static String buildMultiSourceNode(JSONObject obj, HashMap<String, String> inherits, MetaRequestOuterClass.MetaParameter.Builder protoParameter, Context ctx) {

        String type = obj.optString("type");
        if (TextUtils.isEmpty(type))
            type = inherits.get("type");
        String sort = obj.optString("sort");
        if (TextUtils.isEmpty(sort))
            sort = inherits.get("sort");
        String title = obj.optString("title");
        String q = obj.optString("q");
        String qflags = obj.optString("qflags");
        String category = obj.optString("category");
        JSONArray categories = obj.optJSONArray("categories");
        String special = obj.optString("special");
        String special_interval = obj.optString("special_interval");
        String distance = obj.optString("distance");

        if(!TextUtils.isEmpty(category))
            q = "category:\"" + category + "\"";

        if(categories!=null  && categories.length()>0){
            StringBuilder sb = new StringBuilder();
            sb.append("category:(");

            for (int i = 0; i < categories.length(); i++) {
                sb.append("\"").append(categories.optString(i)).append("\"");

                if ((i + 1) < categories.length())
                    sb.append(" OR ");
            }
            sb.append(")^0.0001");
            q = sb.toString();
        }

        // Dates are set only when the interval name is recognised; otherwise the builder's start
        // and end stay as they were.
        if (!TextUtils.isEmpty(special_interval)) {
            String[] dates = qFromSpecialInterval(special_interval);
            if(dates!=null) {
                protoParameter.setStartdate(dates[0]);
                protoParameter.setEnddate(dates[1]);
            }
        }

        protoParameter.setExperience(ctx.getString(R.string.experience))
                .setLimit(ctx.getResources().getInteger(R.integer.multi_param_source_builder_items_count_row))
                .setSort(sort)
                .setType(TextUtils.isEmpty(type) ? "" : type)
                .setDistance(TextUtils.isEmpty(distance) ? (float)0 : Double.valueOf(distance))
                .setLatitude(mLocation.getLatitude())
                .setLongitude(mLocation.getLongitude())
                .setQ(q);

        return title;
    }

    /**
     * Fills protoParameter for this node. When the node has children, it also builds one multi
     * request from all of them and appends a MultiResultSourceQuery to sourceNodes. Unlike the
     * private overload, it sets no coordinates. Children receive the same inherits map this node
     * received, not this node's resolved sort or type.
     */
    public static String buildMultiSourceNode(JSONObject obj, HashMap<String, String> inherits, MetaRequestOuterClass.MetaParameter.Builder protoParameter, List<ISourceQuery<?,?>> sourceNodes, Context ctx) {

        JSONArray children = obj.optJSONArray("children");
        String type = obj.optString("type");
        if (TextUtils.isEmpty(type))
            type = inherits.get("type");
        String sort = obj.optString("sort");
        if (TextUtils.isEmpty(sort))
            sort = inherits.get("sort");
        String title = obj.optString("title");
        String q = obj.optString("q");
        String qflags = obj.optString("qflags");
        String category = obj.optString("category");
        JSONArray categories = obj.optJSONArray("categories");
        String special = obj.optString("special");
        String special_interval = obj.optString("special_interval");
        String distance = obj.optString("distance");

        if(!TextUtils.isEmpty(category))
            q = "category:\"" + category + "\"";

        if(categories!=null  && categories.length()>0){
            StringBuilder sb = new StringBuilder();
            sb.append("category:(");

            for (int i = 0; i < categories.length(); i++) {
                sb.append("\"").append(categories.optString(i)).append("\"");

                if ((i + 1) < categories.length())
                    sb.append(" OR ");
            }
            sb.append(")^0.0001");
            q = sb.toString();
        }

        if (!TextUtils.isEmpty(special_interval)) {
            String[] dates = qFromSpecialInterval(special_interval);
            if(dates!=null) {
                protoParameter.setStartdate(dates[0]);
                protoParameter.setEnddate(dates[1]);
            }
        }

        protoParameter.setExperience(ctx.getString(R.string.experience))
                .setLimit(ctx.getResources().getInteger(R.integer.multi_param_source_builder_items_count_row))
                .setSort(sort)
                .setQ(q);

        // Distance and type are written only when present, so otherwise the builder keeps whatever
        // it already holds.
        if (!TextUtils.isEmpty(distance))
            protoParameter.setDistance(Double.valueOf(distance));
        if (!TextUtils.isEmpty(type))
            protoParameter.setType(type);

        if (children != null) {
            // Each child gets its own parameter builder, and its title is collected in the same
            // order, so titles[i] describes parameter i.
            MetaRequestOuterClass.MetaRequest.Builder protoRequest = MetaRequestOuterClass.MetaRequest.newBuilder().setExperience(ctx.getString(R.string.experience)).setTemplate("ET2014A_LIGHT_MULTI.json");

            List<ISourceQuery<?, ?>> subSourceNodes = new ArrayList<>();

            ArrayList<String> titles = new ArrayList<>();
            List<MetaRequestOuterClass.MetaParameter> protoParameters = new ArrayList<>();
            for (int i = 0; i < children.length(); i++) {
                MetaRequestOuterClass.MetaParameter.Builder protoP = MetaRequestOuterClass.MetaParameter.newBuilder();
                JSONObject node = normalizeNode(children.opt(i));
                titles.add(buildMultiSourceNode(node, inherits, protoP, subSourceNodes, ctx));
                protoParameters.add(protoP.build());
            }
            protoRequest.addAllParameters(protoParameters);
            MetaQuery.Builder apmBuilder = new MetaQuery.Builder(ctx)
                    .setHandler(new SearchMultiHandler())
                    .setProtoRequest(protoRequest.build());
            // Built here with the JSON template and SearchMultiHandler. The batches in
            // buildSourceNode instead hand the unbuilt MetaQuery.Builder to their query.
            MultiResultSourceQuery sourceQuery = new MultiResultSourceQuery(apmBuilder.build(),titles);

            sourceNodes.add(sourceQuery);
        }

        return title;
    }

	/**
	 * Builds one MultiQueryParam for a node and, recursively, for its children. Category handling
	 * matches buildSourceNode, but an interval is appended to q as a range clause instead of
	 * separate date fields. Non-favorites nodes read mLocation and mBoundings, so they need
	 * getList's setup.
	 */
	public static MultiQueryParam buildNode(JSONObject obj, HashMap<String, String> inherits, Context ctx) {
		JSONArray children = obj.optJSONArray("children");
		String type = obj.optString("type");
		if (TextUtils.isEmpty(type))
			type = inherits.get("type");
		String sort = obj.optString("sort");
		if (TextUtils.isEmpty(sort))
			sort = inherits.get("sort");
		String title = obj.optString("title");
		String q = obj.optString("q");
		String qflags = obj.optString("qflags");
		String category = obj.optString("category");
		JSONArray categories = obj.optJSONArray("categories");
		String special = obj.optString("special");
		String special_interval = obj.optString("special_interval");
        String distance = obj.optString("distance");

		if(!TextUtils.isEmpty(category))
			q = "category:\"" + category + "\"";

		if(categories!=null  && categories.length()>0){
			StringBuilder sb = new StringBuilder();
			sb.append("category:(");

			for (int i = 0; i < categories.length(); i++) {
				sb.append("\"").append(categories.optString(i)).append("\"");

				if ((i + 1) < categories.length())
					sb.append(" OR ");
			}
			sb.append(")^0.0001");
			q = sb.toString();
		}

		// For example, q category:"Museum" with interval today becomes category:"Museum"
		// interval:[start TO end]. An empty q gives just the interval clause, with no leading
		// space.
		if (!TextUtils.isEmpty(special_interval)) {
			String[] dates = qFromSpecialInterval(special_interval);
			if(dates!=null)
				q = (TextUtils.isEmpty(q) ? "" : q + " ") + "interval:[" + dates[0] + " TO " + dates[1] + "]";
		}

        MultiQueryParam param;

        //Merklist
        if (special.equals("favorites")) {
            // Favorites nodes ignore title, children and type, always cover the PlannedTour and
            // Undefined categories, and take their title from the merklist_title resource.
            MerklistQueryParam merklists = new MerklistQueryParam(EnumSet.of(MerklistCategory.PlannedTour, MerklistCategory.Undefined));
            param = new MultiQueryParam(R.string.merklist_title, merklists, merklists);
        } else {
            // Any type other than empty or All excludes every other kind from the pin query; see
            // ignoreFromType.
            ArrayList<String> ignore = ignoreFromType(type);
            GetPinDataNearCoordinateExParams queryParams;
                // A distance string selects the Ex2 parameter class, which also receives that
                // distance. Both classes take the same bounds, center, ignore list, q, sort and
                // row item count.
                if (TextUtils.isEmpty(distance)) {
                    queryParams = new GetPinDataNearCoordinateExParams(
                            mBoundings,
                            mLocation.getLatitude(),
                            mLocation.getLongitude(),
                            0,
                            ctx.getResources().getInteger(R.integer.multi_param_source_builder_items_count_row),
                            ignore, q, sort, ctx);

                } else {
                    queryParams = new GetPinDataNearCoordinateEx2Params(
                            mBoundings,
                            mLocation.getLatitude(),
                            mLocation.getLongitude(),
                            0,
                            ctx.getResources().getInteger(R.integer.multi_param_source_builder_items_count_row),
                            ignore,
                            q, sort,
                            distance,
                            ctx);
                }

                // Non-favorites nodes pass the app_id resource as the title id; the string title
                // set next carries the node's own title.
                param = new MultiQueryParam(R.string.app_id, queryParams, queryParams);

            param.setStringTitle(title);
		    // Of the special values, only panorama is forwarded here.
		    if (special.equals("panorama")) {
			    param.setSpecial("panorama");
		    }

			// Children inherit this node's resolved sort and type and are added in JSON order.
			if (children != null) {
				HashMap<String, String> inh = new HashMap<>();
				if (!TextUtils.isEmpty(sort))
					inh.put("sort", sort);
				if (!TextUtils.isEmpty(type))
					inh.put("type", type);
				ArrayList<MultiQueryParam> subParams = new ArrayList<>();
				for (int i = 0; i < children.length(); i++) {
					JSONObject node = normalizeNode(children.opt(i));
					MultiQueryParam subParam = buildNode(node, inh, ctx);
					if (subParam!=null)
	                    subParams.add(subParam);
				}
				param.setSubQuerys(subParams);
			}
        }
		return param;
	}

	// A plain string child stands for a node whose title and category are that string.
	public static JSONObject normalizeNode(Object obj) {
		JSONObject node = new JSONObject();
		if (obj instanceof String) {
			try {
				node.put("title", obj);
				node.put("category", obj);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			node = (JSONObject)obj;
		}
		return node;
	}

	/**
	 * Builds the list of kind codes to leave out for a node type. An empty type or All gives an
	 * empty list, so nothing is excluded. Any other type adds codes 1 to 9 except the one paired
	 * with it, plus 10 in every case. For example, Event gives 1,3,4,5,6,7,8,9,10, and an unlisted
	 * type such as Foo gives all ten codes.
	 */
	public static ArrayList<String> ignoreFromType(String type) {
		ArrayList<String> ignore = new ArrayList<>();
		if (!(TextUtils.isEmpty(type) || type.equals("All"))) {
			if (!type.equals("Hotel")) ignore.add("1");
			if (!type.equals("Event")) ignore.add("2");
			if (!type.equals("Gastro")) ignore.add("3");
			if (!type.equals("Tour")) ignore.add("4");
			if (!type.equals("POI")) ignore.add("5");
			if (!type.equals("City")) ignore.add("6");
			if (!type.equals("Area")) ignore.add("7");
			if (!type.equals("Package")) ignore.add("8");
			if (!type.equals("Article")) ignore.add("9");
			ignore.add("10");
		}
		return ignore;
	}

	/**
	 * Maps a named interval to a start and end timestamp pair with a zone offset. It returns null
	 * for an unknown name, or for next_days with nothing after the comma. Every range starts at
	 * local midnight and ends at the midnight after its last day.
	 */
	public static String[] qFromSpecialInterval(String specialInterval) {

		Calendar cStartToday = Calendar.getInstance();
		cStartToday.setTimeInMillis(System.currentTimeMillis());
		// Zeroes hours, minutes and seconds. The remaining milliseconds do not appear because the
		// output pattern has no millisecond field.
		cStartToday.set(cStartToday.get(Calendar.YEAR), cStartToday.get(Calendar.MONTH), cStartToday.get(Calendar.DATE), 0, 0, 0);
		Calendar cEndToday = Calendar.getInstance();
		cEndToday.set(cStartToday.get(Calendar.YEAR), cStartToday.get(Calendar.MONTH), cStartToday.get(Calendar.DATE), 23, 59, 59);
		// Adding one second turns 23:59:59 into the following midnight, so today spans midnight to
		// midnight.
		cEndToday.add(Calendar.SECOND, 1);

		// Z writes the numeric zone offset, for example +0100, after the local time.
		SimpleDateFormat sdOut = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");

		String strFrom = null;
		String strUntil = null;

		if (specialInterval.equals("today")) {
			strFrom = sdOut.format(cStartToday.getTime());
			strUntil = sdOut.format(cEndToday.getTime());
		} else if (specialInterval.equals("tomorrow")) {
			// Cloning keeps the today calendars intact; tomorrow is each bound shifted by one day.
			Calendar cStartTomorrow = (Calendar) cStartToday.clone();
			cStartTomorrow.add(Calendar.DATE, 1);
			Calendar cEndTomorrow = (Calendar) cEndToday.clone();
			cEndTomorrow.add(Calendar.DATE, 1);

			strFrom = sdOut.format(cStartTomorrow.getTime());
			strUntil = sdOut.format(cEndTomorrow.getTime());
		} else if (specialInterval.equals("this_week")) {
			Calendar cStartThisWeek = (Calendar) cStartToday.clone();
			// The first day of the week comes from the calendar's locale, so weeks start on Sunday
			// or Monday depending on the device.
			cStartThisWeek.set(Calendar.DAY_OF_WEEK, cStartThisWeek.getFirstDayOfWeek());
			Calendar cEndThisWeek = (Calendar) cEndToday.clone();
			// The end starts from the end-of-today instant (the next midnight), moves to the first
			// weekday of that instant's week, then adds 6 days.
			cEndThisWeek.set(Calendar.DAY_OF_WEEK, cStartThisWeek.getFirstDayOfWeek());
			cEndThisWeek.add(Calendar.DATE, 6);

			strFrom = sdOut.format(cStartThisWeek.getTime());
			strUntil = sdOut.format(cEndThisWeek.getTime());
		} else if (specialInterval.equals("next_week")) {
			Calendar cStartNextWeek = (Calendar) cStartToday.clone();
			cStartNextWeek.set(Calendar.DAY_OF_WEEK, cStartNextWeek.getFirstDayOfWeek());
			// Next week starts 7 days after this week's first day. Its end adds 13 days to the
			// first weekday of the end instant's week.
			cStartNextWeek.add(Calendar.DATE, 7);
			Calendar cEndNextWeek = (Calendar) cEndToday.clone();
			cEndNextWeek.set(Calendar.DAY_OF_WEEK, cStartNextWeek.getFirstDayOfWeek());
			cEndNextWeek.add(Calendar.DATE, 13);

			strFrom = sdOut.format(cStartNextWeek.getTime());
			strUntil = sdOut.format(cEndNextWeek.getTime());
		} else if (specialInterval.equals("this_month")) {
			Calendar cStartThisMonth = (Calendar) cStartToday.clone();
			// The start moves to day 1. The end moves the end-of-today instant to the last day of
			// its month, found with getActualMaximum, so months of 28 to 31 days are handled.
			cStartThisMonth.set(Calendar.DATE, cStartThisMonth.getActualMinimum(Calendar.DAY_OF_MONTH));
			Calendar cEndThisMonth = (Calendar) cEndToday.clone();
			cEndThisMonth.set(Calendar.DATE, cEndThisMonth.getActualMaximum(Calendar.DAY_OF_MONTH));

			strFrom = sdOut.format(cStartThisMonth.getTime());
			strUntil = sdOut.format(cEndThisMonth.getTime());
		}else if (specialInterval.startsWith("next_days")) {
			// Expects next_days,N, where the part after the comma is the day count. For example,
			// next_days,3 runs from today's midnight to the midnight ending today plus 3 days,
			// which is four calendar days.
			String days = specialInterval.substring(specialInterval.indexOf(",") + 1);
			if(!TextUtils.isEmpty(days)){
				Calendar cStartTomorrow = (Calendar) cStartToday.clone();
				Calendar cEndTomorrow = (Calendar) cEndToday.clone();
				cEndTomorrow.add(Calendar.DATE, Integer.valueOf(days));

				strFrom = sdOut.format(cStartTomorrow.getTime());
				strUntil = sdOut.format(cEndTomorrow.getTime());
			}
		}
		// Both bounds must be non-empty, so unknown names yield null; callers then set no date
		// filter.
		return (!TextUtils.isEmpty(strFrom) && !TextUtils.isEmpty(strUntil)) ? new String[]{strFrom, strUntil} : null;
	}

    /**
     * Prefers the last fix from GPSGooglePlayService and falls back to the resource default center
     * when there is none.
     */
    public static Location locLastWithDef(Context ctx) {
        Location loc = GPSGooglePlayService.get().getLastKnownLocation();
        if (loc == null)
            loc = locFromDefs(ctx);
        return loc;
    }

    public static Location locFromDefs(Context ctx) {
        // A Location with an empty provider name that carries only the default latitude and
        // longitude from raw resources.
        Location loc = new Location("");
        loc.setLatitude(Utils.getFloatFromResource(R.raw.default_center_lat, ctx.getResources()));
        loc.setLongitude(Utils.getFloatFromResource(R.raw.default_center_lng, ctx.getResources()));
        return loc;
    }

    public static BoundingBox getBoundsForDefs(Context ctx) {
        Location loc = locFromDefs(ctx);
        // A zero-size box at the default center, widened by MapUtils.addSpace; it does not depend
        // on the current location.
        BoundingBox box = new BoundingBox(loc.getLatitude(), loc.getLongitude(), loc.getLatitude(), loc.getLongitude());
        return MapUtils.addSpace(box, ctx);
    }
}
