/*
 * Jackson model for an advertisement block: a trade-agreement flag and a list of ads, each with
 * id, title, description, image address and link. The JSON keys are capitalized, so every field
 * and setter names its key explicitly, because default lowercase names would not match.
 */
package pl.evtario.medicover.api.medicover.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class Advertisment {
    @JsonProperty("HasTradeAgreement")
    boolean hasTradeAgreement;
    /**
     * Null when the Ads key is missing; an empty JSON array gives an empty list.
     */
    @JsonProperty("Ads")
    List<Ads> ads;

    @JsonProperty("Ads")
    public void setAds(List<Ads> ads) {
        this.ads = ads;
    }

    @JsonProperty("HasTradeAgreement")
    public void setHasTradeAgreement(boolean hasTradeAgreement) {
        this.hasTradeAgreement = hasTradeAgreement;
    }

    /**
     * The is prefix is added to the field name, so the getter reads isHasTradeAgreement.
     */
    public boolean isHasTradeAgreement() {
        return hasTradeAgreement;
    }

    public List<Ads> getAds() {
        return ads;
    }



    public static class Ads {
        /**
         * Primitive id, so a missing Id key leaves 0.
         */
        @JsonProperty("Id")
        int id;
        @JsonProperty("ImageUri")
        String imageUri;
        @JsonProperty("Link")
        String link;
        @JsonProperty("Description")
        String description;
        @JsonProperty("Title")
        String title;

        @JsonProperty("Description")
        public void setDescription(String description) {
            this.description = description;
        }

        @JsonProperty("Id")
        public void setId(int id) {
            this.id = id;
        }

        @JsonProperty("ImageUri")
        public void setImageUri(String imageUri) {
            this.imageUri = imageUri;
        }

        @JsonProperty("Link")
        public void setLink(String link) {
            this.link = link;
        }

        @JsonProperty("Title")
        public void setTitle(String title) {
            this.title = title;
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getImageUri() {
            return imageUri;
        }

        public String getLink() {
            return link;
        }
    }
}
