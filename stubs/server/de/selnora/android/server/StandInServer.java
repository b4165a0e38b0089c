// Stand-in for the remote services: the one small HTTP server on 127.0.0.1 that answers the app's SOAP "mobile" service,
// meta search (protobuf / JSON), secure REST with its token server, geocoders, live tracking, elevation, short URLs,
// tiles and images, each computed from its own small data set (StandInData) and the request.
// Start it with StandInServer.start() (port from the system property bayernatlas.server.port, default 18765).
package de.selnora.android.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StandInServer {

    public static final int DEFAULT_PORT = 18765;

    private final HttpServer mServer;
    private final ExecutorService mExecutor;
    private final int mPort;
    private final StandInData mData;
    private final SearchIndex mIndex;
    private final SoapService mSoap;
    private final MetaService mMeta;
    private final SecureService mSecure;
    private final OtherServices mOther;
    private final List<String> mRequests = Collections.synchronizedList(new ArrayList<String>());

    private StandInServer(int port) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        mPort = mServer.getAddress().getPort();
        mData = new StandInData(baseUrl());
        mIndex = new SearchIndex(mData.entries);
        mSoap = new SoapService(this);
        mMeta = new MetaService(this);
        mSecure = new SecureService(this);
        mOther = new OtherServices(this);
        mExecutor = Executors.newCachedThreadPool();
        mServer.setExecutor(mExecutor);
        mServer.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange http) throws IOException {
                serve(http);
            }
        });
        mServer.start();
    }

    /** Starts a server on the port of the system property bayernatlas.server.port (default 18765). */
    public static StandInServer start() {
        return start(Integer.getInteger("bayernatlas.server.port", DEFAULT_PORT));
    }

    /** Starts a server on the given port (0 = any free port). */
    public static StandInServer start(int port) {
        try {
            return new StandInServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("server stand-in could not listen on 127.0.0.1:" + port, e);
        }
    }

    public void stop() {
        mServer.stop(0);
        mExecutor.shutdownNow();
    }

    public int port() {
        return mPort;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + mPort;
    }

    public StandInData data() {
        return mData;
    }

    SearchIndex index() {
        return mIndex;
    }

    // ---- what tests may inspect or arrange ----

    /** "METHOD path [SOAP command]" of every request served, in order. */
    public List<String> requests() {
        synchronized (mRequests) {
            return new ArrayList<>(mRequests);
        }
    }

    /** Live-tracking positions uploaded so far (each the form fields of one uploadPosition.php call). */
    public List<Map<String, String>> uploadedPositions() {
        return mOther.uploadedPositions();
    }

    /** Device ids that called stopTracking.php. */
    public List<String> stoppedTracking() {
        return mOther.stoppedTracking();
    }

    /** Purchases registered through api/purchases/.../register (each as the JSON the purchases list answers). */
    public List<Map<String, Object>> registeredPurchases() {
        return mSecure.registeredPurchases();
    }

    /** Tours stored by PUT api/object/.../tour/ (the last body), and media uploads. */
    public String storedTours() {
        return mSecure.storedTours();
    }

    public List<String> uploadedMedia() {
        return mSecure.uploadedMedia();
    }

    /**
     * A test's own call: makes a receipt count as paid (as the billing stand-in's test call would), so that a
     * register with this receipt is accepted. The server grants nothing by itself.
     */
    public void acceptPaidReceipt(String receiptData) {
        mSecure.acceptPaidReceipt(receiptData);
    }

    /** A test's own call: makes a voucher code known to the voucher info / register endpoints. */
    public void addVoucher(String code, String type, String title, int trialDays) {
        mSecure.addVoucher(code, type, title, trialDays);
    }

    /** Forgets every SOAP session: the next command with an old session cookie gets a session-timeout fault. */
    public void expireSessions() {
        mSoap.expireSessions();
    }

    // ---- dispatch ----

    private void serve(HttpExchange http) throws IOException {
        Reply reply;
        String note = "";
        try {
            Exchange ex = new Exchange(http);
            String p = ex.path;
            if (p.startsWith("/mobile/Service.asmx")) {
                String action = ex.header("SOAPAction");
                note = " " + (action == null ? "" : action.replace("\"", "").replace("http://tempuri.org/", ""));
                reply = mSoap.handle(ex);
            } else if (p.startsWith("/meta/")) {
                reply = mMeta.handle(ex);
            } else if (p.startsWith("/data/") || p.equals("/token")) {
                reply = mSecure.handle(ex);
            } else {
                reply = mOther.handle(ex);
            }
            mRequests.add(ex.method + " " + p + note);
        } catch (RuntimeException e) {
            reply = Reply.text(500, "text/plain; charset=utf-8", "stand-in error: " + e);
        }
        for (Map.Entry<String, String> h : reply.headers.entrySet()) {
            http.getResponseHeaders().add(h.getKey(), h.getValue());
        }
        if (reply.contentType != null) {
            http.getResponseHeaders().set("Content-Type", reply.contentType);
        }
        http.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        if (reply.body.length > 0) {
            OutputStream os = http.getResponseBody();
            os.write(reply.body);
            os.close();
        }
        http.close();
    }

    /** Runs the stand-in on its own until the process ends. */
    public static void main(String[] args) throws InterruptedException {
        StandInServer s = start();
        System.out.println("server stand-in listening on " + s.baseUrl());
        Thread.currentThread().join();
    }
}
