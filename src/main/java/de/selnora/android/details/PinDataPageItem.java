/*
 * A plain holder for one detail page of a pin, filled through its setters; being Serializable, it
 * can be put into a bundle or intent whole.
 */
package de.selnora.android.details;

import java.io.Serializable;

/**
 * A detail page of a pin (page element of the pin's options XML: title, default, icon, url) and its index.
 */
public class PinDataPageItem implements Serializable {

    /**
     * A fixed version id, so serialized instances stay readable as long as the fields do not
     * change.
     */
    private static final long serialVersionUID = 1L;

    private String title;
    /**
     * Marks the page among the pin's pages that is shown first.
     */
    private boolean defaultPage;
    private String icon;
    private String url;
    /**
     * The position of this page among the pin's pages.
     */
    private int pageIndex;

    public PinDataPageItem() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isDefaultPage() {
        return defaultPage;
    }

    public void setDefaultPage(boolean defaultPage) {
        this.defaultPage = defaultPage;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}
