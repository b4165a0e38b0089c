package de.selnora.android.routing;

/**
 * One step of a route's way description: the manoeuvre (e.g. "Depart", "TurnLeft", "TurnRight", "Arrive") and its
 * text.
 */
public class Step {

    private String mAction;
    private String mText;

    public Step() {
    }

    public Step(String action, String text) {
        mAction = action;
        mText = text;
    }

    public String getAction() {
        return mAction;
    }

    public String getText() {
        return mText;
    }
}
