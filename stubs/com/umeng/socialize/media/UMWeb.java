// Stand-in for Umeng share's UMWeb (share-core is not published): a web page to share. Only the url is kept; with no
// share platform to show them, the title, thumbnail and description are not.
package com.umeng.socialize.media;

public class UMWeb {

    private final String url;

    public UMWeb(String url) {
        this.url = url;
    }

    public String toUrl() {
        return url;
    }

    public void setTitle(String title) {
    }

    public void setThumb(UMImage thumb) {
    }

    public void setDescription(String description) {
    }
}
