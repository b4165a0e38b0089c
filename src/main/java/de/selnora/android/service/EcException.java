/*
 * Carries a user-facing error through IEcMessage: a message and a title, each as text or as a
 * resource ID, plus a method name. The Throwable constructor copies these fields from the nearest
 * EcException in a cause chain, so wrapping exceptions keep the original display data.
 */
package de.selnora.android.service;

public class EcException extends ResponseHandlerException implements IEcMessage {

    private static final long serialVersionUID = 1532660240384477716L;

    private String message = null;

    private int messageResourceID = 0;

    private String methodName = null;

    private String title = null;

    private int titleResourceID = 0;

    public EcException() {

    }

    /**
     * Copies all five display fields from the nearest EcException in t's cause chain, t itself
     * included. For example, a RuntimeException whose cause is an EcException with a title
     * resource ID yields that same title ID. With no EcException in the chain, only t's message is
     * taken. t must not be null, because the fallback calls t.getMessage().
     */
    public EcException(Throwable t) {
        EcException ecExp = SearchEcException(t);
        if (ecExp != null) {
            setMessage(ecExp.getMessage());
            setMessageResourceID(ecExp.getMessageResourceID());
            setTitle(ecExp.getTitle());
            setTitleResourceID(ecExp.getTitleResourceID());
            setMethodName(ecExp.getMethodName());
        } else
            setMessage(t.getMessage());
    }

    /**
     * Recurses through getCause until it reaches an EcException or the end of the chain, where it
     * returns null.
     */
    private EcException SearchEcException(Throwable t) {
        if (t == null)
            return null;
        else if (t instanceof EcException)
            return (EcException) t;
        else
            return SearchEcException(t.getCause());
    }

    /**
     * @return the message
     */
    public String getMessage() {
        // Returns only this field, so it is null until set, whatever message a superclass may
        // hold.
        return message;
    }

    /**
     * @param errorMessage the message to set
     */
    public void setMessage(String errorMessage) {
        this.message = errorMessage;
    }

    /**
     * @return the methodName
     */
    @Override
    public String getMethodName() {
        return methodName;
    }

    /**
     * @param methodName the methodName to set
     */
    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    @Override
    public String getTitle() {
        return title;
    }

    /**
     * @param title the title to set
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @return the messageResourceID
     */
    @Override
    public int getMessageResourceID() {
        return messageResourceID;
    }

    /**
     * @param messageResourceID the messageResourceID to set
     */
    public void setMessageResourceID(int messageResourceID) {
        this.messageResourceID = messageResourceID;
    }

    /**
     * @return the titleResourceID
     */
    @Override
    public int getTitleResourceID() {
        return titleResourceID;
    }

    /**
     * @param titleResourceID the titleResourceID to set
     */
    public void setTitleResourceID(int titleResourceID) {
        this.titleResourceID = titleResourceID;
    }
}
