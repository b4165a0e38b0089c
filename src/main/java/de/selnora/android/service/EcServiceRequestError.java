package de.selnora.android.service;

import org.apache.commons.lang3.StringEscapeUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A SOAP fault returned by the mobile service instead of a reply:
 * <pre>
 * &lt;soap:Envelope ..&gt;&lt;soap:Body&gt;&lt;soap:Fault&gt;
 *   &lt;faultcode&gt;soap:Server&lt;/faultcode&gt;&lt;faultstring&gt;message for the user&lt;/faultstring&gt;&lt;detail&gt;..&lt;/detail&gt;
 * &lt;/soap:Fault&gt;&lt;/soap:Body&gt;&lt;/soap:Envelope&gt;
 * </pre>
 * A fault whose faultcode, faultstring or detail names a session timeout ("SessionTimeout", "session timeout") is an
 * {@link EcRequestErrorType#EcRequestErrorTypeSessionTimeout}; otherwise the faultcode tells Client or Server.
 */
public class EcServiceRequestError extends Exception {

    private static final long serialVersionUID = 1L;

    private static final Pattern FAULT = Pattern.compile("<(?:[A-Za-z0-9_.-]+:)?Fault[\\s>/]");
    private static final Pattern FAULT_STRING = Pattern.compile("<(?:[A-Za-z0-9_.-]+:)?faultstring[^>]*>(.*?)</(?:[A-Za-z0-9_.-]+:)?faultstring>", Pattern.DOTALL);
    private static final Pattern FAULT_CODE = Pattern.compile("<(?:[A-Za-z0-9_.-]+:)?faultcode[^>]*>(.*?)</(?:[A-Za-z0-9_.-]+:)?faultcode>", Pattern.DOTALL);
    private static final Pattern DETAIL = Pattern.compile("<(?:[A-Za-z0-9_.-]+:)?detail[^>]*>(.*?)</(?:[A-Za-z0-9_.-]+:)?detail>", Pattern.DOTALL);
    private static final Pattern SESSION_TIMEOUT = Pattern.compile("session\\s*-?\\s*time\\s*-?\\s*out", Pattern.CASE_INSENSITIVE);

    private final String mFaultString;
    private final EcRequestErrorType mErrorType;

    /**
     * @param response       the reply body holding the SOAP fault
     * @param defaultMessage the message if the fault has no faultstring
     */
    public EcServiceRequestError(String response, String defaultMessage) {
        super(defaultMessage);
        String faultString = find(FAULT_STRING, response);
        mFaultString = faultString != null ? StringEscapeUtils.unescapeXml(faultString).trim() : defaultMessage;
        mErrorType = parseErrorType(response);
    }

    /**
     * @return true if the reply is a SOAP fault (and not a reply: JSON, text, RSS)
     */
    public static boolean isSoapError(String response) {
        if (response == null) {
            return false;
        }
        return FAULT.matcher(response).find() || FAULT_STRING.matcher(response).find();
    }

    public EcRequestErrorType errorType() {
        return mErrorType;
    }

    /**
     * @return the fault string of the reply (shown to the user)
     */
    @Override
    public String getMessage() {
        return mFaultString;
    }

    private static EcRequestErrorType parseErrorType(String response) {
        String code = find(FAULT_CODE, response);
        String text = find(FAULT_STRING, response);
        String detail = find(DETAIL, response);
        for (String part : new String[]{code, text, detail}) {
            if (part != null && SESSION_TIMEOUT.matcher(part).find()) {
                return EcRequestErrorType.EcRequestErrorTypeSessionTimeout;
            }
        }
        if (code != null) {
            String localCode = code.substring(code.indexOf(':') + 1).trim();
            if (localCode.startsWith("Client") || localCode.startsWith("Sender")) {
                return EcRequestErrorType.EcRequestErrorTypeClient;
            }
            if (localCode.startsWith("Server") || localCode.startsWith("Receiver")) {
                return EcRequestErrorType.EcRequestErrorTypeServer;
            }
        }
        return EcRequestErrorType.EcRequestErrorTypeUnknown;
    }

    private static String find(Pattern pattern, String text) {
        if (text == null) {
            return null;
        }
        Matcher matcher = pattern.matcher(text);
        return matcher.find() ? matcher.group(1) : null;
    }
}
