package de.selnora.android.activity.fragment.callbacks;

/**
 * Callback of a {@link de.selnora.android.activity.fragment.dialog.CustomDialogFragment} with an input field.
 */
public interface DialogFragmentCallback {

    /**
     * The dialog has been submitted.
     *
     * @param id  the id given with setCallback()
     * @param txt the text of the input field, or null if the dialog has none
     */
    void onSubmit(int id, String txt);
}
