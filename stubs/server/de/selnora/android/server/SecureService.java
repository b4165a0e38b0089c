// Stand-in for the remote services (server stand-in, test side): the secure (OAuth) REST service under /data/api/...
// and its token server at /token. Tokens are issued by the authorization_code and refresh_token grants; a request with
// an unknown bearer token gets 401. Purchases: only those registered, and a register is accepted only for a receipt or
// voucher that a test itself declared paid/known (acceptPaidReceipt / addVoucher): the server grants nothing by itself.
package de.selnora.android.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Serves each request under one lock: /token goes to the grant handler, and every other path is
 * routed after a bearer token, if present, is resolved to a user. Purchase paths work with or
 * without a user and match an owner by device, by user, or by the device part after a '|'. Object
 * paths are served only when a user is known. All state is held in memory; tests seed it through
 * acceptPaidReceipt and addVoucher and read it back through registeredPurchases, storedTours and
 * uploadedMedia. A purchase is owned by the user when one is signed in, otherwise by the device,
 * and a later update replaces its overrideData with the posted fields as text.
 */
final class SecureService {

    private static final String DENIED = "{\"Message\":\"Authorization has been denied for this request.\"}";

    private final StandInServer mServer;
    private final Set<String> mUsedCodes = new HashSet<>();
    private final Map<String, String> mAccessTokens = new LinkedHashMap<>();
    private final Map<String, String> mRefreshTokens = new LinkedHashMap<>();
    private final Set<String> mPaidReceipts = new HashSet<>();
    private final Map<String, ObjectNode> mVouchers = new LinkedHashMap<>();
    private final List<ObjectNode> mPurchases = new ArrayList<>();
    private final Map<String, String> mPurchaseDevice = new LinkedHashMap<>();
    private final Map<String, ObjectNode> mTours = new LinkedHashMap<>();
    private final List<String> mMedia = new ArrayList<>();
    private String mLastToursBody;

    SecureService(StandInServer server) {
        mServer = server;
    }

    synchronized void acceptPaidReceipt(String receipt) {
        mPaidReceipts.add(receipt);
    }

    synchronized void addVoucher(String code, String type, String title, int trialDays) {
        ObjectNode v = Json.object();
        v.put("code", code);
        v.put("type", type);
        v.put("title", title);
        v.put("brandingUrl", mServer.baseUrl() + "/media/voucher-" + code + ".png");
        v.putNull("errorMessage");
        v.put("infoMessage", title);
        v.putObject("fixedBounds");
        v.put("valid", true);
        v.put("expires", "/Date(" + (System.currentTimeMillis() + Math.max(1, trialDays) * 86400000L) + ")/");
        v.put("productTrialDurationDays", trialDays);
        mVouchers.put(code, v);
    }

