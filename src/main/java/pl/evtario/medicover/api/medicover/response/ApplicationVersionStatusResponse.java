/*
 * Jackson model of an application version check: two flags, a message in English and in a native
 * language, and a store URL. Each is bound under the JSON key named on its field and setter.
 */
package pl.evtario.medicover.api.medicover.response;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ApplicationVersionStatusResponse {

    /**
     * Both flags are primitives, so a response without the key reads as false.
     */
    @JsonProperty("blockScreenYN")
    boolean blockScreenYN;
    /**
     * Text fields stay null when their key is absent, and nothing here chooses between contentEn
     * and contentNative.
     */
    @JsonProperty("contentEn")
    String contentEn;
    @JsonProperty("contentNative")
    String contentNative;
    @JsonProperty("needToUpgradeYN")
    boolean needToUpgradeYN;
    @JsonProperty("urlToStore")
    String urlToStore;

    @JsonProperty("blockScreenYN")
    public void setBlockScreenYN(boolean blockScreenYN) {
        this.blockScreenYN = blockScreenYN;
    }

    @JsonProperty("contentEn")
    public void setContentEn(String contentEn) {
        this.contentEn = contentEn;
    }

    @JsonProperty("contentNative")
    public void setContentNative(String contentNative) {
        this.contentNative = contentNative;
    }

    @JsonProperty("needToUpgradeYN")
    public void setNeedToUpgradeYN(boolean needToUpgradeYN) {
        this.needToUpgradeYN = needToUpgradeYN;
    }

    @JsonProperty("urlToStore")
    public void setUrlToStore(String urlToStore) {
        this.urlToStore = urlToStore;
    }

    public boolean isNeedToUpgradeYN() {
        return needToUpgradeYN;
    }

    public boolean isBlockScreenYN() {
        return blockScreenYN;
    }

    public String getContentNative() {
        return contentNative;
    }

    public String getContentEn() {
        return contentEn;
    }

    public String getUrlToStore() {
        return urlToStore;
    }
}