    @SuppressWarnings("unchecked")
    synchronized List<Map<String, Object>> registeredPurchases() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (ObjectNode p : mPurchases) {
            list.add(Json.MAPPER.convertValue(p, Map.class));
        }
        return list;
    }

    synchronized String storedTours() {
        return mLastToursBody;
    }

    synchronized List<String> uploadedMedia() {
        return new ArrayList<>(mMedia);
    }

    synchronized Reply handle(Exchange ex) {
        if (ex.path.equals("/token")) {
            return token(ex);
        }
        String user = null;
        String auth = ex.header("Authorization");
        if (auth != null && auth.startsWith("Bearer ")) {
            user = mAccessTokens.get(auth.substring(7).trim());
            if (user == null) {
                return Reply.text(401, "application/json; charset=utf-8", DENIED);
            }
        }
        String p = ex.path;
        if (p.startsWith("/data/api/purchases/")) {
            return purchases(ex, p.substring("/data/api/purchases/".length()), user);
        }
        if (p.startsWith("/data/api/object/")) {
            if (user == null) {
                return Reply.text(401, "application/json; charset=utf-8", DENIED);
            }
            return objects(ex, p.substring("/data/api/object/".length()), user);
        }
        return Reply.notFound(p);
    }

    // ---- token server ----

    private Reply token(Exchange ex) {
        Map<String, String> form = Exchange.parseQuery(ex.bodyText());
        String grant = form.get("grant_type");
        if (isEmpty(form.get("client_id"))) {
            return tokenError("invalid_client");
        }
        String user;
        if ("authorization_code".equals(grant)) {
            String code = form.get("code");
            if (isEmpty(code) || mUsedCodes.contains(code)) {
                return tokenError("invalid_grant");
            }
            mUsedCodes.add(code);
            // Any non-empty code not used before is accepted and always yields the same user,
            // u-1001, whereas an OAuth 2.0 authorization server accepts only codes it issued
            // itself to that client.
            user = "u-1001";
        } else if ("refresh_token".equals(grant)) {
            user = mRefreshTokens.remove(form.get("refresh_token"));
            if (user == null) {
                return tokenError("invalid_grant");
            }
            // the refreshed grant replaces the user's old access tokens
            Iterator<Map.Entry<String, String>> it = mAccessTokens.entrySet().iterator();
            while (it.hasNext()) {
                if (it.next().getValue().equals(user)) {
                    it.remove();
                }
            }
        } else {
            return tokenError("unsupported_grant_type");
        }
        String access = UUID.randomUUID().toString().replace("-", "");
        String refresh = UUID.randomUUID().toString().replace("-", "");
        mAccessTokens.put(access, user);
        mRefreshTokens.put(refresh, user);
        ObjectNode o = Json.object();
        o.put("access_token", access);
        o.put("token_type", "Bearer");
        // expires_in announces one hour, but tokens here never expire: an access token stays valid
        // until a refresh_token grant for the same user removes it.
        o.put("expires_in", 3600);
        o.put("refresh_token", refresh);
        return Reply.json(Json.write(o));
    }

    private static Reply tokenError(String error) {
        return Reply.text(400, "application/json; charset=utf-8", "{\"error\":\"" + error + "\"}");
    }

    // ---- purchases ----

    private Reply purchases(Exchange ex, String rest, String user) {
        // experience=E/device=D[/whoami | /voucher/<id> | /register | /<purchaseId>]
        String[] seg = rest.split("/");
        if (seg.length < 2 || !seg[0].startsWith("experience=") || !seg[1].startsWith("device=")) {
            return Reply.notFound(ex.path);
        }
        String device = seg[1].substring("device=".length());
        if (seg.length == 2 && "GET".equals(ex.method)) {
            ArrayNode arr = Json.array();
            for (ObjectNode pur : mPurchases) {
                if (owns(pur, device, user)) {
                    arr.add(pur);
                }
            }
            return Reply.json(Json.write(arr));
        }
        if (seg.length == 3 && "whoami".equals(seg[2])) {
            return whoAmI(device, user);
        }
        if (seg.length == 4 && "voucher".equals(seg[2])) {
            return voucher(seg[3]);
        }
        if (seg.length == 3 && "register".equals(seg[2]) && "POST".equals(ex.method)) {
            return register(ex, device, user);
        }
        if (seg.length == 3 && "POST".equals(ex.method)) {
            return update(ex, device, user, seg[2]);
        }
        return Reply.notFound(ex.path);
    }

    private boolean owns(ObjectNode purchase, String device, String user) {
        String owner = mPurchaseDevice.get(purchase.path("purchaseId").asText());
        return owner != null && (owner.equals(device) || (user != null && owner.equals(user)) || sameDevice(owner, device));
    }

    private static boolean sameDevice(String a, String b) {
        // "google_id_<id>|<deviceId>" and "<deviceId>" name the same device
        String da = a.contains("|") ? a.substring(a.indexOf('|') + 1) : a;
        String db = b.contains("|") ? b.substring(b.indexOf('|') + 1) : b;
        return da.equals(db);
    }

    private Reply whoAmI(String device, String user) {
        int count = 0;
        for (ObjectNode pur : mPurchases) {
            if (owns(pur, device, user)) {
                count++;
            }
        }
        ObjectNode o = Json.object();
        o.put("purchasesCount", count);
        o.put("loginRequired", user == null);
        ArrayNode claims = o.putArray("claims");
        if (user != null) {
            // Every signed-in user gets this same fixed profile, whichever token was sent.
            o.put("name", "Max Mustermann");
            o.put("id", user);
            o.put("email", "max.mustermann@example.org");
            claims.addObject().put("type", "name").put("value", "Max Mustermann");
            claims.addObject().put("type", "email").put("value", "max.mustermann@example.org");
            ObjectNode local = o.putObject("localUser");
            local.put("userId", 1001);
            local.put("username", "max.mustermann");
            local.put("cachedName", "Max Mustermann");
            local.put("cachedEmail", "max.mustermann@example.org");
        } else {
            o.putNull("name");
            o.putNull("id");
            o.putNull("email");
        }
        return Reply.json(Json.write(o));
    }

    private Reply voucher(String code) {
        ObjectNode v = mVouchers.get(code);
        if (v != null) {
            return Reply.json(Json.write(v));
        }
        ObjectNode o = Json.object();
        o.put("code", code);
        o.putNull("type");
        o.putNull("title");
        o.put("errorMessage", "Der Gutscheincode " + code + " ist nicht gültig.");
        o.putNull("infoMessage");
        o.putObject("fixedBounds");
        o.put("valid", false);
        o.putNull("expires");
        o.put("productTrialDurationDays", 0);
        return Reply.json(Json.write(o));
    }

    private Reply register(Exchange ex, String device, String user) {
        JsonNode body = Json.read(ex.bodyText());
        if (body == null || !body.isObject()) {
            return Reply.json("{\"status\":\"error\",\"signature\":\"\",\"message\":\"Request body is not JSON\"}");
        }
        String receipt = body.path("receiptData").asText("");
        String voucher = body.path("voucher").asText("");
        boolean paid = mPaidReceipts.contains(receipt) && !receipt.isEmpty();
        boolean byVoucher = !voucher.isEmpty() && mVouchers.containsKey(voucher);
        if (!paid && !byVoucher) {
            return Reply.json("{\"status\":\"error\",\"signature\":\"\",\"message\":\"Error verifying receipt\"}");
        }
        String id = UUID.randomUUID().toString();
        String signature = Integer.toHexString((id + receipt + voucher).hashCode());
        ObjectNode pur = Json.object();
        pur.put("voucher", voucher);
        pur.put("signature", signature);
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US);
        pur.put("purchaseDate", f.format(new Date()));
        pur.put("productId", body.path("productId").asText(""));
        pur.put("store", body.path("store").asText(""));
        pur.put("purchaseId", id);
        pur.put("productExtraData", body.path("productExtraData").asText(""));
        pur.putNull("overrideData");
        mPurchases.add(pur);
        mPurchaseDevice.put(id, user != null ? user : device);
        return Reply.json("{\"status\":\"ok\",\"signature\":\"" + signature + "\",\"message\":\"\"}");
    }

    private Reply update(Exchange ex, String device, String user, String purchaseId) {
        JsonNode body = Json.read(ex.bodyText());
        for (ObjectNode pur : mPurchases) {
            if (pur.path("purchaseId").asText().equals(purchaseId) && owns(pur, device, user)) {
                ObjectNode override = Json.object();
                if (body != null && body.isObject()) {
                    Iterator<Map.Entry<String, JsonNode>> it = body.fields();
                    while (it.hasNext()) {
                        Map.Entry<String, JsonNode> f = it.next();
                        override.put(f.getKey(), f.getValue().asText());
                    }
                }
                pur.put("overrideData", Json.write(override));
                return Reply.json("{\"status\":\"ok\",\"message\":\"\"}");
            }
        }
        return Reply.json("{\"status\":\"error\",\"message\":\"Unknown purchase " + purchaseId + "\"}");
    }

    // ---- user tours ----

    private Reply objects(Exchange ex, String rest, String user) {
        // E/tour/[<id>[/media/[<mid>] | /subitems/<sid>/media/]]
        String[] seg = rest.split("/");
        if (seg.length < 2 || !"tour".equals(seg[1])) {
            return Reply.notFound(ex.path);
        }
        ObjectNode result = mTours.get(user);
        if (result == null) {
            result = Json.object();
            result.put("count", 0);
            result.put("overallcount", 0);
            result.putArray("items");
            mTours.put(user, result);
        }
        if (seg.length == 2) {
            if ("GET".equals(ex.method)) {
                return Reply.json(Json.write(result));
            }
            if ("PUT".equals(ex.method)) {
                JsonNode body = Json.read(ex.bodyText());
                if (body == null || !body.isObject()) {
                    return Reply.text(400, "application/json; charset=utf-8", "{\"Message\":\"The request body is not a Result.\"}");
                }
                mLastToursBody = ex.bodyText();
                ObjectNode stored = (ObjectNode) body;
                int n = stored.path("items").size();
                stored.put("count", n);
                stored.put("overallcount", n);
                mTours.put(user, stored);
                return Reply.json(Json.write(stored));
            }
        }
        String tourId = seg.length > 2 ? seg[2] : "";
        if ("DELETE".equals(ex.method) && seg.length == 3) {
            ArrayNode items = (ArrayNode) result.withArray("items");
            for (int i = items.size() - 1; i >= 0; i--) {
                if (tourId.equals(items.get(i).path("global_id").asText()) || tourId.equals(items.get(i).path("id").asText())) {
                    items.remove(i);
                }
            }
            result.put("count", items.size());
            result.put("overallcount", items.size());
            return Reply.json("{}");
        }
        if ("POST".equals(ex.method) && ex.path.endsWith("/media/")) {
            Map<String, byte[]> parts = ex.multipart();
            byte[] file = parts.get("file");
            if (file == null) {
                return Reply.text(400, "application/json; charset=utf-8", "{\"Message\":\"No file part in the upload.\"}");
            }
            String mediaId = UUID.randomUUID().toString();
            mMedia.add(ex.path + " " + file.length + " bytes -> " + mediaId);
            for (JsonNode item : result.withArray("items")) {
                if (tourId.equals(item.path("global_id").asText()) || tourId.equals(item.path("id").asText())) {
                    ObjectNode media = ((ArrayNode) ((ObjectNode) item).withArray("media_objects")).addObject();
                    media.put("id", mediaId);
                    media.put("rel", "imagegallery");
                    media.put("url", mServer.baseUrl() + "/media/upload-" + mediaId + ".jpg");
                    media.put("type", "image/jpeg");
                }
            }
            return Reply.json(Json.write(result));
        }
        if ("DELETE".equals(ex.method) && seg.length >= 5 && "media".equals(seg[seg.length - 2])) {
            String mediaId = seg[seg.length - 1];
            for (JsonNode item : result.withArray("items")) {
                ArrayNode media = (ArrayNode) ((ObjectNode) item).withArray("media_objects");
                for (int i = media.size() - 1; i >= 0; i--) {
                    if (mediaId.equals(media.get(i).path("id").asText())) {
                        media.remove(i);
                    }
                }
            }
            return Reply.json("{}");
        }
        return Reply.notFound(ex.path);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
